#!/usr/bin/env bash
# Rewrites the compiler's include list in pom.xml (between INCLUDES BEGIN/END) with every file of
# src/main/java that compiles today: javac runs over the tree, files with errors drop out, and this
# repeats until what is left compiles. A folder whose files all compile is listed as dir/*.java.
# Run from the project folder after `mvn -B -q generate-sources` (for R and the support classes).
set -eu
cd "$(dirname "$0")/.."
w=$(mktemp -d)
cp="$HOME/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar"
mvn -q -B dependency:build-classpath -Dmdep.outputFile="$w/cp" >/dev/null && cp="$cp:$(cat "$w/cp")"
mkdir -p "$w/support"
for aar in support-core-ui support-compat; do (cd "$w/support" && unzip -qo "$OLDPWD/target/aar/$aar/classes.jar"); done
cp="$cp:$w/support"
find src/main/java -name '*.java' | sort > "$w/all"
cp "$w/all" "$w/cur"
find stubs target/generated-sources -name '*.java' > "$w/extra"
while :; do
  rm -rf "$w/cls"; mkdir "$w/cls"
  cat "$w/cur" "$w/extra" > "$w/srcs"
  javac -nowarn -J-Xmx4g -Xmaxerrs 1000000 -proc:none -implicit:none -sourcepath /nonexistent \
    -d "$w/cls" -cp "$cp" @"$w/srcs" > "$w/log" 2>&1 || true
  grep -oE '^[^ :]+\.java(:[0-9]+)?: error' "$w/log" | cut -d: -f1 | sort -u > "$w/bad"
  [ -s "$w/bad" ] || break
  comm -23 "$w/cur" "$w/bad" > "$w/next"
  cmp -s "$w/next" "$w/cur" && { echo "errors outside src/main/java:"; head "$w/bad"; exit 1; }
  mv "$w/next" "$w/cur"
done
sed -i 's|^src/main/java/||' "$w/all" "$w/cur"
for d in $(sed 's|/[^/]*$||' "$w/cur" | sort -u); do
  if [ "$(grep -c "^$d/[^/]*$" "$w/all")" = "$(grep -c "^$d/[^/]*$" "$w/cur")" ]; then
    echo "            <include>$d/*.java</include>"
  else
    grep "^$d/[^/]*$" "$w/cur" | sed 's|.*|            <include>&</include>|'
  fi
done > "$w/inc"
awk -v inc="$w/inc" '
  /<!-- INCLUDES BEGIN -->/ { print; while ((getline l < inc) > 0) print l; skip = 1; next }
  /<!-- INCLUDES END -->/ { skip = 0 }
  !skip { print }' pom.xml > "$w/pom" && cp "$w/pom" pom.xml
echo "$(wc -l < "$w/cur") of $(wc -l < "$w/all") files compile"
