#!/bin/bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin listed the AARs
# in $T/aars.txt (compile/runtime scope) and $T/test-aars.txt (test scope).
# 1. unpacks every AAR (again only when the lists change); puts its classes.jar (+ libs/*.jar)
#    into $T/classes (test AARs: $T/test-classes), so javac, surefire and Robolectric see them;
# 2. runs Debian's aapt on src/main/res + the AARs' res/ folders -> $T/app.ap_ + R.java
#    for the app package, its feature modules and every AAR package that has resources;
# 3. compiles those R.java into $T/classes (when they changed, and then has Maven recompile the
#    classes that hold their ids);
# 4. writes com/android/tools/test_config.properties, which tells Robolectric where the
#    manifest and binary resources are (what the Android Gradle Plugin would write).
set -euo pipefail
cd "${1:-$(dirname "$0")}"
T=$(realpath -m "${2:-target}"); FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=(-S src/main/res); pkgs=()
unpack() { # $1 = aar file, $2 = class output dir
  local d=$T/aars/$(basename "$1" .aar)
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? = 11 ]; fi # 11: nothing matched
  done
  if [ -d "$d/res" ]; then # make aapt2-era AAR resources palatable to aapt1:
    # <id name=".."/> shorthand -> <item type="id">; no format= on android: attrs in styleables
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"[^>]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' {} +
    # layouts may name an id before the file that creates it: declare every referenced id
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
  return 0
}
stamp=$(cat $T/aars.txt $T/test-aars.txt | md5sum)
if [ "$stamp" != "$(cat $T/aars.stamp 2>/dev/null)" ]; then
  rm -rf $T/aars
  for a in $(tr : ' ' < $T/aars.txt); do unpack "$a" $T/classes; done
  for a in $(tr : ' ' < $T/test-aars.txt); do unpack "$a" $T/test-classes; done
  echo "$stamp" > $T/aars.stamp
fi
for d in $T/aars/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
# the app's feature modules share the one res/ folder and get their own R
pkgs+=(com.priviBex.filtereffects main.wowTalkies.com.customstickers main.wowTalkies.com.editstickers com.privibex.arfeatures)
extra=$(IFS=:; echo "${pkgs[*]}"); assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
# -0 tflite: TensorFlow Lite models are memory-mapped from assets (openFd), so they stay uncompressed
aapt package -f -m --auto-add-overlay --no-version-vectors -0 tflite -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I $FW -J $T/generated-sources/r -F $T/app.ap_ ${extra:+--extra-packages $extra}
rstamp=$(find $T/generated-sources/r -name R.java | sort | xargs cat | md5sum)
if [ "$rstamp" != "$(cat $T/r.stamp 2>/dev/null)" ]; then
  javac -nowarn -d $T/classes $(find $T/generated-sources/r -name R.java)
  # javac copies R's ids into every class that uses them: without its state, Maven compiles them all again
  rm -rf $T/maven-status
  echo "$rstamp" > $T/r.stamp
fi
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF2
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=$app_pkg
EOF2
