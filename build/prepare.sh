#!/usr/bin/env bash
# Runs in generate-sources: unpacks the AAR dependencies (classes into target/classes, res/ for
# aapt), makes the R classes and target/resources.ap_ with aapt, writes Robolectric's
# test_config.properties, and copies the sources into target/src-main without the files that
# build/left-out.txt names (the files that don't compile yet).
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target="$root/target"
framework=/usr/share/android-framework-res/framework-res.apk

# The app's own R packages; aapt writes one R class for each, and one for each AAR with resources.
app_packages="com.welmenia.media.basiclib com.welmenia.media.center com.welmenia.media.main
com.welmenia.media.mall com.welmenia.media.news com.welmenia.media.platform com.welmenia.media.service
com.welmenia.media.style com.welmenia.media.video com.welmenia.media.webview"

unpack() { # $1: folder of AARs, $2: classes folder
    local aar name dir
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        # The test class path holds the main AARs too; those are unpacked once, into classes.
        [ "$1" = "$target/aar-test" ] && [ -e "$target/aar-main/$name.aar" ] && continue
        dir="$target/aars/$name"
        if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
            rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
            # This aapt wants <item type="id"> and knows no attributes past API 29.
            [ -d "$dir/res" ] && python3 "$root/build/fix_res.py" "$dir/res"
        fi
        if [ -f "$dir/classes.jar" ]; then
            # TheRouter's jar holds a placeholder of the app's router injector, which the app's own replaces.
            unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/MANIFEST.MF' 'a/TheRouterServiceProvideInjecter*' || [ $? = 11 ]
        fi
    done
}

mkdir -p "$target/classes" "$target/test-classes"
unpack "$target/aar-main" "$target/classes"
unpack "$target/aar-test" "$target/test-classes"

# Resources: the app's res first, then each AAR's.
res_args=(-S "$root/src/main/res")
extra=$(echo $app_packages | tr ' ' ':')
for name in $(ls "$target"/aar-main "$target"/aar-test | grep '\.aar$' | sort -u); do
    dir="$target/aars/${name%.aar}"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && extra="$extra:$pkg"
    fi
done
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M "$root/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" -A "$root/src/main/assets" \
    -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
PROPS

# Sources, less the left-out list.
rm -rf "$target/src-main"; mkdir -p "$target/src-main"
(cd "$root/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' \
    | grep -vxF -f <(grep -v '^#' "$root/build/left-out.txt" | sed '/^$/d') \
    | tar -cf - -T - | tar -xf - -C "$target/src-main")

# View bindings of the layouts whose binding class the compiled sources use and don't hold.
rm -rf "$target/generated-sources/viewbinding"
python3 "$root/build/viewbinding.py" "$target/src-main" "$root/src/main/java" "$root/src/main/res" "$target/generated-sources/viewbinding"

# Maven copies the AARs afresh each build; dropping the copies keeps a replaced version out.
rm -rf "$target/aar-main" "$target/aar-test"
