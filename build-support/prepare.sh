#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs, makes R and the resources apk with Debian's aapt,
# and lays out the first commit's sources less the files listed in build-support/unbuilt.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/aar-classes $T/classes $T/generated-sources/r

# 1. AARs: classes onto the class path, res (rewritten for aapt v1) to aapt.
resdirs=() packages=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/aar-classes -x 'META-INF/*.MF' 'META-INF/*.SF' 'META-INF/*.RSA'
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/aar-classes -x 'META-INF/*.MF' 'META-INF/*.SF' 'META-INF/*.RSA'; done
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
        's{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g; s{(<declare-styleable\b.*?</declare-styleable>)}{my $s=$1; $s=~s/<attr format="[^"]*" name="(android:[^"]*)"\s*\/>/<attr name="$1"\/>/g; $s=~s/<attr name="(android:[^"]*)" format="[^"]*"\s*\/>/<attr name="$1"\/>/g; $s}gse' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/="@id\//="@+id\//g' {} +
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
    resdirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

cp -r $T/aar-classes/. $T/classes/

# 2. R for the app and every library, and the resources apk Robolectric loads.
app_packages=com.garrilix.walk:com.garrilix.answer:com.garrilix.common:com.common.withdraw:com.weldeza.home:com.example.library_mvvm:com.hjq.shape
extra=$(IFS=:; echo "${packages[*]}"):$app_packages
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk $( [ -d src/main/assets ] && echo -A src/main/assets) \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"

# 3. Sources: the first commit's files less those not built yet.
rm -rf $T/src-built; mkdir -p $T/src-built
cp -r src/main/java/. $T/src-built/
{ grep -v '^\s*\(#\|$\)' build-support/unbuilt.txt || true; } | sed 's/\s.*//' | while read -r f; do rm -f "$T/src-built/$f"; done
