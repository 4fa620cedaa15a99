#!/usr/bin/env bash
# Run by the build (generate-sources): Maven puts no AAR on a class path, so each AAR that
# maven-dependency-plugin copied to target/aars is unpacked, its classes.jar goes into
# target/classes, and its res/ is linked with the app's own in one aapt run. That run writes R for
# the app and for the library packages, and the resource apk that Robolectric loads.
set -eu
mkdir -p target/classes target/generated-sources/r
for aar in target/aars/*.aar; do
    dir=${aar%.aar}
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../$(basename "$aar")")
    (cd target/classes && jar xf "../../$dir/classes.jar")
done
packages=$(sed -n 's/.*package="\([a-z0-9.]*\)".*/\1/p' target/aars/*/AndroidManifest.xml | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
    $(printf ' -S %s' target/aars/*/res) --extra-packages "$packages" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_
