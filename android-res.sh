#!/usr/bin/env bash
# Build step that the pom runs before compiling: unpacks the support library AARs that Maven copied
# to target/aars, puts their classes beside the app's (androidx.test's beside the tests'), and has
# Debian's aapt make R and the resource apk that Robolectric loads from the app's and the AARs' res.
set -e
cd "$(dirname "$0")/target/aars"
rm -rf x && mkdir -p x test-classes ../classes ../generated-sources/r
for a in *.aar; do
    d=$PWD/x/${a%.aar}
    mkdir "$d" && (cd "$d" && jar xf "../../$a")
    case $a in androidx.test.*) out=test-classes ;; *) out=../classes ;; esac
    (cd "$out" && jar xf "$d/classes.jar")
done
pkgs=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' x/*/AndroidManifest.xml | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --extra-packages "$pkgs" -M ../../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../../src/main/res \
    $(for r in x/*/res; do echo "-S $r"; done) -J ../generated-sources/r -F ../resources.ap_
