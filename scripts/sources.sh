#!/usr/bin/env bash
# Runs inside `mvn` (phase generate-sources): the compiled main sources are src/main/java less the
# first-commit files named in build-excludes.txt (those that don't compile yet; the list only
# shrinks). They are hard-linked into $2, so nothing is copied.
set -euo pipefail
BASE=$1; OUT=$2
rm -rf "$OUT"; mkdir -p "$(dirname "$OUT")"
cp -al "$BASE/src/main/java" "$OUT"
{ grep -v '^\s*\(#\|$\)' "$BASE/build-excludes.txt" || true; } | while read -r f; do rm -rf "$OUT/${f#src/main/java/}"; done
