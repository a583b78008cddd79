#!/usr/bin/env bash
# Unpacks the AARs, packages the resources with Debian's aapt (writing R), builds the native
# stand-in library and writes Robolectric's test_config.properties.
# Usage: build-android.sh <target dir> <java.home>
set -euo pipefail
target=$1
java_home=$2
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/native"

res_dirs=()
for aar in "$target"/aars/main/*.aar; do
    dir="$target/aar/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_dirs+=(-S "$dir/res")
    fi
done
for aar in "$target"/aars/test/*.aar; do
    dir="$target/aar/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d "$target/test-classes" -x 'META-INF/*'
done

aapt package -f -m --auto-add-overlay \
    --extra-packages androidx.cardview:androidx.core:androidx.recyclerview:com.bumptech.glide \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_"

# src/main/java holds R$dimen, so the app's R must not declare a dimen class of its own.
perl -0pi -e 's/\n    public static final class dimen \{.*?\n    \}//s' \
    "$target/generated-sources/r/com/drasatix/funball/R.java"

gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" \
    stubs/baseurl.c -o "$target/native/libbaseurl.so"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.drasatix.funball
PROPS
