#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into $AAR_DIR/{main,test}, puts their classes
# on the class path (by unzipping classes.jar into target/classes, or
# target/test-classes for test-scope AARs), and compiles the app's resources
# together with every AAR's res/ with aapt (v1): R.java for the app package and
# for each library package whose classes use their own R, plus a resource
# package (.ap_) that Robolectric loads (see test_config.properties).
# Run by exec-maven-plugin in generate-sources; all inputs come as environment.
set -euo pipefail

die() { echo "android-build.sh: ERROR: $*" >&2; exit 1; }

: "${AAPT:=aapt}"
: "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
for v in MANIFEST RES_DIR AAR_DIR R_DIR RES_APK CLASSES_DIR TEST_CLASSES_DIR; do
  [ -n "${!v:-}" ] || die "environment variable $v is not set"
done

command -v "$AAPT" >/dev/null 2>&1 \
  || die "'$AAPT' not found. Install it: apt-get install -y aapt android-framework-res (or run scripts/install-android-tools.sh)"
[ -f "$FRAMEWORK_RES" ] \
  || die "$FRAMEWORK_RES not found. Install it: apt-get install -y aapt android-framework-res (or run scripts/install-android-tools.sh)"
command -v unzip >/dev/null 2>&1 \
  || die "'unzip' not found. Install it: apt-get install -y unzip"
[ -f "$MANIFEST" ] || die "manifest $MANIFEST not found"

exploded="$AAR_DIR/exploded"
rm -rf "$exploded" "$R_DIR"
mkdir -p "$exploded" "$R_DIR" "$CLASSES_DIR" "$TEST_CLASSES_DIR" "$(dirname "$RES_APK")"

res_args=()
candidates=()   # package names of the main AARs
main_jars=()

unpack() { # $1 = main|test, $2 = class output dir
  local scope=$1 out=$2 f name d j
  shopt -s nullglob
  for f in "$AAR_DIR/$scope"/*.aar; do
    name=$(basename "$f" .aar)
    d="$exploded/$name"
    unzip -q -o "$f" -d "$d" || die "cannot unzip $f"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      # exit 11: the exclusion matched nothing (jar without META-INF)
      unzip -qq -o "$j" -x 'META-INF/*' -d "$out" 2>/dev/null || [ $? -eq 11 ] || die "cannot unzip $j"
      [ "$scope" = main ] && main_jars+=("$j")
    done
    if [ "$scope" = main ]; then
      if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res_args+=(-S "$d/res")
      fi
      pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      [ -n "$pkg" ] && candidates+=("$pkg")
    fi
  done
  shopt -u nullglob
}

unpack main "$CLASSES_DIR"
unpack test "$TEST_CLASSES_DIR"

# A stand-in under stubs/java that replaces a served class of the same name (GifDrawable, whose
# native part can't load here): drop the served class file so that the compiler writes ours.
if [ -n "${STUBS_DIR:-}" ] && [ -d "$STUBS_DIR" ]; then
  (cd "$STUBS_DIR" && find . -name '*.java') | while read -r f; do rm -f "$CLASSES_DIR/${f%.java}.class"; done
fi

# Library packages whose classes reference <package>/R$...: they need an R class.
app_pkg=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
extra=""
if [ ${#candidates[@]} -gt 0 ] && [ ${#main_jars[@]} -gt 0 ]; then
  regex=$(printf '%s\n' "${candidates[@]}" | sort -u | sed 's#\.#/#g' | paste -sd'|' -)
  used=$(for j in "${main_jars[@]}"; do unzip -p "$j" '*.class' 2>/dev/null || true; done \
           | LC_ALL=C grep -aoE "(${regex})/R\\$" | sed 's#/R\$$##; s#/#.#g' | sort -u \
           | grep -vxF "$app_pkg" || true)
  extra=$(echo "$used" | paste -sd: -)
fi
# the app's own second R package (EXTRA_PACKAGES, colon-separated)
[ -n "${EXTRA_PACKAGES:-}" ] && extra="${extra:+$extra:}$EXTRA_PACKAGES"

assets_args=()
[ -n "${ASSETS_DIR:-}" ] && [ -d "$ASSETS_DIR" ] && assets_args=(-A "$ASSETS_DIR")

cmd=("$AAPT" package -f -m --auto-add-overlay
     -M "$MANIFEST"
     -I "$FRAMEWORK_RES"
     -S "$RES_DIR" "${res_args[@]}"
     "${assets_args[@]}"
     -J "$R_DIR"
     -F "$RES_APK")
[ -n "$extra" ] && cmd+=(--extra-packages "$extra")

echo "android-build.sh: R classes for: $app_pkg${extra:+ (extra: $extra)}"
echo "android-build.sh: ${cmd[*]}" | sed "s#$exploded/##g"
"${cmd[@]}" || die "aapt failed (exit $?)"
# the app's Manifest class is its own, in src/main/java
rm -f "$R_DIR/${app_pkg//.//}/Manifest.java"
