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
  echo "start: the start path does not compile yet (issue 'Part P00'); nothing to launch"
  exit 1
fi
# one reactor run: the modules resolve from each other's target/ (nothing is installed in ~/.m2)
mvn -B -q test -Dtest=LantevexStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Dlantevex.deeplink="${1:-}" -DtrimStackTrace=false
