#!/bin/sh
# Unpacks the AARs into target/classes; aapt makes R for the app and each AAR, and target/app.apk.
set -e
mkdir -p target/classes
cd target/aar
s= p=
for a in *.aar; do
    d=${a%.aar}
    mkdir -p $d && (cd $d && jar xf ../$a)
    [ -f $d/classes.jar ] && (cd ../classes && jar xf ../aar/$d/classes.jar)
    [ -d $d/res ] && s="$s -S aar/$d/res"
    p="$p:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)"
done
cd .. && mkdir -p r
find aar -path '*/res/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $s \
    -I /usr/share/android-framework-res/framework-res.apk -J r -F app.apk --extra-packages ${p#:}
javac -d classes $(find r -name '*.java')
