#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs, links the resources with aapt into
# R.java and target/res.ap_, tells Robolectric where they are, builds libkeys.so and the stand-in
# server's key store.  Arguments: the resolved AARs (':'-separated), key store path, its password.
set -euo pipefail
cd "$(dirname "$0")/.."
aars=$1 keystore=$2 password=$3
out=target
mkdir -p $out/classes $out/aars $out/generated-sources/r $out/test-classes/com/android/tools
res_args=() packages=()
IFS=':' read -ra files <<<"$aars"
for aar in "${files[@]}"; do
  dir=$out/aars/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $out/classes
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F $out/res.ap_ -J $out/generated-sources/r \
  --extra-packages "$extra"
echo "android_resource_apk=$PWD/$out/res.ap_" > $out/test-classes/com/android/tools/test_config.properties
java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}
gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" -o $out/libkeys.so src/main/c/*.c
if [ ! -f "$keystore" ]; then
  hosts=$(awk '!/^#/ && NF > 1 {for (i = 2; i <= NF; i++) printf "dns:%s,", $i}' stubs/hosts)
  keytool -genkeypair -alias stand-in -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stand-in \
    -ext "SAN=${hosts%,}" -keystore "$keystore" -storepass "$password" -keypass "$password" -noprompt
fi
