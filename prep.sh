#!/bin/sh
# Unpacks the AARs, merges their classes, and makes R with Debian's aapt (Android SDK 29 framework).
# $1 is the build directory (target by default).
set -e
T=${1:-target}; A=$T/aar; mkdir -p $A/classes $T/generated-sources/r
S=""; P=""
for f in $A/*.aar; do
  n=$(basename $f .aar); rm -rf $A/x/$n; mkdir -p $A/x/$n
  (cd $A/x/$n && jar xf ../../$n.aar)
  [ -f $A/x/$n/classes.jar ] && (cd $A/classes && jar xf ../x/$n/classes.jar)
  for j in $A/x/$n/libs/*.jar; do [ -f "$j" ] && (cd $A/classes && jar xf "$OLDPWD/$j"); done
  # aapt 1 takes format= on an android: attribute as a second definition
  # and knows neither <id> tags nor attributes newer than its framework (API 29)
  for v in $A/x/$n/res/values*/values*.xml; do [ -f $v ] && sed -i -e 's/<attr format="[^"]*" name="android:\([^"]*\)"\/>/<attr name="android:\1"\/>/' \
    -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' $v; done
  [ -d $A/x/$n/res ] && [ -n "$(ls $A/x/$n/res)" ] && S="$S -S $A/x/$n/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $A/x/$n/AndroidManifest.xml | head -1)"
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ --extra-packages com.ads.identify$P
mkdir -p $T/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
