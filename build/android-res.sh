#!/bin/sh
# Unpacks the support library AARs that maven-dependency-plugin copied into target/aar (their
# classes into target/classes, the test-only ones into target/test-classes), then runs Debian's
# aapt over the app's res and each AAR's res: R.java for the app and every library package, and
# target/resources.ap_, the binary resources Robolectric loads.
set -e
FRAMEWORK="$1"
T=target
rm -rf "$T/aar-unpacked" "$T/generated-sources/r"
mkdir -p "$T/aar-unpacked" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
RES=""
PKGS=""
for scope in main test; do
  out="$T/classes"
  [ "$scope" = test ] && out="$T/test-classes"
  for aar in "$T/aar/$scope"/*.aar; do
    [ -f "$aar" ] || continue
    d="$T/aar-unpacked/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$out" -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/*'
    done
    [ "$scope" = main ] || continue
    [ -d "$d/res" ] && RES="$RES -S $d/res"
    if [ -s "$d/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
      PKGS="$PKGS:$pkg"
    fi
  done
done
ASSETS=""
[ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res $RES $ASSETS \
  --extra-packages "${PKGS#:}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
