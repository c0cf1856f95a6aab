#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin), after copy-dependencies has put the AARs in target/aars:
#  1. unpacks each AAR once: its classes.jar and libs/*.jar into target/classes (class path of javac, kotlinc,
#     surefire), and its res/ with what Debian's aapt1 cannot read rewritten;
#  2. links those res/ with src/main/res against Debian's framework-res.apk: R.java for the app and each library
#     package, and the resource package;
#  3. writes the test_config.properties through which Robolectric finds the manifest and the resources.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
target="$base/target"
aars="$target/aars"
work="$target/android"
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] || { echo "aapt and android-framework-res are needed (apt-get install aapt android-framework-res)" >&2; exit 1; }

mkdir -p "$target/classes" "$work"

# 1. classes
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    mark="$work/unpacked/$name"
    [ -e "$mark" ] && continue
    tmp="$work/aar/$name"
    rm -rf "$tmp"; mkdir -p "$tmp"
    unzip -q -o "$aar" -d "$tmp"
    for jar in "$tmp/classes.jar" "$tmp"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
    done
    res="$tmp/res"
    if [ -d "$res" ]; then
        # aapt1 knows no -v30 and later qualifiers' new attributes: drop those folders
        find "$res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\).*' -exec rm -rf {} +
        # res/navigation is not a type aapt1 knows: move it to xml
        if [ -d "$res/navigation" ]; then mkdir -p "$res/xml"; mv "$res"/navigation/* "$res/xml/"; rmdir "$res/navigation"; fi
        python3 "$base/build/fix-res.py" "$res"
    fi
    mkdir -p "$work/unpacked"; touch "$mark"
done

# 2. resources
res_args=()
packages=()
for dir in "$work"/aar/*/; do
    if [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
    if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
done

# a tiny "android" package declaring attr lStar at its real id (absent from Debian's API 29 framework)
lstar="$work/lstar.apk"
if [ ! -f "$lstar" ]; then
    l="$work/lstar"; mkdir -p "$l/res/values"
    cat > "$l/AndroidManifest.xml" <<'EOF'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
EOF
    cat > "$l/res/values/public.xml" <<'EOF'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
EOF
    aapt package -f -M "$l/AndroidManifest.xml" -S "$l/res" -F "$lstar" -x
fi

extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -I "$framework" -I "$lstar" \
    -J "$target/generated-sources/r" \
    ${extra:+--extra-packages "$extra"} \
    -F "$target/resources.ap_" 2> >(grep -v 'ResourceType W' >&2)

# 3. Robolectric's test config
cfg="$target/test-classes/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.renrarex.android.eldavo
EOF
