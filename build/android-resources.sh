#!/usr/bin/env bash
# Maven's generate-sources step for the Android parts (run from the project folder):
# unpacks every AAR that target/aars.txt lists, puts its classes into target/classes, compiles the
# app's resources with theirs through Debian's aapt into target/resources.ap_ and the R sources,
# and tells Robolectric where the resources and the manifest are.
set -euo pipefail
target=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_dirs=()
packages=()
n=0
for aar in $(tr ':' '\n' < "$target/aars.txt" | grep '\.aar$'); do
  n=$((n + 1))
  dir="$target/aar/$n-$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
  done
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)")
  if [ -d "$dir/res" ]; then
    # aapt v1 takes neither <id name=".."/> in values files nor a format on a re-declared android: attr
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    res_dirs+=(-S "$dir/res")
  fi
done

rm -rf "$target/classes/META-INF"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" -A src/main/assets \
  -I "$framework" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$PWD/$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.SR.CakeWallpaper
EOF
