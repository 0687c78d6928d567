#!/usr/bin/env bash
# Run by Maven in generate-sources (pom.xml): copies the sources that are built, compiles the
# resources of the app and of each unpacked AAR with Debian's aapt2, links them into one apk with
# R for every package, and tells Robolectric where that apk is.
set -euo pipefail
target=${1:-target}
mkdir -p "$target" && target=$(cd "$target" && pwd)
aapt2=${AAPT2:-/usr/lib/android-sdk/build-tools/debian/aapt2}
framework=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
app_package=com.assameseshaadi.android

# 1. Sources: src/main/java less the files on tools/not-built.txt.
rm -rf "$target/src-built"
mkdir -p "$target/src-built"
(cd src/main/java && find . -type f | sed 's|^\./||' | sort) > "$target/all-sources.txt"
{ grep -v '^#' tools/not-built.txt || true; } | sed '/^$/d; s|^src/main/java/||' | sort > "$target/not-built.txt"
comm -23 "$target/all-sources.txt" "$target/not-built.txt" |
  (cd src/main/java && xargs -r cp --parents -t "$target/src-built")

# 2. AARs (copied by maven-dependency-plugin): each unpacked, all their classes in one folder.
rm -rf "$target/aar-classes" "$target"/aar/*/
mkdir -p "$target/aar-classes"
for aar in "$target"/aar/*.aar; do
  dir=${aar%.aar}
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  # Keeps the Kotlin module files, through which top-level functions of Kotlin libraries are found.
  (cd "$target/aar-classes" && jar xf "$dir/classes.jar" && { [ ! -d META-INF ] || find META-INF -type f ! -name "*.kotlin_module" -delete; })
done

# 3. Resources: one compiled zip per library, one for the app, then one link.
rm -rf "$target/aapt" "$target/generated-sources/r"
mkdir -p "$target/aapt" "$target/generated-sources/r"
libs=()
packages=()
for dir in "$target"/aar/*/; do
  name=$(basename "$dir")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    "$aapt2" compile --dir "$dir/res" -o "$target/aapt/$name.zip"
    libs+=(-R "$target/aapt/$name.zip")
  fi
done
"$aapt2" compile --dir src/main/res -o "$target/aapt/app.zip"
extra=$(IFS=:; echo "${packages[*]}:$(paste -sd: tools/r-packages.txt)")
"$aapt2" link -I "$framework" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${libs[@]}" -R "$target/aapt/app.zip" --java "$target/generated-sources/r" \
  --extra-packages "$extra" -o "$target/app.apk"

# 4. Robolectric reads the apk in its default resource mode.
mkdir -p "$target/test-classes/com/android/tools"
printf 'android_resource_apk=%s\nandroid_custom_package=%s\n' "$target/app.apk" "$app_package" \
  > "$target/test-classes/com/android/tools/test_config.properties"
