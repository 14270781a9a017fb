#!/usr/bin/env bash
# Android steps that Maven has no plugin for, run by the pom in generate-sources:
# unpacks the AARs that copy-dependencies put in target/aar-files (their classes go to
# target/classes, where javac and the tests find them), then has Debian's aapt make R.java
# and the packaged resources from src/main/res and every AAR's res, and writes the
# test_config.properties through which Robolectric finds them.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$root/target
framework=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
aars=$target/aar
mkdir -p "$aars" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_args=()
packages=()
while IFS= read -r aar; do
    name=$(echo "${aar#"$target"/aar-files/}" | tr '/' '_')
    dir=$aars/${name%.aar}
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] || continue
            unzip -qo "$jar" -x 'META-INF/*' -d "$target/classes" || [ $? -eq 11 ]  # 11: nothing to leave out
        done
    fi
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages+=("$pkg")
done < <(find "$target/aar-files" -name '*.aar' | sort)

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$root/src/main/res" "${res_args[@]}" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.zenmerel.crowdfunding
PROPS

# The generated ViewBindings hold R's ids as constants: when R changes, their compile must run again.
sum=$(md5sum < "$target/generated-sources/r/com/zenmerel/crowdfunding/R.java")
if [ "$sum" != "$(cat "$target/r.md5" 2>/dev/null)" ]; then
    rm -rf "$target/maven-status/maven-compiler-plugin/compile/butterknife"
    echo "$sum" > "$target/r.md5"
fi
