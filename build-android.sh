#!/usr/bin/env bash
# Called by Maven (pom.xml, generate-sources): puts the classes of the AndroidX AARs on the class
# path, and runs Debian's aapt over the app's and the AARs' resources to make R and the resource
# APK that Robolectric loads.
set -euo pipefail
base=$1
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/aapt" "$t/aar-x"
res=()
pkgs=()
for aar in "$t"/aars/main/*.aar "$t"/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  out=$t/classes
  if [[ $aar == */aars/test/* ]]; then
    [ -e "$t/aars/main/$name.aar" ] && continue
    out=$t/test-classes
  fi
  d=$t/aar-x/$name
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && unzip -qo "$aar")
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$out" && unzip -qo "$jar")
    done
    # aapt1 does not know aapt2's <id name="x"/>
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} + 2>/dev/null || true
  fi
  if [[ $out == "$t/classes" && -d $d/res ]] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res[@]}" -I "$fw" -J "$t/generated-sources/aapt" --extra-packages "$extra" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=enes.playvideo.pureplaytube
EOF
