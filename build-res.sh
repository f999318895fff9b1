#!/bin/sh
# Called by exec-maven-plugin in generate-sources, from the project dir, with the app's package as $1.
# maven-dependency-plugin has listed the resolved AAR files in target/aar/main.txt and target/aar/test.txt.
#  1. unpack each AAR; its classes.jar (and libs/*.jar) go into target/classes (main) or target/test-classes (test)
#  2. Debian's aapt v1 makes R.java for the app and for every library package that has resources
#     (one id space for all), and packages all resources into target/app.ap_
#  3. write com/android/tools/test_config.properties for Robolectric's binary resource mode
set -eu
PKG=$1; T=target; FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar/x $T/generated-sources/r
mkdir -p $T/aar/x $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
S=""; P=""
for scope in main test; do
  out=$T/classes; if [ $scope = test ]; then out=$T/test-classes; fi
  for f in $(tr ':' ' ' < $T/aar/$scope.txt); do
    d=$T/aar/x/$(basename "$f" .aar); mkdir -p $d; unzip -qo "$f" -d $d
    for j in $d/classes.jar $d/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d $out; fi; done
    if [ $scope = main ] && [ -s $d/R.txt ]; then
      P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
    fi
    if [ $scope = main ] && [ -n "$(ls $d/res 2>/dev/null)" ]; then
      # aapt v1 does not know the <id name="x"/> shorthand (lifecycle 2.3, savedstate 1.1)
      find $d/res -path '*/values*' -name '*.xml' \
        -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      S="$S -S $d/res"
    fi
  done
done
A=""; if [ -d src/main/assets ]; then A="-A src/main/assets"; fi
# the first -S wins: the app's res, then the libraries in Maven's order (dependents before dependencies)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S $A \
  -I $FW -J $T/generated-sources/r --extra-packages "${P#:}" -F $T/app.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/app.ap_" "$PKG" > $T/test-classes/com/android/tools/test_config.properties
