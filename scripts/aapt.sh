#!/bin/bash
# Build step run by Maven (generate-sources): unpacks each AAR, puts its classes on the class path
# (target/classes), and has Debian's aapt make R for the app and every AAR, plus the .ap_ that
# Robolectric reads.  Usage: aapt.sh <basedir> <build dir> <source out dir> <framework-res.apk>
set -e
base=$1; cd "$2"
mkdir -p classes test-classes/com/android/tools
res=''; pkgs=''
for a in aars/*.aar; do
  d=${a%.aar}
  [ -d "$d" ] || { unzip -qo "$a" -d "$d"; python3 "$base/scripts/fix_res.py" "$d"; }
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d classes
  done
  [ -d "$d/res" ] && res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
# AARs that only the tests use (Robolectric's) go on the test class path alone.
for a in test-aars/*.aar; do
  [ -f "aars/${a#test-aars/}" ] || unzip -qo -p "$a" classes.jar > "${a%.aar}.jar"
  [ -f "${a%.aar}.jar" ] && unzip -qo "${a%.aar}.jar" -d test-classes
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $res \
  --extra-packages "${pkgs#:}" -I "$4" -J "$3" -F app.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.rensalor.qushuiyin\n' \
  "$base/src/main/AndroidManifest.xml" "$PWD/app.ap_" > test-classes/com/android/tools/test_config.properties
