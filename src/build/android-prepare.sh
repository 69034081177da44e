#!/usr/bin/env bash
# Android steps of the Maven build, run by exec-maven-plugin in the generate-sources phase.
#
# Input: the AARs that maven-dependency-plugin:copy-dependencies copied (repository layout) to
#   target/aar-files/main (compile scope) and target/aar-files/test (test scope).
# 1. unpacks each AAR to target/aar/<group path>/<artifactId>/<version>/
# 2. copies the classes of its classes.jar and libs/*.jar into target/classes (main AARs) or
#    target/test-classes (test AARs), so that javac, surefire and Robolectric see them
# 3. runs aapt over src/main/res (first, so it wins) and every AAR's res/: R.java for the app
#    package and for each library package whose R.txt is not empty, plus the binary resources
#    apk (resources.arsc, compiled XML, manifest) that Robolectric loads.
#    R.java files are only rewritten when their content changed, so javac's stale check keeps
#    working between builds.
#
# usage: android-prepare.sh <AndroidManifest.xml> <app res dir> <build dir> <framework-res.apk>
#                           <R.java output dir> <resources apk to write>
set -euo pipefail

manifest=$1
app_res=$2
target=$3
framework=$4
rdir=$5
apk=$6

files=$target/aar-files
unpacked=$target/aar

if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$framework" ]; then
  echo "aapt or $framework missing: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

# extract <zip> <dest dir>: unzip where available (Debian package unzip), else the JDK's jar tool
extract() {
  if command -v unzip >/dev/null 2>&1; then
    unzip -q -o "$1" -d "$2"
  else
    (cd "$2" && jar xf "$1")
  fi
}

app_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)

res_args=(-S "$app_res")
packages=()

for scope in main test; do
  [ -d "$files/$scope" ] || continue
  if [ "$scope" = main ]; then classes=$target/classes; else classes=$target/test-classes; fi
  mkdir -p "$classes"
  while IFS= read -r aar; do
    rel=${aar#"$files/$scope/"}
    dir=$unpacked/$(dirname "$rel")
    # 1. unpack (again only if the AAR is newer)
    if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir"
      mkdir -p "$dir/classes"
      extract "$aar" "$dir"
      for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$j" ]; then extract "$j" "$dir/classes"; fi
      done
      rm -rf "$dir/classes/META-INF"
      touch "$dir/.unpacked"
    fi
    # 2. classes onto the class path
    cp -R -p "$dir/classes/." "$classes/"
    # 3. collect resources and R packages
    if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f -print -quit)" ]; then
      res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
      if [ -n "$pkg" ] && [ "$pkg" != "$app_package" ]; then packages+=("$pkg"); fi
    fi
  done < <(find "$files/$scope" -name '*.aar' | sort)
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

out=$target/aapt-out
rm -rf "$out"
mkdir -p "$out" "$rdir"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$manifest" \
  -I "$framework" \
  "${res_args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$out" \
  -F "$apk"
{ set +x; } 2>/dev/null

# copy the R.java files whose content changed, drop those aapt no longer writes
(cd "$out" && find . -name '*.java') | while IFS= read -r f; do
  if ! cmp -s "$out/$f" "$rdir/$f"; then
    mkdir -p "$(dirname "$rdir/$f")"
    cp "$out/$f" "$rdir/$f"
  fi
done
(cd "$rdir" && find . -name '*.java') | while IFS= read -r f; do
  if [ ! -f "$out/$f" ]; then rm -f "$rdir/$f"; fi
done
