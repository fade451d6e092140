#!/usr/bin/env bash
# Unpack the AARs that maven-dependency-plugin copied to $T/aar-files, put their classes into
# $T/classes (so every later class path has them) and link all resources with Debian's aapt2:
# R.java for the app and every library package, plus resources.ap_ for Robolectric.
# usage: android-res.sh TARGET_DIR APP_MANIFEST APP_RES_DIR FRAMEWORK_RES_APK APP_ASSETS_DIR
set -euo pipefail
T=$1 MANIFEST=$2 RES=$3 FW=$4 ASSETS=$5
A=$T/aar FLAT=$T/flat GEN=$T/generated-sources/r
mkdir -p "$A" "$FLAT" "$T/classes"
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar) d=$A/$(basename "$f" .aar)
  [ -d "$d" ] && [ "$d" -nt "$f" ] && continue            # already unpacked
  rm -rf "$d" && unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/MANIFEST.MF' -d "$T/classes"
  done
  [ -d "$d/res" ] || continue
  # Debian's aapt2 is Android 10's and framework-res.apk is API 29:
  rm -rf "$d"/res/*-v3[0-9]*                               # API 30+ qualifiers (android:color/system_* ...)
  v=$d/res/values/values.xml
  if [ -f "$v" ] && grep -q '<macro ' "$v"; then           # <macro> is newer than this aapt2: inline it
    sed -n 's#^ *<macro name="\([^"]*\)">\([^<]*\)</macro>.*#s|@macro/\1\\([<"]\\)|\2\\1|g#p' "$v" > "$d/macros.sed"
    grep -rl '@macro/' "$d/res" | xargs -r sed -i -f "$d/macros.sed"
    sed -i '/<macro name=/d' "$v"
  fi
  [ -f "$v" ] && sed -i '/<attr name="android:lStar"\/>/d' "$v"   # API 31 attr (androidx.core)
  aapt2 compile --dir "$d/res" -o "$FLAT/$n.flata"
done
aapt2 compile --dir "$RES" -o "$FLAT/app.flata"
pk=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$A"/*/AndroidManifest.xml | sort -u | paste -sd:)
pk=$pk:com.language_onboard                              # the onboarding module's stand-in (stubs/) names its R
overlays=()
for f in "$FLAT"/*.flata; do [ "$f" = "$FLAT/app.flata" ] || overlays+=(-R "$f"); done
rm -rf "$GEN" && mkdir -p "$GEN"
assets=()
[ -d "$ASSETS" ] && assets=(-A "$ASSETS")
# the app's own values win over the libraries' (a library's app_name, say): it is the last overlay
aapt2 link -o "$T/resources.ap_" -I "$FW" --manifest "$MANIFEST" --java "$GEN" "${assets[@]}" \
  --auto-add-overlay --extra-packages "$pk" "${overlays[@]}" -R "$FLAT/app.flata" "$FLAT/app.flata"
# drop the javadoc (3/4 of R.java's size); androidx.core reads R.styleable.ColorStateListItem_android_lStar:
# alias it to its own lStar index
find "$GEN" -name R.java -exec sed -i -E -e '/^ *\/\*\*/,/\*\//d' \
  -e 's/(public static (final )?int ColorStateListItem_lStar=([0-9]+);)/\1 public static final int ColorStateListItem_android_lStar=\3;/' {} +
