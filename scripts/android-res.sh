#!/usr/bin/env bash
# The Android step of the Maven build (generate-sources): Maven puts no AAR on a class path and
# there is no Android SDK here, so this script
#  - unpacks every AAR dependency (lists written by maven-dependency-plugin, in class-path order),
#  - unzips their classes.jar and libs/*.jar into target/classes (test-only AARs into target/test-classes),
#  - points SmartRefreshLayout's support-library references at AndroidX (scripts/Jetify.java),
#  - rewrites the few aapt2-only spellings Debian's aapt (v1) rejects,
#  - runs aapt once over src/main/res and every AAR's res/, writing R.java (final ids) for the app and
#    every library package with resources, and target/resources.ap_,
#  - writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
base=$1
target=$2
aar_dir=$target/aar
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "android-res: aapt is missing (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$framework" ] || { echo "android-res: $framework is missing (apt-get install android-framework-res)" >&2; exit 1; }

split() { tr ':' '\n' < "$1" | sed '/^$/d'; }
mapfile -t main_aars < <(split "$aar_dir/main-aars.txt")
mapfile -t test_aars < <(split "$aar_dir/test-aars.txt")
test_only=()
for a in "${test_aars[@]}"; do
  case " ${main_aars[*]} " in *" $a "*) ;; *) test_only+=("$a") ;; esac
done

# Rewrites for aapt v1 (API-29 framework resources): <id name>, android attr formats in
# declare-styleable, @id forward references, fraction dimens, and -v30+ folders.
normalize_res() {
  local res=$1
  find "$res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
  find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g'
  find "$res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#="@id/#="@+id/#g'
}

unzip_classes() { # jar, destination
  if unzip -Z1 "$1" | grep -q '^META-INF/'; then
    unzip -qo "$1" -x 'META-INF/*' -d "$2"
  else
    unzip -qo "$1" -d "$2"
  fi
}

stamp=$( (printf '%s\n' "${main_aars[@]}" "--" "${test_only[@]}"; cat "$0") | sha1sum | cut -d' ' -f1)
if [ "$(cat "$aar_dir/stamp" 2>/dev/null)" != "$stamp" ]; then
  rm -rf "$target/classes" "$target/test-classes" "$aar_dir/x"
  mkdir -p "$target/classes" "$target/test-classes" "$aar_dir/x"
  for a in "${main_aars[@]}" "${test_only[@]}"; do
    d=$aar_dir/x/$(basename "$a" .aar)
    mkdir -p "$d"; unzip -qo "$a" -d "$d"
    [ -d "$d/res" ] && normalize_res "$d/res"
    dest=$target/classes
    case " ${test_only[*]} " in *" $a "*) dest=$target/test-classes ;; esac
    [ -f "$d/classes.jar" ] && unzip_classes "$d/classes.jar" "$dest"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip_classes "$j" "$dest"; done
  done
  # SmartRefreshLayout is built against the support library: point it at AndroidX.
  java "$base/scripts/Jetify.java" "$target/classes/com/scwang"
  echo "$stamp" > "$aar_dir/stamp"
fi

# aapt: the app's res first (first match wins), then the AARs in class-path order.
args=(package -f -m --auto-add-overlay --no-version-vectors
  -M "$base/src/main/AndroidManifest.xml" -I "$framework")
[ -d "$base/src/main/res" ] && args+=(-S "$base/src/main/res")
extra=()
for a in "${main_aars[@]}"; do
  d=$aar_dir/x/$(basename "$a" .aar)
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "$d/res")
  [ -d "$d/assets" ] && args+=(-A "$d/assets")
  if [ -s "$d/R.txt" ]; then
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
gen=$target/generated-sources/aapt
rm -rf "$gen"; mkdir -p "$gen"
args+=(-J "$gen" -F "$target/resources.ap_")
[ ${#extra[@]} -gt 0 ] && args+=(--extra-packages "$(IFS=:; echo "${extra[*]}")")
aapt "${args[@]}"

conf=$target/generated-test-resources/robolectric/com/android/tools
mkdir -p "$conf"
cat > "$conf/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.valmedex.hbao
PROPS
