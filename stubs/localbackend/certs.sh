#!/bin/bash
# Local backend stand-in: makes its key and self-signed certificate (server.p12, one name per host
# of the hosts file) and the trust store that holds the certificate (the given path), with keytool.
# Does nothing while both exist and the host list is unchanged. Run by Maven before the tests and by
# LocalBackend.start().   usage: certs.sh TRUSTSTORE [HOSTS]
set -euo pipefail
trust=$1; hosts=${2:-$(dirname "$0")/hosts}; dir=$(dirname "$trust"); pass=changeit
names=$(sed 's/#.*//' "$hosts" | awk '{for (i = 2; i <= NF; i++) print $i}')
list=$(echo $names)
if [ -f "$dir/server.p12" ] && [ -f "$trust" ] && [ "$(cat "$dir/server.hosts" 2>/dev/null)" = "$list" ]; then exit 0; fi
mkdir -p "$dir"; rm -f "$dir/server.p12" "$trust"
kt=${KEYTOOL:-keytool}
"$kt" -genkeypair -alias localbackend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localbackend \
  -ext "SAN=ip:127.0.0.1$(printf ',dns:%s' $names)" -storetype PKCS12 -keystore "$dir/server.p12" -storepass $pass -keypass $pass
"$kt" -exportcert -alias localbackend -file "$dir/server.cer" -keystore "$dir/server.p12" -storepass $pass
"$kt" -importcert -noprompt -alias localbackend -file "$dir/server.cer" -storetype PKCS12 -keystore "$trust" -storepass $pass
echo "$list" > "$dir/server.hosts"
