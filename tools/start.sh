#!/usr/bin/env bash
# The start command: builds, runs the backend stand-in as its own process at the app's server URL
# (port 8089), launches MainActivity under Robolectric (StartApp), which writes
# target/start-screen.png and prints the texts on the home screen, then stops the stand-in.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile
cp=target/test-classes:$(ls ~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar)
java -cp "$cp" com.allator.backend.Backend 8089 > target/backend.log 2>&1 &
backend=$!
trap 'kill $backend 2>/dev/null || true' EXIT
sleep 2
mvn -B -q surefire:test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
