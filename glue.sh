#!/bin/bash
# Build glue, run by Maven before javac: the AndroidX and Material libraries' classes, the
# resources linked by Debian's aapt v1 (R, target/app.ap_) for Robolectric, the jat-lib stand-in.
set -e
T=$PWD/target A=$PWD/target/aar
# group:artifact:version[:type[:test]]; a left-out group is androidx.<artifact up to "-">. Resource
# libraries first, in aapt's order: the first -S that defines a resource wins.
LIBS="navigation-ui:2.3.5 com.google.android.material:material:1.4.0 preference:1.1.1
navigation-fragment:2.3.5 navigation-runtime:2.3.5 navigation-common:2.3.5 viewpager2:1.0.0
appcompat:1.3.1 appcompat-resources:1.3.1 constraintlayout:2.0.1 coordinatorlayout:1.1.0
drawerlayout:1.1.1 recyclerview:1.2.1 fragment:1.3.6 activity:1.2.4 transition:1.3.0 cardview:1.0.0
dynamicanimation:1.0.0 vectordrawable-animated:1.1.0 vectordrawable:1.1.0
lifecycle-viewmodel-savedstate:2.3.1 lifecycle-viewmodel:2.3.1 lifecycle-runtime:2.3.1
savedstate:1.1.0 customview:1.1.0 core:1.6.0 annotation-experimental:1.1.0 lifecycle-livedata:2.3.1
lifecycle-livedata-core:2.3.1 androidx.arch.core:core-runtime:2.1.0 tracing:1.0.0 interpolator:1.0.0
viewpager:1.0.0 loader:1.0.0 versionedparcelable:1.1.1 cursoradapter:1.0.0 documentfile:1.0.0
annotation:1.2.0:jar collection:1.1.0:jar lifecycle-common:2.3.1:jar
androidx.arch.core:core-common:2.1.0:jar constraintlayout-solver:2.0.1:jar
androidx.test:monitor:1.8.0:aar:test androidx.test.espresso:espresso-idling-resource:3.7.0:aar:test"
lib() { IFS=: read g a v t s <<< "$1"; [[ $g == *.* ]] || { s=$t t=$v v=$a a=$g g=androidx.${g%%-*}; }; }
if [ ! -f $A/done ]; then
  rm -rf $A && mkdir -p $A
  { echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>'
    for l in $LIBS; do lib $l
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>${t:-aar}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done; echo '</dependencies></project>'; } > $A/pom.xml
  mvn -q -f $A/pom.xml dependency:copy-dependencies -DoutputDirectory=$A
  touch $A/done
fi
rm -rf $T/res $T/gen && mkdir -p $T/res $T/gen $T/lib $T/classes $T/test-classes/com/android/tools
cp -r src/main/res $T/res/app
S="-S $T/res/app"
for l in $LIBS; do lib $l
  out=$T/classes; [ "$s" ] && out=$T/test-classes
  if [ "$t" = jar ]; then unzip -qo $A/$a-$v.jar -d $out; continue; fi
  d=$A/$a; [ -d $d ] || unzip -qo $A/$a-$v.aar -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $out; done
  if [ -d $d/res ]; then cp -r $d/res $T/res/$a; S="$S -S $T/res/$a"; fi
  [ -s $d/R.txt ] && P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
# What aapt v1 rejects or mislinks: <id> items, re-declared android attributes, forward @id references
sed -i -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
  -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' $T/res/*/values*/*.xml
{ echo '<resources>'; grep -rhoE '@\+id/[A-Za-z0-9_]+' $T/res | sort -u | sed 's|@+id/\(.*\)|<item type="id" name="\1"/>|'
  echo '</resources>'; } > $T/res/app/values/glue_ids.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk $S --extra-packages ${P#:} -J $T/gen -F $T/app.ap_
gcc -shared -fPIC -o $T/lib/libjat-lib.so stubs/jat/jat-lib.c
echo "android_resource_apk=$T/app.ap_" > $T/test-classes/com/android/tools/test_config.properties
