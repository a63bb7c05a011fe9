#!/usr/bin/env bash
# Maven's generate-sources step for the Android parts: unpacks the AARs that Maven copied to target/,
# compiles the resources with Debian's aapt into R (and target/resources.ap_ for Robolectric) and puts
# each AAR's classes on the class path (target/classes; test-only AARs into target/test-classes).
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
r_dir=$target/generated-sources/r
rm -rf "$target/aar" "$r_dir"
mkdir -p "$target/aar" "$r_dir" "$target/classes" "$target/test-classes"
res_args=(-S src/main/res)
packages=()
unpack() { # aar, classes dir
    local name dir
    name=$(basename "$1" .aar)
    dir=$target/aar/$name
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$OLDPWD/$1")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        # unzip answers 11 when a jar has no META-INF to leave out
        if [ -f "$jar" ]; then unzip -qqo "$jar" -x 'META-INF/*' -d "$2" 2>/dev/null || [ $? -eq 11 ]; fi
    done
    if [ "$2" = "$target/classes" ]; then
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    fi
}
for aar in "$target"/aars/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aars-test/*.aar; do
    [ -f "$target/aars/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res_args[@]}" \
    --extra-packages "$extra" -J "$r_dir" -F "$target/resources.ap_"
# The app keeps its own Manifest class.
rm -f "$r_dir"/com/obrodex/feifei/client/Manifest.java
