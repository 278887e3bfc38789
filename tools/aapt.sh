#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar, puts their classes in target/classes, and has
# Debian's aapt build the R classes and the resource table of the app and those AARs.
set -e
pkg="$1"
top=$(pwd)
mkdir -p target/classes target/generated-sources/r target/test-classes/com/android/tools
res=""
extra=""
for a in target/aar/*.aar; do
  d="target/aar/$(basename "$a" .aar)"
  rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && unzip -qo "$top/$a")
  [ -f "$d/classes.jar" ] && (cd target/classes && unzip -qo "$top/$d/classes.jar" -x 'META-INF/*')
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    res="$res -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    extra="$extra${extra:+:}$p"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$extra"
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$top/target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_custom_package=$pkg
P
