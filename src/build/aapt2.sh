#!/bin/bash
# Resource step, run by exec-maven-plugin in generate-sources after maven-dependency-plugin copied
# the AARs to $T/aapt/aars/ and android-all 14 (API 34) to $T/aapt/android-34.jar. It makes:
#   $T/classes/**                  the classes of every AAR (classes.jar, libs/*.jar)
#   $T/resources.apk               app + AAR resources, linked by aapt2, for Robolectric
#   $T/generated-sources/r/**      R.java of the app package and of every AAR package with resources
#                                  (except packages that have a hand-written R.java in $SRC)
#   $T/test-classes/com/android/tools/test_config.properties   tells Robolectric where the apk is
set -euo pipefail
T=$1 SRC=$2                                   # target dir; source tree holding the hand-written R.java files
JETIFY="arouter-api vlayout library refresh-layout-kernel refresh-header-classics refresh-footer-classics refresh-drawable-paint"          # AARs (file names without version) compiled against android.support
A=$T/aapt; rm -rf "$A/aar" "$A/flat" "$T/generated-sources/r"
mkdir -p "$A/flat" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
overlays=() extra=()
for f in "$A"/aars/*.aar; do
  n=$(basename "$f" .aar); d=$A/aar/$n
  mkdir -p "$d"; unzip -qo "$f" classes.jar 'libs/*' AndroidManifest.xml R.txt 'res/*' -d "$d" 2>/dev/null || [ $? = 11 ]
  # libraries built on the old support library get their names moved to androidx first
  case " $JETIFY " in *" $n "*) java -cp "$A/tools/*" src/build/Jetify.java "$d/classes.jar" "$d/jetified.jar"; mv "$d/jetified.jar" "$d/classes.jar";; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    # Android 10's aapt2 predates <macro> (material 1.8+): inline every @macro/x, drop the definitions
    if grep -qs '<macro ' "$d/res/values/values.xml"; then
      sed -n 's|^ *<macro name="\([^"]*\)">\(.*\)</macro>.*|s\|@macro/\1\\b\|\2\|g|p' "$d/res/values/values.xml" > "$d/macros.sed"
      find "$d/res" -name '*.xml' -exec sed -i -f "$d/macros.sed" -e '/<macro name=/d' {} +
    fi
    # it also crashes on any @android:drawable/ reference into android-all 14 (core-splashscreen): the same icon as a mipmap
    find "$d/res" -name '*.xml' -exec sed -i 's|@android:drawable/sym_def_app_icon|@android:mipmap/sym_def_app_icon|g' {} +
    aapt2 compile --dir "$d/res" -o "$A/flat/$n.zip"
    overlays+=(-R "$A/flat/$n.zip")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -s "$d/R.txt" ] && [ ! -f "$SRC/${p//.//}/R.java" ] && extra+=("$p")
done
# WireGuard's GoBackend needs its native library: the device stand-in in stubs/lib takes its place
rm -f "$T"/classes/com/wireguard/android/backend/GoBackend*.class
aapt2 compile --dir src/main/res -o "$A/flat/app.zip"
aapt2 link -o "$T/resources.apk" --manifest src/main/AndroidManifest.xml -I "$A/android-34.jar" \
  "${overlays[@]}" -R "$A/flat/app.zip" --auto-add-overlay \
  --java "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${extra[*]}")"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$T/resources.apk" "$PWD/src/main/AndroidManifest.xml" \
  > "$T/test-classes/com/android/tools/test_config.properties"
