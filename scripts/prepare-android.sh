#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml):
#  1. unpacks the AARs on the classpath (classes into target/classes, res for aapt),
#  2. links the app's sources that are not on the exclude list into target/app-src,
#  3. runs Debian's aapt on the app's res with the libraries' res: R classes and the resource apk,
#  4. writes Robolectric's test_config.properties.
set -euo pipefail
T=$1; RPKGS=$2; EXCLUDES=${3:-}; INCLUDES=${4:-}; TEST_EXCLUDES=${5:-}
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/aars" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

# 1. AARs
RES_ARGS=()
IFS=: read -ra AARS < <(tr -d "\n" < "$T/aars.txt") || true
for aar in "${AARS[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  d="$T/aars/$name"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true; done
    if [ -d "$d/res" ]; then
      # aapt v1 refuses three aapt2-era forms: rewrite them.
      find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
      find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.done"
  fi
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
done

# SmartRefreshLayout is built against the support library: its classes get the AndroidX names
[ -d "$T/classes/com/scwang" ] && python3 "$ROOT/scripts/jetify.py" "$T/classes/com/scwang"

# every @+id of the libraries' layouts, declared up front
mkdir -p "$T/aapt-ids/values"
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  cat "$T"/aars/*/res/layout*/*.xml 2>/dev/null | grep -oE '@\+id/[A-Za-z0-9_]+' | sed 's#@+id/##' | sort -u \
    | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > "$T/aapt-ids/values/ids.xml"

# 2. the app's sources less the exclude list
rm -rf "$T/app-src"; mkdir -p "$T/app-src"
SRC="$ROOT/src/main/java"
mapfile -t EX < <(printf '%s\n' "$EXCLUDES" | sed 's/^[[:space:]]*//;s/[[:space:]]*$//' | grep -v '^$' || true)
# paths given in app.includes (-Dapp.includes="a b,c") are linked even when the exclude list holds them
read -ra IN <<< "${INCLUDES//,/ }" || true
( cd "$SRC" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' ) | while read -r f; do
  for i in "${IN[@]}"; do
    i=${i%/}
    [[ "$f" == "$i" || "$f" == "$i/"* ]] && { link=1; break; }
  done
  if [ -z "${link:-}" ]; then
    for e in "${EX[@]}"; do
      e=${e%/}
      [[ "$f" == "$e" || "$f" == "$e/"* ]] && continue 2
    done
  fi
  link=
  mkdir -p "$T/app-src/$(dirname "$f")"
  ln -s "$SRC/$f" "$T/app-src/$f"
done

# the tests less their exclude list (tests of files that are still out)
rm -rf "$T/test-src"; mkdir -p "$T/test-src"
mapfile -t TEX < <(printf '%s\n' "$TEST_EXCLUDES" | sed 's/^[[:space:]]*//;s/[[:space:]]*$//' | grep -v '^$' || true)
[ -d "$ROOT/src/test/java" ] && ( cd "$ROOT/src/test/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' ) | while read -r f; do
  for e in "${TEX[@]}"; do
    e=${e%/}
    [[ "$f" == "$e" || "$f" == "$e/"* ]] && continue 2
  done
  mkdir -p "$T/test-src/$(dirname "$f")"
  ln -s "$ROOT/src/test/java/$f" "$T/test-src/$f"
done

# 3. aapt
ASSETS=()
[ -d "$ROOT/src/main/assets" ] && ASSETS=(-A "$ROOT/src/main/assets")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r" "$T/aapt-symbols"
aapt package -f -m --auto-add-overlay \
  -M "$ROOT/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  -S "$ROOT/src/main/res" "${ASSETS[@]}" "${RES_ARGS[@]}" -S "$T/aapt-ids" \
  --extra-packages "$RPKGS" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --output-text-symbols "$T/aapt-symbols"

# 4. Robolectric's view of the app
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.dalvodor.qakqak
PROPS
