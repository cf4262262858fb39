#!/usr/bin/env bash
# Starts the stand-in game with the mod (see the README): bash stubs/start.sh [game folder]
# The game folder defaults to run/ under the current folder; actions are read from standard input.
set -e
REPO="$(cd "$(dirname "$0")/.." && pwd)"
mvn -B -q -f "$REPO/pom.xml" compile >&2
exec java -cp "$REPO/target/classes:$(cat "$REPO/target/classpath.txt")" net.fabricmc.loader.impl.Knot "$@"
