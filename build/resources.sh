#!/usr/bin/env bash
# Resource step of the build (run by exec-maven-plugin in generate-sources):
# unpacks the AARs that maven-dependency-plugin copied to target/aar-files, puts their classes into
# target/classes, compiles and links the libraries' and the app's resources with Debian's aapt2,
# generates R for the app and each library package, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/res-compiled" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/res-compiled" "$T/generated-sources/r" "$T/classes/com/android/tools"

packages=()
links=()
# The old support libraries (28.x) go first so that the androidx classes of the same name win.
for aar in $(ls "$T"/aar-files/*-28.0.0.aar) $(ls "$T"/aar-files/*.aar | grep -v -- '-28\.0\.0\.aar$'); do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$T/classes"
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  packages+=("$pkg")
  # The support libraries' resources clash with androidx's: their R comes from the androidx ones.
  case "$name" in *-28.0.0) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # Debian's framework-res.apk predates android:lStar (API 31), which androidx.core names.
    find "$dir/res" -name '*.xml' -exec sed -i '/android:lStar/d' {} +
    aapt2 compile --dir "$dir/res" -o "$T/res-compiled/$name.zip"
    links+=(-R "$T/res-compiled/$name.zip")
  fi
done

aapt2 compile --dir src/main/res -o "$T/res-compiled/app.zip"
extra=$(printf '%s\n' com.recoverypath.volunteer "${packages[@]}" | sort -u | paste -sd: -)
# The app's assets (the questionnaires' survey definitions) go into the same apk, where
# Robolectric's AssetManager finds them.
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

aapt2 link -o "$T/resources.ap_" -I "$FRAMEWORK" \
  --manifest src/main/AndroidManifest.xml \
  --java "$T/generated-sources/r" \
  --auto-add-overlay --no-version-vectors \
  --extra-packages "$extra" \
  "${assets[@]}" \
  "${links[@]}" "$T/res-compiled/app.zip"

cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.teldatia.clinician
PROPS
