#!/usr/bin/env bash
# A trial build of the files build/excluded/app.txt leaves out: after `mvn -B test` (or `mvn -B compile`), compiles
# every Java source of the tree with javac against the build's classes, going on past errors, and writes the errors
# to target/trial/errors.txt (a count by file in target/trial/errors-by-file.txt). Kotlin files are not in it.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target/trial
rm -rf $T && mkdir -p $T/classes $T/empty
python3 build/link-sources.py --trial $T
[ -s target/classpath.txt ] || mvn -B -q -o dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >/dev/null
find -L $T/java-sources stubs target/generated-sources/r -name '*.java' > $T/files.txt
javac -nowarn -encoding UTF-8 -proc:none -XDshould-stop.ifError=FLOW -Xmaxerrs 100000 -d $T/classes \
  -cp "target/classes:$(cat target/classpath.txt)" -sourcepath $T/empty @$T/files.txt > $T/errors.txt 2>&1 || true
grep -o '^[^ ]*\.java:[0-9]*: error' $T/errors.txt | sed 's/:[0-9]*: error//; s#.*/java-sources/##' | sort | uniq -c | sort -rn \
  > $T/errors-by-file.txt || true
tail -1 $T/errors.txt
