#!/usr/bin/env bash
# Puts the AARs that Maven copied into target/aars on the class path (their classes.jar unpacked into
# target/classes, or target/test-classes for test AARs), builds R and the resource table with Debian's
# aapt, and writes the config that tells Robolectric where the manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar-unpacked" "$t/generated-sources/r"
mkdir -p "$t/aar-unpacked" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools" "$t/assets"
res=()
for kind in main test; do
    [ "$kind" = main ] && out="$t/classes" || out="$t/test-classes"
    for aar in "$t/aars/$kind"/*.aar; do
        [ -e "$aar" ] || continue
        dir="$t/aar-unpacked/$(basename "$aar" .aar)"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d "$out"
        done
        rm -f "$out/META-INF/MANIFEST.MF"
        if [ "$kind" = main ] && [ -d "$dir/res" ]; then
            res+=(-S "$dir/res")
        fi
    done
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" -F "$t/resources.ap_" \
    --extra-packages android.support.compat:android.support.coordinatorlayout:android.support.design:android.support.transition:android.support.v7.appcompat:android.support.v7.cardview:android.support.v7.recyclerview:com.ashokvarma.bottomnavigation:com.codemybrainsout.ratingdialog
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$t/assets
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.lanlevio.video.xvideo.downloader.saver.free
PROPS
