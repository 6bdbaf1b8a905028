#!/bin/bash
# Called by the Maven build (generate-sources) with the android-all jar as $1, after the AARs are copied to
# target/aar (main) and target/aar-test (test). It unpacks them and prepares:
#  - target/src/main, target/src/stubs: src/main/java and stubs/ less the paths in kept-out.txt (what both compilers read)
#  - target/classes, target/test-classes: the classes of each AAR (classes.jar, libs/*.jar)
#  - target/resources.ap_ and the R classes of the app and every library package (aapt2 link)
#  - target/test-classes/com/android/tools/test_config.properties: where Robolectric finds them
set -eo pipefail; export LC_ALL=C
cd "$(dirname "$0")/.."
ANDROID_JAR=$1 T=$PWD/target PKG=com.tordanex.bubble.playm

# sources
touch kept-out.txt
sed 's/[[:space:]]*#.*//; /^[[:space:]]*$/d' kept-out.txt | sort > $T/kept.txt
rm -rf $T/src && mkdir -p $T/src/main $T/src/stubs
for r in src/main/java:main stubs:stubs; do
  [ -d ${r%:*} ] || continue
  find ${r%:*} -name '*.java' -o -name '*.kt' | sort | comm -23 - $T/kept.txt | sed "s#^${r%:*}/##" > $T/sources-${r#*:}.txt
  tar -cf - -C ${r%:*} -T $T/sources-${r#*:}.txt | tar -xf - -C $T/src/${r#*:}
done

# AAR classes
mkdir -p $T/classes $T/test-classes
for a in $T/aar/*.aar $T/aar-test/*.aar; do rm -rf ${a%.aar}; unzip -qo $a -d ${a%.aar}; done
unjar() { for j in "$1"/classes.jar "$1"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done; true; }
for d in $T/aar/*/; do unjar $d $T/classes; done
for d in $T/aar-test/*/; do unjar $d $T/test-classes; done

# resources: aapt2 (an x86-64 binary: through qemu elsewhere)
chmod +x $T/aapt2/aapt2
AAPT2=$T/aapt2/aapt2
[ "$(uname -m)" = x86_64 ] || AAPT2="qemu-x86_64 -L /usr/x86_64-linux-gnu -E LD_LIBRARY_PATH=/usr/x86_64-linux-gnu/lib $AAPT2"
rm -rf $T/res $T/r && mkdir -p $T/res
RES=() PKGS=(com.soldeno.lysn com.tordanex.bubble)  # R packages the code imports besides its own
for d in $T/aar/*/; do
  n=$(basename $d)
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then $AAPT2 compile --dir $d/res -o $T/res/$n.zip; RES+=(-R $T/res/$n.zip); fi
  if [ -s $d/R.txt ] || [ -d $d/res ]; then PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)); fi
done
if [ -d src/main/res ]; then $AAPT2 compile --dir src/main/res -o $T/res/app.zip; RES+=(-R $T/res/app.zip); fi
[ -d src/main/assets ] && RES+=(-A src/main/assets)
$AAPT2 link -I "$ANDROID_JAR" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  --extra-packages $(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx $PKG | paste -sd:) \
  "${RES[@]}" -o $T/resources.ap_ --java $T/r
find $T/r -name R.java > $T/r.txt
javac -J-Xmx3g -nowarn -encoding UTF-8 -proc:none -implicit:none -d $T/classes @$T/r.txt

# Robolectric reads the manifest and the resource APK from here
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" $PKG > $T/test-classes/com/android/tools/test_config.properties
