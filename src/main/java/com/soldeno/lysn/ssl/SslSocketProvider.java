/*
 * Builds TLS socket factories from BKS keystores stored as raw resources. loadTrustSocketFactory
 * uses the store as trust material, loadKeySocketFactory as client key material. Both log any
 * failure and return a factory or null instead of throwing.
 */
package com.soldeno.lysn.ssl;

import android.content.Context;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class SslSocketProvider {

    /**
     * Created on the first getInstance call; later calls ignore their context argument.
     */
    private static SslSocketProvider instance = null;

    private Context context = null;

    /**
     * Kept between calls to loadTrustSocketFactory, so a failed call returns the factory from an
     * earlier successful call, or null.
     */
    private SSLSocketFactory socketFactory = null;

    public SslSocketProvider(Context context) {
        this.context = context;
    }

    public static SslSocketProvider getInstance(Context context) {
        if (instance == null) {
            instance = new SslSocketProvider(context);
        }
        return instance;
    }

    /**
     * Loads the keystore, builds trust managers from it, and creates a TLS context. The null first
     * argument to init leaves the default key managers in place.
     */
    public SSLSocketFactory loadTrustSocketFactory(int resId,String keystorePassword) {

        try {

            KeyStore localTrustStore = KeyStore.getInstance("BKS");
            InputStream in = context.getResources().openRawResource(resId);
            try {
                localTrustStore.load(in, keystorePassword.toCharArray());
            } finally {
                // Closed in finally so the resource stream is released even when the password or
                // format is rejected.
                in.close();
            }

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(localTrustStore);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            socketFactory = sslContext.getSocketFactory();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return socketFactory;
    }

    /**
     * Unlike loadTrustSocketFactory, it uses a local result, so any failure returns null. The
     * keystore password also unlocks the private keys.
     */
    public SSLSocketFactory loadKeySocketFactory(int resId, String keystorePassword) {

        SSLSocketFactory socketFactory = null;

        try {

            KeyStore localTrustStore = KeyStore.getInstance("BKS");
            InputStream in = context.getResources().openRawResource(resId);
            try {
                localTrustStore.load(in, keystorePassword.toCharArray());
            } finally {
                in.close();
            }

            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(localTrustStore, keystorePassword.toCharArray());

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null trust-manager array keeps the default trust managers.
            sslContext.init(keyManagerFactory.getKeyManagers(), null, new SecureRandom());
            socketFactory = sslContext.getSocketFactory();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return socketFactory;
    }

} // end class SslSocketProvider
