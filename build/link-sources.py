#!/usr/bin/env python3
"""Links the sources of src/main/java that are in the build into target/java-sources and target/kotlin-sources.

The files of build/excluded/ name what stays out: one path below src/main/java a line (a folder ends in /),
with '#' comments giving why. An optional argument names another output folder; with --trial first, the lines
of build/excluded/app.txt (the screens and what waits for them) are ignored, for a trial build of the left-out files.
"""
import glob
import os
import sys

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
SRC = os.path.join(ROOT, 'src', 'main', 'java')

args = sys.argv[1:]
trial = args[:1] == ['--trial']
args = args[1:] if trial else args
excluded = set()
for listing in glob.glob(os.path.join(ROOT, 'build', 'excluded', '*.txt')):
    if trial and os.path.basename(listing) == 'app.txt':
        continue
    with open(listing, encoding='utf-8') as f:
        for line in f:
            line = line.split('#', 1)[0].strip()
            if line:
                excluded.add(line)
OUT = args[0] if args else os.path.join(ROOT, 'target')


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
