#!/usr/bin/env bash
# Compiles the whole tree (all of src/main/java, out-of-build.txt's files included, with stubs/ and R) and
# writes every compiler error to $BUILD_DIR/whole-tree-errors.txt (path:line:col message), one a line.
# Kotlin reports its files' errors; while it fails, javac can't see the Kotlin classes, so a second pass
# compiles the Java files alone against what the last build compiled (target/classes): there, a "cannot find
# symbol" for a Kotlin class of the tree is only that. BUILD_DIR (default target-whole) lets several run at once.
cd "$(dirname "$0")/.." || exit 1
B=$(realpath -m "${BUILD_DIR:-target-whole}")
mkdir -p "$B"
mvn -B compile -Dbuild.dir="$B" -Dapp.all=true > "$B/whole-tree.log" 2>&1
ok=$?
grep -E '^\[ERROR\] (e: )?(file://)?/' "$B/whole-tree.log" | sed -E 's#^\[ERROR\] (e: )?(file://)?##; s#'"$B"'/app-src/main/#src/main/java/#; s#'"$B"'/app-src/stubs/#stubs/#' | sort -u > "$B/whole-tree-errors.txt"
if [ $ok != 0 ] && grep -q "kotlin-maven-plugin.*compile" "$B/whole-tree.log"; then
  mvn -B -q dependency:build-classpath -Dbuild.dir="$B" -Dmdep.outputFile="$B/cp.txt" >/dev/null 2>&1
  find src/main/java stubs -name '*.java' > "$B/java-files.txt" 2>/dev/null
  rm -rf "$B/javac-out"; mkdir -p "$B/javac-out"
  lombok=$(tr ':' '\n' < "$B/cp.txt" | grep '/lombok-' | head -1)
  javac -nowarn -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW -encoding UTF-8 -d "$B/javac-out" -processorpath "$lombok" \
    -cp "$PWD/target/classes:$B/classes:$(cat "$B/cp.txt")" \
    -sourcepath "src/main/java:stubs:$B/generated-sources/r" @"$B/java-files.txt" 2>&1 \
    | awk '/^(src\/main\/java|stubs)\/.*\.java:[0-9]+: error:/ { if (e) print e; e = $0; next }
           /^  symbol: / && e { sub(/^ +/, ""); e = e " (" $0 ")"; print e; e = ""; next }
           /^[^ ]/ { if (e) print e; e = "" } END { if (e) print e }' \
    | sed -E 's#^([^:]+):([0-9]+): error: #\1:\2 (javac) #' | sort -u >> "$B/whole-tree-errors.txt"
fi
echo "$(wc -l < "$B/whole-tree-errors.txt") errors in $(cut -d: -f1 "$B/whole-tree-errors.txt" | sort -u | wc -l) files: $B/whole-tree-errors.txt"
