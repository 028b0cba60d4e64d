#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into <build>/aar onto the class paths, then makes R for the app
# and for every AAR package with Debian's aapt, and tells Robolectric where the resources are.
set -euo pipefail
base=$1
out=$2
gen=$out/generated-sources/r
mkdir -p "$out/classes" "$out/test-classes" "$gen"
unpack() { # aar, classes dir
    local d=$out/aar/x/$(basename "$1" .aar)
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$1" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/*'
    done
    echo "$d"
}
res=(); pkgs=()
for a in "$out"/aar/main/*.aar; do
    d=$(unpack "$a" "$out/classes")
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for a in "$out"/aar/test/*.aar; do
    [ -f "$a" ] && unpack "$a" "$out/test-classes" >/dev/null
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-crunch -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${res[@]}" \
    --extra-packages "$extra" -J "$gen" -F "$out/resources.ap_"
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.aldanor.catfish
PROPS
