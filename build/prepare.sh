#!/usr/bin/env bash
# Runs in Maven's generate-sources phase, with the build directory as $1:
#  1. copies src/main/java less the patterns of pending-sources.txt to $1/java-src;
#  2. puts the classes of the unpacked AAR dependencies ($1/aar) on the class path ($1/classes);
#  3. links src/main/res and the AARs' resources with Debian's aapt2 against framework-res.apk,
#     writing R for each package that the code imports, the resource apk and the
#     test_config.properties through which Robolectric loads them.
set -euo pipefail
root="$(cd "$(dirname "$0")/.." && pwd)"
out="$1"
python3 "$root/build/sync_sources.py" "$root" "$out"
bash "$root/build/aapt.sh" "$root" "$out"
