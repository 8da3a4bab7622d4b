#!/bin/sh
# One command from a clean checkout:  sh build.sh [clean] [mvn goals...]   (default goal: test)
# Plain Maven cannot use AARs. Before running mvn this script
#  1. builds a code-less Maven extension (tools/aar-type) that makes type "aar" resolve as a
#     class-path .jar, and an empty parent POM target/aligned-pom.xml;
#  2. aligns versions as Gradle would (the highest version anything asks for wins), writing them
#     into that parent POM and re-reading the dependency tree until nothing changes;
#  3. fetches every AAR of the tree and stores its classes.jar (+ libs/*.jar) as that artifact's
#     .jar in the file repository target/aar-repo, which pom.xml declares;
#  4. runs Debian's aapt over app + AAR resources: R.java for the app and every library package,
#     and target/app.ap_ (binary resources) for Robolectric.
# Needs Debian's aapt and android-framework-res (installed below if missing; run as root), unzip, jar.
set -eu
cd "$(dirname "$0")"
# "clean" is done here: mvn clean would delete what this script prepares in target/
if [ "${1:-}" = clean ]; then rm -rf target; shift; fi
[ $# -gt 0 ] || set -- test
REPO=target/aar-repo
M2=${M2_REPO:-$HOME/.m2/repository}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MVN="mvn -q -B -Dstyle.color=never"
if ! command -v aapt > /dev/null || [ ! -f $FRAMEWORK ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res
fi

# nothing to redo while pom.xml, the manifest, res/ and assets/ are older than the last preparation
if [ -f target/prepared ] && [ -z "$(find pom.xml src/main/AndroidManifest.xml src/main/res $(ls -d src/main/assets 2>/dev/null) -newer target/prepared | head -1)" ]; then
  exec mvn -B "$@"
fi
rm -rf target/aar target/generated-sources/r
mkdir -p $REPO/local/aar-type/1 target/aar target/generated-sources/r

# 1. the extension (only META-INF/plexus/components.xml) and the parent POM
(cd tools/aar-type && jar cfM ../../$REPO/local/aar-type/1/aar-type-1.jar META-INF); rm -rf "$M2/local/aar-type"
echo '<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>aar-type</artifactId><version>1</version></project>' \
  > $REPO/local/aar-type/1/aar-type-1.pom
parent() {
  { echo '<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>aligned</artifactId><version>1</version><packaging>pom</packaging><dependencyManagement><dependencies>'
    if [ -f target/pins.txt ]; then while read ga v; do
      echo "<dependency><groupId>${ga%%:*}</groupId><artifactId>${ga#*:}</artifactId><version>$v</version></dependency>"; done < target/pins.txt; fi
    echo '</dependencies></dependencyManagement></project>'; } > target/aligned-pom.xml
}
rm -f target/pins.txt; parent

# 2. "g:a version" for every version anything asks for; keep the highest per module, except
#    that <align.GROUP>VERSION</align.GROUP> in pom.xml pins every module of GROUP (androidx
#    groups are released together; Gradle learns that from .module files, Maven cannot)
GROUPS=$(sed -n 's#.*<align\.\([^>]*\)>\([^<]*\)</align\..*#\1 \2#p' pom.xml | tr '\n' ' ')
highest() {
  sort -k1,1 -k2,2V | awk -v groups="$GROUPS" '
    BEGIN { n = split(groups, g, " "); for (i = 1; i < n; i += 2) grp[g[i]] = g[i + 1] }
    { m[$1] = $2 }
    END { for (k in m) { gr = k; sub(/:.*/, "", gr); print k, (gr in grp ? grp[gr] : m[k]) } }' | sort
}
for i in 1 2 3 4 5 6 7 8 9 10; do
  if $MVN dependency:tree -Dverbose -DoutputFile=target/tree.txt > target/tree.log 2>&1; then
    sed -e 's/^[-+|\\ ]*(\{0,1\}//' -e 's/[][]//g' target/tree.txt | awk '{
      n = split($1, c, ":"); if (n < 5) next; print c[1] ":" c[2], c[n - 1]
      if (match($0, /managed from [^;) ]+/)) { v = substr($0, RSTART + 13, RLENGTH - 13); sub(/.*,/, "", v); print c[1] ":" c[2], v } }'
  else # exact ranges that clash ([2.4.1,2.4.1] vs [2.8.3,2.8.3]): take the highest
    grep -q 'Could not resolve version conflict' target/tree.log || { cat target/tree.log; exit 1; }
    grep -o '[A-Za-z0-9_.-]*:[A-Za-z0-9_.-]*:[a-z]*:\[\{0,1\}[0-9][A-Za-z0-9_.-]*' target/tree.log | tr -d '[' |
      awk -F: '{print $1 ":" $2, $4}'
  fi > target/wanted.txt
  cat target/wanted.txt $(ls target/pins.txt 2>/dev/null) | highest > target/pins.new
  if [ -f target/pins.txt ] && cmp -s target/pins.new target/pins.txt; then break; fi
  mv target/pins.new target/pins.txt; parent
