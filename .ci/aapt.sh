#!/bin/bash
# Unpacks the support library AARs into target/ and runs aapt over the app's and their resources:
# it writes R.java to target/generated-sources/r and the resource package to target/resources.ap_.
set -e
cd "$(dirname "$0")/.."
FRAMEWORK_RES="$1"
mkdir -p target/aar-unpacked target/classes target/generated-sources/r
RES_ARGS=()
PACKAGES=()
for aar in target/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=target/aar-unpacked/$name
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d target/classes; fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$EXTRA" \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" -A src/main/assets \
  -I "$FRAMEWORK_RES" -J target/generated-sources/r -F target/resources.ap_
