#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin): unpacks the aar libraries that
# maven-dependency-plugin copied to target/aars, puts their classes into target/classes and makes
# R and target/resources.ap_ with Debian's aapt; the test aars' classes go to
# target/test-aars/classes, which surefire adds to the tests' classpath.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target/classes target/test-aars/classes target/generated-sources/r
for aar in target/test-aars/*.aar; do
  unzip -p "$aar" classes.jar > target/test-aars/classes.jar
  unzip -q -o target/test-aars/classes.jar -d target/test-aars/classes
done
res=() packages=()
for aar in target/aars/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
