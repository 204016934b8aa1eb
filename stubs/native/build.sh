#!/usr/bin/env bash
# Builds the native stand-ins (stubs/native/*.c) for this machine into $1 (default target/native).
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
out=${1:-$here/../../target/native}
mkdir -p "$out"
jdk=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
cc() { gcc -std=gnu99 -O1 -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -o "$out/lib$1.so" "$here/$2" -lm; }
cc mapkit mapkit.c
cc ltkcommon ltkcommon.c
cc nbpal nbpal.c
cc network network.c
cc abservices abservices.c
for lib in stlport_shared abpal nbgm coreservices nbservices; do cc "$lib" empty.c; done
