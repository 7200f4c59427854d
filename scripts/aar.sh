#!/usr/bin/env bash
# Unpacks the classes of every AAR that maven-dependency-plugin copied into target/aar/{main,test}
# onto the class path: main into target/classes, test into target/test-classes.
set -e
cd "$(dirname "$0")/.."
command -v unzip >/dev/null || apt-get install -y unzip >/dev/null
unpack() {
  local from=$1 to=$2
  mkdir -p "$to"
  for aar in "$from"/*.aar; do
    [ -e "$aar" ] || continue
    local tmp
    tmp=$(mktemp -d)
    unzip -qo "$aar" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$to"
    done
    rm -rf "$tmp"
  done
}
unpack target/aar/main target/classes
unpack target/aar/test target/test-classes
