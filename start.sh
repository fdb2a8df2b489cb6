#!/bin/sh
# The start command: runs the app from its launcher under Robolectric and saves the screen as
# target/screen-launcher.png; given a view id of the launcher (./start.sh Album), taps it and saves
# the screen that opens as target/screen-<id>.png. Robolectric draws real pixels with its native
# graphics, which it publishes for x86-64 Linux only; elsewhere the pictures stay blank.
cd "$(dirname "$0")"
mode=LEGACY
[ "$(uname -s)-$(uname -m)" = Linux-x86_64 ] && mode=NATIVE
exec mvn -q test -Dtest=StartApp -Dbutton="$1" -Drobolectric.graphicsMode=$mode
