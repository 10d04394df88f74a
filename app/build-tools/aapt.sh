#!/usr/bin/env bash
# Compiles the app's res/ plus the res/ of every unpacked AAR with Debian's aapt (aapt1, Android 10),
# writes R.java for the app package and for every library package that has resources, and the
# resource APK (resources.arsc + binary manifest + assets) that Robolectric's binary mode loads.
# usage: aapt.sh MANIFEST APP_RES APP_ASSETS AAR_DIR AAR_ORDER_FILE FRAMEWORK_RES_APK GEN_DIR OUT_AP_
set -euo pipefail
manifest=$1 appres=$2 assets=$3 aardir=$4 order=$5 framework=$6 gen=$7 out=$8

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
res_args=(-S "$appres")           # first -S wins: app first, then libraries, dependents before dependencies
declare -A seen=(["$app_pkg"]=1)
# the app's own code reads R under these packages too: one resource set for all
pkgs=(easy.launcher.qrscanner app com.ralvolia.core.iap com.ralvolia.core.ads com.ralvolia.core.push com.ralvolia.core.search com.ralvolia.core.shared)
IFS=':' read -r -a aars < "$order" || true   # the file has no trailing newline
for aar in "${aars[@]}"; do
  d="$aardir/$(basename "$aar" .aar)"
  [ -d "$d" ] || { echo "aapt.sh: missing unpacked AAR $d" >&2; exit 1; }
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  # a library needs an R class when its R.txt is non-empty (its code reads <its package>.R)
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ] && [ -z "${seen[$pkg]:-}" ]; then seen[$pkg]=1; pkgs+=("$pkg"); fi
  fi
done

rm -rf "$gen"; mkdir -p "$gen" "$(dirname "$out")"

# aapt2 accepts @id/x before the @+id/x that declares it later in the same layout; aapt 10 does not.
# Pre-declare every @+id of every res dir in an extra, lowest-priority res dir.
ids_res="$(dirname "$out")/aapt-ids/res"
rm -rf "$ids_res"; mkdir -p "$ids_res/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  for ((i = 1; i < ${#res_args[@]}; i += 2)); do
    grep -rhoE '@\+id/[A-Za-z0-9_.]+' "${res_args[$i]}" --include='*.xml' || true
  done | sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$ids_res/values/ids.xml"
res_args+=(-S "$ids_res")
asset_args=(); [ -d "$assets" ] && asset_args=(-A "$assets")
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -I "$framework" "${res_args[@]}" "${asset_args[@]}" \
  -J "$gen" -F "$out" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
