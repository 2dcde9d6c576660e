#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar/{main,test} into target/aar/NAME and merges their
# classes into target/aar/classes.jar and test-classes.jar; then compiles src/main/res, with the
# AARs' res, through Debian's aapt into R.java files (the app's package and each AAR's) and
# target/resources.ap_, and writes the Robolectric test_config.properties that points at them.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
merge() { # merge <folder of .aar files> <jar to write>
  local tmp=$target/aar/merge
  rm -rf "$tmp"; mkdir -p "$tmp"
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    local d=$target/aar/$(basename "$f" .aar)
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$f")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then (cd "$tmp" && jar xf "$j"); fi
    done
  done
  rm -rf "$tmp/META-INF"
  jar cf "$2" -C "$tmp" .
  rm -rf "$tmp"
}
if [ ! "$target/aar/classes.jar" -nt "$base/pom.xml" ]; then
  merge "$target/aar/test" "$target/aar/test-classes.jar"
  merge "$target/aar/main" "$target/aar/classes.jar"
fi
gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
res=(-S "$base/src/main/res"); pkgs=()
for f in "$target"/aar/main/*.aar; do
  d=$target/aar/$(basename "$f" .aar)
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# the data binding runtime stand-in (stubs/) reads its library ids from these packages
pkgs+=(androidx.databinding.library androidx.databinding.library.baseAdapters)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$target/resources.ap_" \
  --extra-packages "$extra"

cfg=$target/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.tikfans.app
PROPS
