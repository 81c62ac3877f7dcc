#!/usr/bin/env bash
# Starts the stand-in server (stubs/server.py) on this machine and launches the app from its
# launcher activity under Robolectric, pointed at that server; prints the screen it lands on.
set -eu
cd "$(dirname "$0")"
port=${PORT:-8080}
python3 stubs/server.py "$port" &
server=$!
trap 'kill $server' EXIT
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dpeltelin.server=http://127.0.0.1:$port
