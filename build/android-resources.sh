#!/usr/bin/env bash
# Puts the Android libraries (AARs) on the class path and compiles the app's resources.
# Run by Maven in generate-sources:  bash build/android-resources.sh <build dir> <framework-res.apk>
#  - unpacks each AAR copied to <build dir>/aar and its classes.jar (and libs/*.jar) into <build dir>/classes,
#    and those only the tests use (<build dir>/aar-test) into <build dir>/test-classes;
#  - runs aapt once over src/main/res and every AAR's res, writing R for the app, com.delight.pushlibrary
#    and each library package, and the resource apk that Robolectric reads;
#  - tells Robolectric where that apk is (com/android/tools/test_config.properties).
set -euo pipefail
out=$(cd "$(dirname "$1")" && pwd)/$(basename "$1")
framework=$2
top=$(pwd)
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r" "$out/aar-unpacked"

res_args=(-S "$top/src/main/res")
packages=(com.delight.pushlibrary)
for aar in "$out"/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$out/aar-unpacked/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # unzip exits 11 when a jar holds nothing to extract
      if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$out/classes" || [ $? = 11 ]; fi
    done
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

# AARs that only the tests use (androidx.test:monitor, which Robolectric needs) go on the test class path
for aar in "$out"/aar-test/*.aar; do
  [ -e "$aar" ] || continue
  [ -e "$out/aar/$(basename "$aar")" ] && continue
  dir="$out/aar-unpacked/test-$(basename "$aar" .aar)"
  if [ ! -f "$dir/.done" ]; then
    mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    if [ -e "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$out/test-classes" || [ $? = 11 ]; fi
    touch "$dir/.done"
  fi
done

asset_args=()
[ -d "$top/src/main/assets" ] && asset_args=(-A "$top/src/main/assets")
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" --extra-packages "$extra" -m -J "$out/generated-sources/r" -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.fenrofen
PROPS
