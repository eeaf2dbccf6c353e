#!/usr/bin/env bash
# Prepares the Android parts of the Maven build (run by maven-antrun-plugin in generate-sources):
# the sources that compile (src/main/java less build/excluded-sources.txt), the AARs' classes and
# resources, R classes from Debian's aapt, and Robolectric's test_config.properties.
set -euo pipefail
pkg=$1
t=target
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf $t/included-sources && mkdir -p $t/included-sources
(cd src/main/java && find . -type f | sed 's|^\./||' | grep -vxFf <(grep -v '^\s*#' ../../../build/excluded-sources.txt | sed '/^\s*$/d') || true) |
  while IFS= read -r f; do mkdir -p "$t/included-sources/$(dirname "$f")"; cp "src/main/java/$f" "$t/included-sources/$f"; done

mkdir -p $t/aar $t/classes
for aar in $t/aar-files/*.aar; do
  name=$(basename "$aar" .aar); dir=$t/aar/$name
  [ -d "$dir" ] && continue
  mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  if [ -d "$dir/res" ]; then
    # what Debian's aapt (v1) can't read in newer AARs
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g; s|<attr format="[^"]*" name="(android:[^"]*)"|<attr name="\1"|g; s|(<attr name="android:[^"]*") format="[^"]*"|\1|g' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes; done
done

res=(-S src/main/res) pkgs=com.obritra.android:com.obritra.android.domain
for dir in $t/aar/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && [ "$p" != "$pkg" ] && pkgs+=":$p"
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $t/generated-sources/r && mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $framework \
  "${res[@]}" "${assets[@]}" --extra-packages "$pkgs" -J $t/generated-sources/r -F $t/resources.ap_

mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$pkg
PROPS
