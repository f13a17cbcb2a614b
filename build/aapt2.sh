#!/usr/bin/env bash
# The app's res/ and every AAR's res/ -> resources.ap_ and R classes, with Debian's aapt2, and
# Robolectric's com/android/tools/test_config.properties pointing at them.
# Run by build/android-res/pom.xml (antrun, generate-sources); does nothing when no input changed.
# Needs: aapt2 (Debian package aapt), android-framework-res, unzip, python3. Arguments:
#   1 AAR_LIST   file holding ':'-separated dependency paths (dependency:build-classpath); the .aar ones are used
#   2 MANIFEST   the app's AndroidManifest.xml (its package= gets the full R class)
#   3 RES        the app's res/ folder (res/values/public.xml pins the ids the tree's R files give)
#   4 PACKAGES   file: the other packages the code takes R from, one a line ('#' comments); each AAR's
#                package is added. Each gets a small R whose nested classes extend the full R's
#                (build/slim-r.py), the same ids as aapt2 --extra-packages without ~235 full copies.
#   5 OUT        build directory (target/): writes generated-sources/r/, resources.ap_, AndroidManifest.xml
#                (the app's merged with the AARs': build/merge-manifests.py),
#                classes/com/android/tools/test_config.properties
#   6 FRAMEWORK  aapt2 -I: /usr/share/android-framework-res/framework-res.apk (API 29)
#   7 ANDROID    an android-all jar (the SDK the tests run): the public ids of android attrs newer than
#                FRAMEWORK, which AAR styleables name (android:lStar) and R gets back (slim-r.py)
set -euo pipefail
aar_list=$1 manifest=$2 res=$3 packages=$4 out=$5 framework=$6 android_jar=$7
work="$out/aapt2"; gen="$out/generated-sources/r"; ap="$out/resources.ap_"
command -v aapt2 >/dev/null || { echo "aapt2 missing: apt-get install aapt android-framework-res" >&2; exit 1; }
here=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$work"
assets_dir=$(dirname "$res")/assets; [ -d "$assets_dir" ] || assets_dir=""
inputs=$( { cat "$aar_list"; echo "$manifest $res $framework $android_jar"; cat "$0" "$packages" "$here/aar-res-compat.py" "$here/slim-r.py" "$here/merge-manifests.py";
            find "$res" "$manifest" $assets_dir -type f -printf '%p %s %T@\n' | sort; } | cksum)
if [ -f "$ap" ] && [ -d "$gen" ] && [ -f "$out/classes/com/android/tools/test_config.properties" ] && [ "$(cat "$work/inputs.stamp" 2>/dev/null)" = "$inputs" ]; then
  echo "aapt2: no input changed, skipped"; exit 0
fi
rm -rf "$gen" "$work/inputs.stamp"; mkdir -p "$gen" "$work/aar" "$out/classes/com/android/tools"

# android attrs the -I framework knows; AAR res is rewritten against this list (aar-res-compat.py)
attrs="$work/framework-attrs-$(basename "$framework").txt"
if [ ! -s "$attrs" ]; then
  aapt2 dump resources "$framework" | sed -n 's|^ *resource 0x[0-9a-f]* attr/\([A-Za-z0-9_]*\).*|\1|p' | sort -u > "$attrs"
fi
api=$(aapt dump badging "$framework" 2>/dev/null | sed -n "s/^sdkVersion:'\([0-9]*\)'.*/\1/p" | head -1)
stamp="$framework $api $(cksum < "$here/aar-res-compat.py") $(aapt2 version 2>&1)"   # another framework or rewrite: again
if [ "$(cat "$work/aar.stamp" 2>/dev/null)" != "$stamp" ]; then
  rm -rf "$work/aar"; mkdir -p "$work/aar"; echo "$stamp" > "$work/aar.stamp"
fi

