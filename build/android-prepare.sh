#!/usr/bin/env bash
# Unpacks the AAR dependencies Maven resolved (classes onto the class path, res/ to aapt),
# runs Debian's aapt to make R (package `unnamed` and each library's own) and resources.apk,
# and writes the test_config.properties that Robolectric reads.
set -euo pipefail
base=$1
out=$2
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw missing: apt-get install android-framework-res" >&2; exit 1; }

res_dirs=()
packages=()
for scope in main test; do
  list="$out/aar/$scope.path"
  [ -s "$list" ] || continue
  classes="$out/classes"; [ "$scope" = test ] && classes="$out/test-classes"
  mkdir -p "$classes"
  n=0
  IFS=: read -r -a aars < "$list" || true
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    n=$((n + 1))
    dir="$out/aar/$scope/$(printf '%02d' $n)-$(basename "$aar" .aar)"
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      touch "$dir/.done"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    if [ "$scope" = main ]; then
      [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_dirs+=(-S "$dir/res")
      if [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        [ -n "$pkg" ] && packages+=("$pkg")
      fi
      [ -d "$dir/assets" ] && mkdir -p "$out/android/assets" && cp -r "$dir/assets/." "$out/android/assets/"
    fi
  done
done

mkdir -p "$out/android/assets" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
cp "$base/src/main/AndroidManifest.xml" "$out/android/AndroidManifest.xml"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$out/android/assets/"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
cmd=(aapt package -f -m --auto-add-overlay
  -M "$out/android/AndroidManifest.xml" -I "$fw"
  -S "$base/src/main/res" "${res_dirs[@]}"
  -A "$out/android/assets" -J "$out/generated-sources/r"
  --custom-package unnamed --extra-packages "$extra"
  -F "$out/android/resources.apk")
printf '%q ' "${cmd[@]}" > "$out/android/aapt-command.txt"
"${cmd[@]}"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$out/android/AndroidManifest.xml
android_resource_apk=$out/android/resources.apk
PROPS
