#!/usr/bin/env bash
# Maven's generate-sources step: puts the AARs' classes on the class paths and compiles the app's
# resources with theirs through Debian's aapt, writing R.java for the app and for each library
# that reads its own R (androidx.cardview keeps its hand-kept R), the resource apk and
# Robolectric's test_config.properties. Two passes, as shared/BUILD-NOTES.md explains: the
# app is a feature split of a one-attr stub, so that res/values/public.xml can give cardview's
# resources the ids in src/main/java/androidx/cardview/R.java.
set -euo pipefail
cd "$(dirname "$0")/.."
FW=/usr/share/android-framework-res/framework-res.apk
PKG=com.telsalor.a_group_admission
T=target/aapt
rm -rf $T target/generated-sources/r
mkdir -p $T/aar $T/stub/res/values $T/stubA $T/stubB target/generated-sources/r target/classes target/test-classes/com/android/tools

LIBS=()
EXTRA=()
for aar in target/aars/test/*.aar; do
    name=$(basename "$aar" .aar) out=target/test-classes
    [ -f "target/aars/main/$name.aar" ] && out=target/classes
    unzip -qo "$aar" -d "$T/aar/$name"
    for jar in "$T/aar/$name"/classes.jar "$T/aar/$name"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $out
    done
    [ $out = target/classes ] || continue
    [ -d "$T/aar/$name/res" ] && LIBS+=(-S "$T/aar/$name/res")
    lib=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/aar/$name/AndroidManifest.xml")
    [ -s "$T/aar/$name/R.txt" ] && [ "$lib" != androidx.cardview ] && EXTRA+=("$lib")
done
EXTRA=$(IFS=:; echo "${EXTRA[*]}")
# aapt warns about every reference into the stub's missing types: its output shows only on failure.
quiet() { "$@" > $T/aapt.log 2>&1 || { cat $T/aapt.log; exit 1; }; }

echo '<resources><attr name="stub" format="string"/></resources>' > $T/stub/res/values/attrs.xml
echo "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"$PKG.attrpass\"/>" > $T/stubA/AndroidManifest.xml
echo "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"$PKG\"/>" > $T/stubB/AndroidManifest.xml
sed "s/package=\"$PKG\"/package=\"$PKG.attrpass\"/" src/main/AndroidManifest.xml > $T/AndroidManifest.xml

quiet aapt package -f -I $FW -M $T/stubA/AndroidManifest.xml -S $T/stub/res -F $T/stub-attrpass.ap_
quiet aapt package -f --shared-lib -I $FW -M $T/stubB/AndroidManifest.xml -S $T/stub/res -F $T/stub-app.ap_
quiet aapt package -f -m --auto-add-overlay --no-crunch -I $FW --feature-of $T/stub-attrpass.ap_ \
    -M $T/AndroidManifest.xml -S src/main/res "${LIBS[@]}" \
    -J target/generated-sources/r --custom-package $PKG --extra-packages "$EXTRA" -F $T/attrpass.ap_
quiet aapt package -f --auto-add-overlay --no-crunch -I $FW -I $T/attrpass.ap_ --feature-of $T/stub-app.ap_ \
    -M src/main/AndroidManifest.xml -S src/main/res "${LIBS[@]}" -A src/main/assets -F target/resources.ap_

cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=$PKG
EOF
