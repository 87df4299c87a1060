#!/usr/bin/env bash
# Android resource + AAR step of the Maven build. exec-maven-plugin runs it in generate-sources,
# after maven-dependency-plugin copied every runtime AAR into target/aar-files/main/ and every AAR
# incl. the test-scoped ones into target/aar-files/test/.
#  1. unpacks each new AAR to target/aars/<name>/ (test-only ones to target/test-aars/<name>/),
#     rewrites the aapt2-only constructs in its res/ that aapt v1 rejects, and extracts its
#     classes.jar + libs/*.jar into target/classes (test-only AARs: target/test-classes), so that
#     kotlinc, javac and surefire see the classes;
#  2. runs Debian's aapt (v1) on the app's res/ plus every AAR's res/ against Debian's
#     framework-res.apk: R.java for the app package and for every library package that has
#     resources (--extra-packages), and the compiled resources target/resources.ap_;
#  3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
# After removing or changing a dependency run `mvn clean` (old classes stay in target/classes).
# usage: android-res.sh BASEDIR BUILDDIR APP_PACKAGE FRAMEWORK_RES_APK
set -euo pipefail
BASE=$1 OUT=$2 PKG=$3 FW=$4
AARS=$OUT/aars TAARS=$OUT/test-aars GEN=$OUT/generated-sources/r
CLS=$OUT/classes TCLS=$OUT/test-classes
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install android-framework-res" >&2; exit 1; }
mkdir -p "$AARS" "$TAARS" "$GEN" "$CLS" "$TCLS"

unz() { # zip-file dest-dir   (unzip is much faster than a JVM per archive; jar is the fallback)
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
fix_res() { # unpacked-aar-dir
  [ -d "$1/res" ] || return 0
  # values: <id name="x"/> -> <item type="id" name="x"/>;  format= on an android: attr inside a
  # declare-styleable ("Attribute android:alpha has already been defined") -> dropped
  find "$1/res" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  # layouts etc.: a forward reference "@id/x" to an id declared later in the file -> "@+id/x"
  find "$1/res" -name '*.xml' ! -path '*/res/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}
add_aar() { # aar-file dest-parent classes-dest
  local n d j; n=$(basename "$1" .aar); d=$2/$n
  [ -f "$d/.done" ] && return 0
  rm -rf "$d"; mkdir -p "$d"; unz "$1" "$d"
  fix_res "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unz "$j" "$3"; done
  rm -f "$3/META-INF/MANIFEST.MF"
  touch "$d/.done"
}

# 1. AARs
for f in "$OUT"/aar-files/main/*.aar; do [ -f "$f" ] && add_aar "$f" "$AARS" "$CLS"; done
for f in "$OUT"/aar-files/test/*.aar; do
  [ -f "$f" ] && [ ! -f "$OUT/aar-files/main/$(basename "$f")" ] && add_aar "$f" "$TAARS" "$TCLS"
done
# two AARs shipping the same META-INF/*.kotlin_module name would hide each other's top-level Kotlin functions
dups=$(for d in "$AARS"/*/; do [ -f "$d/classes.jar" ] && { unzip -Z1 "$d/classes.jar" 2>/dev/null || jar tf "$d/classes.jar"; } | grep '\.kotlin_module$' || true; done | sort | uniq -d)
[ -z "$dups" ] || echo "WARNING: kotlin_module name clash between AARs: $dups" >&2

# 2. aapt: the app's res first (it wins), then every AAR's res as overlays
res_args=(-S "$BASE/src/main/res")
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args+=(-A "$BASE/src/main/assets")
pkgs=()
for d in "$AARS"/*/; do
  d=${d%/}
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then    # a library whose code can refer to its own R
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$PKG" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors --custom-package "$PKG" \
  -M "$BASE/src/main/AndroidManifest.xml" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FW" -J "$GEN" ${extra:+--extra-packages "$extra"} \
  -F "$OUT/resources.ap_"
echo "aapt: R.java for $PKG + $(echo "$extra" | tr ':' '\n' | grep -c .) library packages, $OUT/resources.ap_"

# 3. Robolectric's build-system API file (binary resources from the .ap_)
mkdir -p "$TCLS/com/android/tools"
cat > "$TCLS/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
PROPS
