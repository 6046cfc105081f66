#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks each AAR that copy-dependencies left in target/aar, puts
# its classes into target/classes (on both class paths) and links the app's and the AARs' resources
# with Debian's aapt into R (target/generated-sources/r) and target/resources.ap_ for Robolectric.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/generated-sources/r
res=()
packages=()
for aar in target/aar/*.aar; do
  rm -rf "$aar.d"
  unzip -qo "$aar" -d "$aar.d"
  for jar in "$aar.d"/classes.jar "$aar.d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d target/classes; fi
  done
  if [ -d "$aar.d/res" ]; then res+=(-S "$aar.d/res"); fi
  # Libraries with resources of their own get an R in their own package.
  if [ -s "$aar.d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar.d/AndroidManifest.xml")")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J target/generated-sources/r -F target/resources.ap_
