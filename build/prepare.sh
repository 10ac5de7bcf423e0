#!/bin/bash
# Run by Maven in generate-sources: unpacks the AAR dependencies (their classes into the class
# folders), then lets aapt make R.java and the resource APK that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
T=target
U=$T/aar-unpacked
rm -rf $U $T/generated-sources/r
mkdir -p $U $T/classes $T/test-classes $T/generated-sources/r
res=()
assets=()
pkgs=valsazo.book.tool:com.welrira.mediaplug:org.litepal:com.bytedance.sdk.openadsdk
for kind in main test; do
    out=$T/classes
    [ $kind = test ] && out=$T/test-classes
    for aar in $T/aar/$kind/*.aar; do
        [ -e "$aar" ] || continue
        d=$U/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$j" ] && unzip -qo "$j" -d $out
        done
        if [ $kind = main ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
            res+=(-S "$d/res")
            pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
        fi
        [ -d "$d/assets" ] && assets+=(-A "$d/assets")
    done
    rm -rf $out/module-info.class $out/META-INF/versions
done
# aapt v1 does not read some aapt2-era syntax of the libraries: mend the unpacked copies.
find $U -path '*/res/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name=("[^"]*") */>#<item type="id" name=\1/>#g' \
    -e 's#(<attr name="android:[^"]*") +format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
# Every @+id declared once up front, so forward @id references resolve.
ids=$T/aar-ids/values
mkdir -p $ids
{
    echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res $U/*/res | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'
    echo '</resources>'
} > $ids/ids.xml
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -S $T/aar-ids \
    -A src/main/assets "${assets[@]}" --custom-package wallpaper.touavatar.gallery --extra-packages $pkgs \
    -J $T/generated-sources/r -F $T/resources.ap_
