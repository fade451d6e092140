#!/usr/bin/env bash
# Copies the first commit's source tree to the directory the compilers read, less the files that
# the list names (one path a line, relative to the project root; blank lines and # comments skipped).
# usage: main-sources.sh SOURCE_DIR LIST_FILE OUT_DIR
set -euo pipefail
SRC=$1 LIST=$2 OUT=$3
rm -rf "$OUT" && mkdir -p "$OUT"
cp -r "$SRC"/. "$OUT"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$LIST" | while read -r p; do
  [ -n "$p" ] || continue
  f=$OUT/${p#"$SRC"/}
  [ -f "$f" ] || { echo "not-built list names a missing file: $p" >&2; exit 1; }
  rm "$f"
done
