#!/usr/bin/env python3
"""Links the sources of src/main/java that are in the build into target/java-sources and target/kotlin-sources.

The files of build/excluded/ name what stays out: one path below src/main/java a line (a folder ends in /),
with '#' comments giving why. An optional argument names another output folder.
"""
import glob
import os
import sys

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
SRC = os.path.join(ROOT, 'src', 'main', 'java')

excluded = set()
for listing in glob.glob(os.path.join(ROOT, 'build', 'excluded', '*.txt')):
    with open(listing, encoding='utf-8') as f:
        for line in f:
            line = line.split('#', 1)[0].strip()
            if line:
                excluded.add(line)
OUT = sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, 'target')


def is_excluded(rel):
    if rel in excluded:
        return True
    parts = rel.split('/')
    return any('/'.join(parts[:i]) + '/' in excluded for i in range(1, len(parts)))


for folder, _, files in os.walk(SRC):
    for name in files:
        path = os.path.join(folder, name)
        rel = os.path.relpath(path, SRC).replace(os.sep, '/')
        if not name.endswith(('.java', '.kt')) or is_excluded(rel):
            continue
        out = os.path.join(OUT, 'kotlin-sources' if name.endswith('.kt') else 'java-sources', rel)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        os.symlink(os.path.abspath(path), out)
