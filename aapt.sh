# Run by Maven: unpacks the AARs' classes into target/classes and makes R for this project and each AAR.
set -e
cd target
rm -rf aarx generated-sources/r
mkdir -p classes generated-sources/r
res= pkgs=com.tordatec.gg
for a in aar/*.aar; do
  d=aarx/$(basename "$a" .aar)
  mkdir -p "$d" && unzip -qo "$a" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d classes
  [ ! -d "$d/res" ] || { find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +; res="$res -S $d/res"; }
  pkgs=$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" -J generated-sources/r -F resources.ap_
