#!/usr/bin/env bash
# Runs in Maven's generate-sources phase: unpacks the AARs that maven-dependency-plugin copied to
# target/aars (classes.jar into target/classes, test-only ones into target/test-classes), makes R
# with Debian's aapt from src/main/res and each AAR's res, builds the camera engine's stand-in
# (stubs/gssc) for this JVM, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T="$PWD/target"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/exploded" "$T/generated-sources/r" "$T/native"

res_args=()
pkgs=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/exploded/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    touch "$dir/.done"
  fi
  case "$name" in
    androidx.*) dest="$T/test-classes" ;;
    *) dest="$T/classes" ;;
  esac
  if [ -f "$dir/classes.jar" ]; then
    unzip -q -o "$dir/classes.jar" -d "$dest"
  fi
  if [ "$dest" = "$T/classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ "$dest" = "$T/classes" ] && [ -f "$dir/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done

# Packages whose R the sources import but that no served AAR provides: aapt writes them from our res.
pkgs+=(android.support.v4 com.android.databinding.library com.selrivio.eric.timelinelayout com.codbking.widget com.github.rubensousa.previewseekbar com.transitionseverywhere)
extra=$(IFS=:; echo "${pkgs[*]}")

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -F "$T/resources.ap_"

# The camera engine's stand-in, built for the JVM that runs the tests.
if compgen -G 'stubs/gssc/*.c' >/dev/null; then
  jhome=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  gcc -shared -fPIC -O1 -I"$jhome/include" -I"$jhome/include/linux" \
      -o "$T/native/libGSSc.so" stubs/gssc/*.c -lpthread
fi

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.prolink2u.mLiveView
PROPS
