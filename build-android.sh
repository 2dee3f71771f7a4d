#!/bin/bash
# Run by exec-maven-plugin in generate-sources, after dependency:copy-dependencies put every AAR into target/aar/.
#  1) unzip each AAR; classes.jar + libs/*.jar -> target/classes (so they are on the compile and test classpath)
#  2) aapt: final-id R.java for the app and every library package that has resources, plus resources.ap_
#  3) js/jquery.min.js, which the e-book reader loads, from the org.webjars:jquery package into the assets
#  4) test_config.properties for Robolectric's binary-resources mode
# Prerequisite: apt-get install -y aapt android-framework-res
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target; FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "missing prerequisite: apt-get install -y aapt android-framework-res" >&2; exit 1; }
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
RES=(-S src/main/res); PKGS=()
for a in "$T"/aar/*.aar; do
  d=${a%.aar}/; rm -rf "$d"; unzip -qo "$a" -d "$d"
  for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  PKG=$(grep -o 'package="[^"]*"' "${d}AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  HASRES=$(ls -A "${d}res" 2>/dev/null || true)
  [[ -s ${d}R.txt || -n $HASRES ]] && PKGS+=("$PKG")               # library needs its own R class
  [[ -n $HASRES && $PKG != android.support.* ]] && RES+=(-S "${d}res") # old support-lib res clash with androidx.core
done
mkdir -p "$T/assets/js"; cp "$(find "$T/webjars" -name jquery.min.js | head -1)" "$T/assets/js/jquery.min.js"
ASSETS=(-A "$T/assets")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
  -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.ec.cepapp
P
