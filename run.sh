#!/usr/bin/env bash
# Starts the app in Robolectric, its host here, from the manifest's launcher activity, with the
# stub config server of stubs/server answering on 127.0.0.1:8765 (R.string.link_sever), and
# prints the screens it reaches and the settings it stored.
set -euo pipefail
cd "$(dirname "$0")"
python3 -m http.server 8765 --bind 127.0.0.1 --directory stubs/server >/dev/null 2>&1 &
server=$!
trap 'kill $server' EXIT
for _ in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/8765) 2>/dev/null && break; sleep 0.2; done
mvn -B -q test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false
