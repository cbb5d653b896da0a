#!/usr/bin/env bash
# Starts the back-end stand-in and runs the app from its launcher activity under Robolectric.
# Usage: bash start.sh [ActivityName]   (e.g. bash start.sh FileUploaderActivity)
set -e
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -Drobolectric.usePreinstrumentedJars=false \
    -cp "target/test-classes:target/classes:$(cat target/classpath.txt):target/aar/monitor/classes.jar" \
    com.cybenor.realzambiajobs.AppLauncher "$@"