done

# 3. the AARs among the winners: declared type aar, or POM packaging aar
grep -v '^[-+|\\ ]*(' target/tree.txt | sed -n 's/^[-+|\\ ]*//p' | awk -F: 'NF == 5 {print $1 ":" $2 ":" $3 ":" $4 ":"} NF >= 6 {print $1 ":" $2 ":" $3 ":" $5 ":" $4}' | sort -u |
while IFS=: read g a t v c; do   # c: the classifier, if any (sqldelight's android-driver: release)
  if [ "$t" = aar ] || grep -q '<packaging>aar</packaging>' "$M2/$(echo $g | tr . /)/$a/$v/$a-$v.pom" 2>/dev/null; then
    echo "$g:$a:$v:$c"; fi
done > target/aars.txt
# fetch them with a throw-away POM (no extension there, so type aar = the .aar file) ...
{ echo '<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>aars</artifactId><version>1</version><dependencies>'
  while IFS=: read g a v c; do
    echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><classifier>$c</classifier><type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  done < target/aars.txt
  echo '</dependencies></project>'; } > target/aars-pom.xml
$MVN -f target/aars-pom.xml org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies \
  -Dmdep.useRepositoryLayout=true -DoutputDirectory=aar-repo
# ... store each one's code as its .jar; unpack res/ and the manifest for aapt
RES=""; PKGS=""
while IFS=: read g a v c; do
  aar=$REPO/$(echo $g | tr . /)/$a/$v/$a-$v${c:+-$c}.aar; dir=target/aar/$g-$a
  rm -f "$M2/$(echo $g | tr . /)/$a/$v/$a-$v${c:+-$c}.jar"   # Maven keeps a copy there: renew it
  rm -rf target/cls; mkdir -p target/cls
  unzip -q -o $aar 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d $dir 2>/dev/null || true
  for j in $dir/classes.jar $dir/libs/*.jar; do if [ -f $j ]; then unzip -q -o $j -d target/cls; fi; done
  jar cfM ${aar%.aar}.jar -C target/cls .
  # Debian's aapt (v1, API 29 framework) knows neither the <id name=".."/> shorthand of newer
  # AARs, nor a format on android: attrs (constraintlayout), nor android:lStar (API 31, in
  # androidx.core) and android:windowSplashScreen* (API 31, splashscreen's values-v31 file):
  # rewrite the first two, drop the others
  if [ -d $dir/res ]; then RES="$RES -S $dir/res"
    find $dir/res -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name=#<item type="id" name=#g' -e '/<attr name="android:lStar"/d' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    grep -rl 'android:windowSplashScreen' $dir/res | xargs rm -f
    # material's layouts name ids before declaring them, which aapt v1 refuses
    find $dir/res -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml | head -1)"
done < target/aars.txt

# 4. resources: app res first, AAR res as overlays; R.java for the app and each library package;
#    assets go into app.ap_ too
ASSETS=""; if [ -d src/main/assets ]; then ASSETS="-A src/main/assets"; fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res $RES $ASSETS -I $FRAMEWORK \
  -J target/generated-sources/r --extra-packages "${PKGS#:}" -F target/app.ap_
touch target/prepared

exec mvn -B "$@"
