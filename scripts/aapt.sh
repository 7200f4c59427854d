#!/usr/bin/env bash
# Makes R (cn.dorsavex.app.teacher.R and cn.dorsavex.hlview.R, same values) and the resource
# package from src/main/res with Debian's aapt, and writes Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")/.."
framework=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -e "$framework" ]; then
  apt-get install -y aapt android-framework-res >/dev/null
fi
out=target/generated-sources/r
rm -rf "$out"
mkdir -p "$out" target/android target/test-classes/com/android/tools
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${assets[@]}" \
  -I "$framework" --extra-packages cn.dorsavex.hlview \
  -J "$out" -F target/android/resources.ap_
# aapt writes a Manifest.java for the declared permission; the first commit already has one.
rm -f "$out/cn/dorsavex/app/teacher/Manifest.java"
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/android/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=cn.dorsavex.app.teacher
PROPS
