#!/bin/bash
# Local backend stand-in: writes, beside the given trust store, this build's hosts file (the hosts
# of stubs/localbackend/hosts at one loopback address 127.x.y.z derived from the folder, so builds
# in other folders can run their own server at the same time), the server's key and self-signed
# certificate (server.p12, one name per host) and the trust store that holds the certificate, with
# keytool. Does nothing while they are current. Run by Maven before the tests.
# usage: certs.sh TRUSTSTORE [HOSTS]
set -euo pipefail
trust=$1; hosts=${2:-$(dirname "$0")/hosts}; dir=$(dirname "$trust"); pass=changeit
mkdir -p "$dir"; dir=$(cd "$dir" && pwd)
n=$(printf %s "$dir" | cksum | cut -d' ' -f1)
ip=127.$(( (n >> 16) % 256 )).$(( (n >> 8) % 256 )).$(( n % 254 + 1 ))
names=$(sed 's/#.*//' "$hosts" | awk '{for (i = 2; i <= NF; i++) print $i}')
list="$ip $(echo $names)"
if [ -f "$dir/server.p12" ] && [ -f "$trust" ] && [ -f "$dir/hosts" ] && [ "$(cat "$dir/server.hosts" 2>/dev/null)" = "$list" ]; then exit 0; fi
rm -f "$dir/server.p12" "$trust"
sed "s/^127\.0\.0\.1\b/$ip/" "$hosts" > "$dir/hosts"
kt=keytool
"$kt" -genkeypair -alias localbackend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localbackend \
  -ext "SAN=ip:$ip$(printf ',dns:%s' $names)" -storetype PKCS12 -keystore "$dir/server.p12" -storepass $pass -keypass $pass
"$kt" -exportcert -alias localbackend -file "$dir/server.cer" -keystore "$dir/server.p12" -storepass $pass
"$kt" -importcert -noprompt -alias localbackend -file "$dir/server.cer" -storetype PKCS12 -keystore "$trust" -storepass $pass
echo "$list" > "$dir/server.hosts"
