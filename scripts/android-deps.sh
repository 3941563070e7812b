#!/usr/bin/env bash
# Dev-time helper (not part of the build): resolves the full transitive closure of the Android
# (AAR) libraries in android-deps.ivy.xml with Apache Ivy, which honours each POM's
# <packaging>aar</packaging> and picks the highest version on conflicts, and prints the
# <dependency> entries to paste between the android-deps markers of pom.xml.
#   usage: scripts/android-deps.sh [android-deps.ivy.xml] [skip-regex]
set -euo pipefail
IVYXML=${1:-android-deps.ivy.xml}
SKIP=${2:-'^(org\.jetbrains\.kotlin|org\.jetbrains\.kotlinx|io\.ktor|com\.squareup\.okhttp3|com\.squareup\.okio)'}
IVY_VERSION=2.5.2
IVYJAR=$HOME/.m2/repository/org/apache/ivy/ivy/$IVY_VERSION/ivy-$IVY_VERSION.jar
[ -f "$IVYJAR" ] || mvn -q -B dependency:get -Dartifact=org.apache.ivy:ivy:$IVY_VERSION -Dtransitive=false >&2
W=$(mktemp -d)
cat > "$W/ivysettings.xml" <<'XML'
<ivysettings>
  <settings defaultResolver="central"/>
  <resolvers><ibiblio name="central" m2compatible="true"/></resolvers>
</ivysettings>
XML
java -jar "$IVYJAR" -settings "$W/ivysettings.xml" -ivy "$IVYXML" -confs default \
     -retrieve "$W/out/[organisation]@[artifact]@[revision]@[ext]" >"$W/ivy.log" 2>&1 \
  || { tail -60 "$W/ivy.log" >&2; exit 1; }
ls "$W/out" | sort | while IFS=@ read -r g a v ext; do
  [[ "$g" =~ $SKIP ]] && continue
  type=""; [ "$ext" = aar ] && type="<type>aar</type>"
  echo "    <dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version>$type<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
done
rm -rf "$W"
