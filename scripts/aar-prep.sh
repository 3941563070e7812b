#!/usr/bin/env bash
# Runs inside `mvn` (exec-maven-plugin, phase generate-sources), after `dependency:list` wrote
# target/aars.txt (every resolved AAR: g:a:aar:v:scope:/abs/path.aar).
#  1. each AAR -> target/aars/<g>/<a>/ ; its classes.jar (+ libs/*.jar) is unzipped into
#     target/classes (compile/runtime AARs) or target/test-classes (test AARs): both dirs are on the
#     class path of kotlinc, javac and surefire.
#  2. aapt (v1): R.java for the app package and every AAR package -> target/generated-sources/r,
#     and the linked binary resources target/resources.ap_ (for Robolectric).
#  3. target/AndroidManifest.xml, the app's manifest with the libraries' merged in, and
#     target/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
BASE=$1; TARGET=$2; FRAMEWORK=$3
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$TARGET/assets   # src/main/assets with the reader page's libraries (reader-assets.sh)
GEN=$TARGET/generated-sources/r
STAMP=$TARGET/aars/.stamp
mkdir -p "$TARGET/classes" "$TARGET/test-classes/com/android/tools" "$TARGET/aars"

res_args=(); pkgs=(); manifests=()
while read -r coord; do
  IFS=: read -r g a t v scope path <<<"$coord"
  [ "$t" = aar ] || continue
  d=$TARGET/aars/$g/$a
  dest=$TARGET/classes; [ "$scope" = test ] && dest=$TARGET/test-classes
  if [ ! -f "$d/.done" ] || [ "$path" -nt "$d/.done" ] || [ ! -f "$STAMP" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qqo "$path" -x 'jni/*' 'lint.jar' 'annotations.zip' -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*/module-info.class' -d "$dest"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -x 'META-INF/MANIFEST.MF' 'module-info.class' -d "$dest"; done
    # aapt v1 (Debian, Android 10) compatibility fixes on the unpacked copy (AGP uses aapt2):
    #  - <id name="x"/> shorthand           -> <item type="id" name="x"/>
    #  - format= on an android: attr inside a declare-styleable ("has already been defined")
    #  - res/navigation (no such resource type in aapt v1): dropped, with the attributes naming it
    if [ -d "$d/res" ]; then
      rm -rf "$d"/res/navigation*
      find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id ([^>]*)name="([^"]*)"([^>]*)/>#<item type="id" \1name="\2"\3/>#g' \
        -e 's#(<attr[^>]*name="android:[^"]*"[^>]*) format="[^"]*"#\1#g' \
        -e 's#(<attr[^>]*) format="[^"]*"([^>]*name="android:[^"]*")#\1\2#g'
      #  - forward references "@id/x" in layouts etc. (aapt v1 wants "@+id/x" at first use)
      find "$d/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g' -E -e 's#[a-zA-Z]*:(navGraph|defaultNavHost)="[^"]*"##g'
    fi
    touch "$d/.done"
  fi
  [ "$scope" = test ] && continue
  manifests+=("$d/AndroidManifest.xml")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && [ -s "$d/R.txt" ] && pkgs+=("$p")
done < <(sed -n 's/^ *\([^ ]*:aar:[^ ]*\).*/\1/p' "$TARGET/aars.txt")
touch "$STAMP"

# the app's code also reads R through these packages of its own
pkgs+=(org.calvavex.reader.android org.calvavex.bsh.shared org.calvavex.render org.calvavex.librissdk)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
app_args=(); [ -d "$APP_RES" ] && app_args=(-S "$APP_RES")
[ -d "$APP_ASSETS" ] && app_args+=(-A "$APP_ASSETS")
rm -rf "$GEN" && mkdir -p "$GEN"
# the installed app's manifest: the app's with the libraries' components and permissions merged in
python3 "$BASE/scripts/merge-manifests.py" "$MANIFEST" "$TARGET/AndroidManifest.xml" "${manifests[@]}"
aapt package -f -m --auto-add-overlay \
  -J "$GEN" -M "$TARGET/AndroidManifest.xml" "${app_args[@]}" "${res_args[@]}" \
  --extra-packages "$extra" -I "$FRAMEWORK" -F "$TARGET/resources.ap_"

APP_PKG=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
# Robolectric 4.18.1 (DefaultManifestFactory) reads exactly these three keys; assets travel inside
# resources.ap_ (aapt -A).
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$TARGET/resources.ap_
android_merged_manifest=$TARGET/AndroidManifest.xml
android_custom_package=$APP_PKG
PROPS
echo "aar-prep: $(( ${#res_args[@]} / 2 )) AAR res dirs; R packages: $APP_PKG:$extra"
