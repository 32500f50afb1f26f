#!/bin/bash
# Unpacks each AAR of the build (listed by maven-antrun-plugin in target/aars.properties), puts its
# classes in target/classes and makes the R classes and resources.apk with Debian's aapt.
set -e
rm -rf target/aar && mkdir -p target/aar target/classes target/generated-sources/r
res=() packages=()
for aar in $(sed -n 's/^.*:aar=//p' target/aars.properties); do
    dir=target/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d target/classes -x 'META-INF/*'
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    if [ -d "$dir/res" ]; then
        # Debian's aapt reads no <id name=.../>; <item type="id" .../> is its form.
        find "$dir/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$dir/res")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.apk
