#!/usr/bin/env bash
# Runs inside `mvn` (exec-maven-plugin, phase generate-sources), before aar-prep.sh: the app's assets
# in target/assets, that is src/main/assets and, in js/lib, the libraries of the reader's page that
# HtmlInjector names, installed by npm from package.json and package-lock.json (into target/npm).
set -euo pipefail
BASE=$1; TARGET=$2
NPM=$TARGET/npm; OUT=$TARGET/assets; LIB=$TARGET/assets/js/lib
if [ ! -d "$NPM/node_modules" ] || ! cmp -s "$BASE/package-lock.json" "$NPM/package-lock.json"; then
  rm -rf "$NPM" && mkdir -p "$NPM"
  cp "$BASE/package.json" "$BASE/package-lock.json" "$NPM/"
  (cd "$NPM" && npm ci --ignore-scripts --no-audit --no-fund --loglevel=error)
fi
M=$NPM/node_modules
rm -rf "$OUT" && mkdir -p "$LIB/MathJax"
cp -r "$BASE/src/main/assets/." "$OUT/"
cp "$M/webfontloader/webfontloader.js" "$M/intersection-observer/intersection-observer.js" "$LIB/"
cp "$M/vanilla-lazyload/dist/lazyload.min.js" "$LIB/lazyload.js"
cp "$M/qs/dist/qs.js" "$LIB/qs-min.js"
# MathJax 2 as far as the injected MathJax.Hub.Config loads it: TeX, MathML and AsciiMath input, SVG
# output with the TeX font, the named extensions, and what these load as a page's math needs them
(cd "$M/mathjax" && cp -r --parents MathJax.js extensions/{tex2jax,mml2jax,asciimath2jax,MathEvents,MathMenu,MathZoom}.js \
  extensions/TeX extensions/MathML jax/input/TeX jax/input/MathML jax/input/AsciiMath jax/element/mml \
  jax/output/SVG/config.js jax/output/SVG/jax.js jax/output/SVG/autoload jax/output/SVG/fonts/TeX "$LIB/MathJax/")
