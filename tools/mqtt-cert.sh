#!/bin/bash
# Makes the stand-in MQTT broker's TLS key and self-signed certificate (CN and SAN localhost,
# src/test/resources/mqtt/broker.key and broker.crt, which the tests' mosquitto serves) and the
# app's trust store holding that certificate: src/main/res/raw/fork.bks, a BKS store with the
# password that MqttRepository opens it with. BKS comes from BouncyCastle's provider (bcprov from
# Maven Central, taken from the local Maven repository). Run from the repository root.
set -e
dir=src/test/resources/mqtt
bc=$(ls ~/.m2/repository/org/bouncycastle/bcprov-jdk18on/*/bcprov-jdk18on-*.jar | tail -1)
openssl req -x509 -newkey rsa:2048 -nodes -days 36500 -subj /CN=localhost \
    -addext subjectAltName=DNS:localhost,IP:127.0.0.1 -keyout $dir/broker.key -out $dir/broker.crt
rm -f src/main/res/raw/fork.bks
keytool -importcert -noprompt -alias broker -file $dir/broker.crt -keystore src/main/res/raw/fork.bks \
    -storetype BKS -storepass KEYSTORE_PASSWORD -providername BC \
    -providerclass org.bouncycastle.jce.provider.BouncyCastleProvider -providerpath "$bc"
