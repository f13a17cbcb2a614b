#!/usr/bin/env bash
# The start command: bash build/start.sh [deep-link URI]
# Builds what is needed, then runs the app under Robolectric from LantevexApplication and the
# launcher activity (or the activity that takes the link), prints what the screen shows and saves
# a PNG under build/app/target/start/.
set -euo pipefail
cd "$(dirname "$0")/.."
export MAVEN_OPTS=""
app=com/zalsafen/lantevex/app/LantevexApplication
if grep -q "^src/main/java/$app\.kt" excluded-sources.txt; then
  echo "start: $app.kt is still on excluded-sources.txt:"
  grep "^src/main/java/$app\.kt" excluded-sources.txt
  echo "start: the start path does not compile yet; nothing to launch"
  exit 1
fi
# the back-end replacement (stubs/backend) on a free port of 127.0.0.1; the app's base URLs point at it
mvn -B -q -o -f stubs/backend/pom.xml package -DskipTests 2>/dev/null || mvn -B -q -f stubs/backend/pom.xml package -DskipTests
gson=$(find ~/.m2/repository/com/google/code/gson/gson/2.11.0 -name 'gson-2.11.0.jar' | head -1)
log=$(mktemp)
java -cp "stubs/backend/target/classes:$gson" com.zalsafen.lantevex.backend.BackendServer 0 >"$log" 2>&1 &
backend=$!
trap 'kill $backend 2>/dev/null' EXIT
for _ in $(seq 50); do grep -q "listening on" "$log" && break; sleep 0.2; done
url=$(grep -o "http://127.0.0.1:[0-9]*" "$log" | head -1)
echo "start: back end at $url"
# one reactor run: the modules resolve from each other's target/ (nothing is installed in ~/.m2)
# -Dtest runs the start alone (build/app/pom.xml: the one-test profile); Kotlin recompiles only what changed since the last start
mvn -B -q test -Dtest=LantevexStart -Dsurefire.failIfNoSpecifiedTests=false -Dkotlin.compiler.incremental=true \
  -Dlantevex.deeplink="${1:-}" -Dlantevex.backend.url="$url" -DtrimStackTrace=false
