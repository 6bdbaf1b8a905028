/*
 * Holds MQTT broker connection settings and builds the broker URL from them.
 */
package com.soldeno.lysn.domains;

public class MqttServerInfo {
    String  mqtthost = null;
    int port;
    int sslport;
    String topic = null;
    String id = null;
    String pwd = null;
    int    sha2sslport;

    public String getId() {
        return id;
    }

    public int getPort() {
        return port;
    }

    public String getPwd() {
        return pwd;
    }

    public int getSslport() {
        return sha2sslport;
    }

    public String getUrl() {
        String url = null;
        if (mqtthost != null && (port != 0 || getSslport() != 0)) {
            if (getSslport() != 0) url = String.format("ssl://%s:%s", mqtthost, Integer.toString(getSslport()));
            else url = String.format("tcp://%s:%s", mqtthost, Integer.toString(port));
        }

        return url;
    }

}
