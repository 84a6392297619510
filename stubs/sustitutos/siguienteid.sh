#!/bin/sh
# STAND-IN (stubs/): the next-id counter of the admission host, run through the SSH stand-in
# (UtilesTerminalSsh.getSiguienteID). Keeps one counter per key in target/contadores/<key> (relative
# to the repository) and answers "RES: n" with the next value.
dir="$(dirname "$0")/../../target/contadores"
mkdir -p "$dir"
n=$(cat "$dir/$1" 2>/dev/null || echo 0)
n=$((n + 1))
echo "$n" > "$dir/$1"
echo "RES: $n"
