package com.google.firebase.perf.network;

/*
 * Stand-in for Firebase Performance Monitoring's URL connection hook (com.google.firebase:firebase-perf,
 * not served): nothing is measured; the connection is handed back as it is.
 */
public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
