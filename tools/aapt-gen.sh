#!/usr/bin/env bash
# Unpack AARs, then generate R.java (app package + every AAR package that ships
# resources) and a compiled resource apk for Robolectric, with aapt v1 against
# API-29 framework-res.
# usage: aapt-gen.sh <aar-files-dir> <unpack-dir> <manifest> <app-res-dir> <gen-src-dir> <out-apk> <app-package> <framework-res.apk>
set -euo pipefail
aarfiles=$1 aars=$2 manifest=$3 appres=$4 gen=$5 apk=$6 pkg=$7 fw=$8
rm -rf "$aars"; mkdir -p "$aars"
for f in "$aarfiles"/*.aar; do
  n=$(basename "$f" .aar)
  rc=0; unzip -q -o "$f" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$aars/$n" 2>/dev/null || rc=$?
  [ $rc -eq 0 ] || [ $rc -eq 11 ] || { echo "aapt-gen: cannot unzip $f (rc=$rc)" >&2; exit 1; }  # 11 = some pattern absent
done
# aapt v1 does not know the aapt2 shorthand <id name="x"/>: rewrite it as <item type="id" name="x"/>
find "$aars" -path '*/res/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
sargs=()
[ -d "$appres" ] && sargs+=(-S "$appres")   # app res first: leftmost -S wins
pkgs=()
for d in "$aars"/*/; do
  d=${d%/}
  [ -d "$d/res" ] && sargs+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ] && [ -s "$d/R.txt" ]; then
    p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    [ -n "$p" ] && [ "$p" != "$pkg" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$gen"; mkdir -p "$gen" "$(dirname "$apk")"
assets=$(dirname "$appres")/assets
aargs=(); [ -d "$assets" ] && aargs+=(-A "$assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${aargs[@]}" "${sargs[@]}" -I "$fw" \
  -J "$gen" -F "$apk" --custom-package "$pkg" --extra-packages "$extra"
echo "aapt-gen: $(( ${#sargs[@]} / 2 )) res dirs; R classes for $pkg:$extra"
