#!/bin/sh
# STAND-IN (stubs/): the next-id counter of the admission host, run through the SSH stand-in
# (UtilesTerminalSsh.getSiguienteID). Keeps one counter per key in target/contadores/<key> (relative
# to the repository) and answers "RES: n" with the next value, or "ERROR: text".
clave="$1"
case "$clave" in
  ''|*/*|.*) echo "ERROR: clave no valida: $clave"; exit 0 ;;
esac
dir="$(dirname "$0")/../../target/contadores"
mkdir -p "$dir" || { echo "ERROR: no se puede crear $dir"; exit 0; }
(
  flock 9
  n=$(cat "$dir/$clave" 2>/dev/null || echo 0)
  n=$((n + 1))
  echo "$n" > "$dir/$clave"
  echo "RES: $n"
) 9> "$dir/.bloqueo"
