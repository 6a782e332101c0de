#!/usr/bin/env bash
# Compiles the whole tree (all of src/main/java, out-of-build.txt's files included, with stubs/ and R) and
# writes every compiler error to $BUILD_DIR/whole-tree-errors.txt (path:line:col message), one a line.
# Kotlin's errors come first; javac's come once the Kotlin sources compile.
# BUILD_DIR (default target-whole) lets several of these run side by side.
cd "$(dirname "$0")/.." || exit 1
B=$(realpath -m "${BUILD_DIR:-target-whole}")
mkdir -p "$B"
mvn -B compile -Dbuild.dir="$B" -Dapp.src="$PWD/src/main/java" > "$B/whole-tree.log" 2>&1
grep -E '^\[ERROR\] (e: )?(file://)?/' "$B/whole-tree.log" | sed -E 's#^\[ERROR\] (e: )?(file://)?##; s#'"$PWD"'/##' | sort -u > "$B/whole-tree-errors.txt"
echo "$(wc -l < "$B/whole-tree-errors.txt") errors in $(cut -d: -f1 "$B/whole-tree-errors.txt" | sort -u | wc -l) files: $B/whole-tree-errors.txt"
