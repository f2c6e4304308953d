#!/usr/bin/env bash
# Unpacks the AAR dependencies into the class output and builds the Android resources with aapt.
#   main: target/aars -> target/classes, then R.java (target/generated-sources/r) and target/resources.ap_
#   test: target/test-aars -> target/test-classes, and the test_config.properties Robolectric reads
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 folder of .aar files, $2 class output
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="${aar%.aar}"
    if [ ! -d "$d" ]; then
      mkdir -p "$d"
      unzip -qo "$aar" -d "$d"
    fi
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
    for jar in "$d"/libs/*.jar; do [ -e "$jar" ] && unzip -qo "$jar" -d "$2"; done
  done
  return 0
}

if [ "${1:-main}" = test ]; then
  for aar in $T/test-aars/*.aar; do [ -e "$T/aars/${aar##*/}" ] && rm -f "$aar"; done
  unpack $T/test-aars $T/test-classes
  mkdir -p $T/test-classes/com/android/tools
  cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.talromex.cloud
PROPS
  exit 0
fi

unpack $T/aars $T/classes
# the sources in the build: every file of src/main/java but those build/excluded/ names
rm -rf $T/java-sources $T/kotlin-sources
python3 build/link-sources.py
res=(-S src/main/res)
packages=$(tr '\n' ':' < build/r-packages.txt | sed 's/:$//')
for d in $T/aars/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && packages="$packages:$p"
  fi
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I $FRAMEWORK -J $T/generated-sources/r \
  --custom-package com.talromex.cloud --extra-packages "$packages" \
  -F $T/resources.ap_