R=(); pkgs=(); manifests=(); : > "$work/dropped-styleable-attrs.txt"; : > "$work/aar-attrs.txt"; : > "$work/aar-names.txt"; : > "$work/own-layouts.txt"
IFS=: read -r -a aars < "$aar_list" || true
for aar in "${aars[@]}"; do              # dependency order: an earlier AAR wins
  case "$aar" in *.aar) ;; *) continue ;; esac
  d="$work/aar/$(basename "$aar" .aar)"
  if [ ! -f "$d/.unpacked" ]; then       # res0: the AAR's res/ as aapt2 reads it, and the attrs it defines
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
    if [ -d "$d/res" ]; then
      mv "$d/res" "$d/res0"
      python3 "$here/aar-res-compat.py" "$attrs" "${api:-29}" "$d/res0"
      python3 "$here/aar-res-compat.py" --defs "$d/res0" > "$d/attrs.txt"
      python3 "$here/aar-res-compat.py" --names "$d/res0" > "$d/names.txt"
    fi
    touch "$d/.unpacked"
  fi
  p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -1)
  [ -n "$p" ] && pkgs+=("$p")
  [ -f "$d/AndroidManifest.xml" ] && manifests+=("$d/AndroidManifest.xml")
  [ -d "$d/res0" ] || continue
  # attrs an earlier AAR defines become references here; compiled again only when that set changes
  sort -u "$work/aar-attrs.txt" | comm -12 - "$d/attrs.txt" > "$d/conflicts.txt"
  key=$(cksum < "$d/conflicts.txt")
  if [ ! -f "$d/res.zip" ] || [ "$(cat "$d/key" 2>/dev/null)" != "$key" ]; then
    rm -rf "$d/res" "$d/res.zip"; cp -r "$d/res0" "$d/res"
    [ -s "$d/conflicts.txt" ] && python3 "$here/aar-res-compat.py" --drop "$d/conflicts.txt" "$d/res"
    case "$p" in android.support.*) python3 "$here/aar-res-compat.py" --own-layouts "$d/res" > "$d/own-layouts.txt" ;; esac
    aapt2 compile --dir "$d/res" -o "$d/res.zip"
    echo "$key" > "$d/key"
  fi
  cat "$d/attrs.txt" >> "$work/aar-attrs.txt"; cat "$d/names.txt" >> "$work/aar-names.txt"
  [ -f "$d/dropped-styleable-attrs.txt" ] && cat "$d/dropped-styleable-attrs.txt" >> "$work/dropped-styleable-attrs.txt"
  [ -f "$d/own-layouts.txt" ] && sed "s/^/$p /" "$d/own-layouts.txt" >> "$work/own-layouts.txt"
  R=(-R "$d/res.zip" "${R[@]}")
done

# the app's res: a copy whose attrs_*.xml leave out the attrs an AAR defines (aapt2 refuses two
# definitions of one attr), and whose placeholders leave out what an AAR provides (aar-res-compat.py
# --unshadow); compiled into one zip, linked last
rm -rf "$work/app"; mkdir -p "$work/app"; cp -r "$res" "$work/app/res"
python3 "$here/aar-res-compat.py" --unshadow "$work/aar-names.txt" "$work/app/res"
python3 - "$work/app/res/values" "$work/aar-attrs.txt" <<'PY'
import os, re, sys
lib = set(open(sys.argv[2]).read().split())
for f in os.listdir(sys.argv[1]):
    if f.startswith('attrs'):
        p = os.path.join(sys.argv[1], f)
        s = open(p, encoding='utf-8').read()
        t = re.sub(r'<attr name="(\w+)" format="[^"]*"/>\n?', lambda m: '' if m.group(1) in lib else m.group(0), s)
        if t != s:
            open(p, 'w', encoding='utf-8').write(t)
PY
aapt2 compile --dir "$work/app/res" -o "$work/app/res.zip"

app_pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
python3 "$here/merge-manifests.py" "$manifest" "$out/AndroidManifest.xml" "${manifests[@]}"
# the app's assets (src/main/assets, beside RES) go into the same resource file that Robolectric reads
assets=(); [ -n "$assets_dir" ] && assets=(-A "$assets_dir")
aapt2 link -I "$framework" --manifest "$out/AndroidManifest.xml" --auto-add-overlay --no-version-vectors \
  "${R[@]}" "${assets[@]}" -R "$work/app/res.zip" --java "$gen" -o "$ap"

# one full R (the manifest package's), a small R for every other package
{ grep -v '^\s*#' "$packages" | sed 's/\s.*//' | grep .; printf '%s\n' "${pkgs[@]}"; } | sort -u > "$work/r-packages.txt"
javap -constants -classpath "$android_jar" 'android.R$attr' | sed -n 's/.* int \([A-Za-z0-9_]*\) = \(-\?[0-9]*\);/\1 \2/p' > "$work/android-attr-ids.txt"
python3 "$here/slim-r.py" "$gen" "$app_pkg" "$work/r-packages.txt" "$work/dropped-styleable-attrs.txt" "$work/android-attr-ids.txt" "$work/own-layouts.txt"

# Robolectric (binary resources) reads this from the class path
cat > "$out/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(realpath "$out/AndroidManifest.xml")
android_resource_apk=$(realpath "$ap")
android_custom_package=$app_pkg
EOF
echo "$inputs" > "$work/inputs.stamp"
echo "aapt2: $(find "$gen" -name R.java | wc -l) R classes, $((${#R[@]} / 2)) AAR res, $ap"
