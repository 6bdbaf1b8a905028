/*
 * Broadcast receiver that tells the chat room manager about network changes. isNetworkConnected
 * asks the connectivity service for the active network. It returns false when there is no service,
 * no active network or any exception. onReceive logs the action, logs the network info extra when
 * present, then passes the context and intent to ChatRoomManager2.onNetworkChanged.
 */
package com.soldeno.lysn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.soldeno.lysn.chatmanage.ChatRoomManager2;

public class NetConnectReciever extends BroadcastReceiver {

    public boolean isNetworkConnected(Context context) {
        boolean connected = false;

        try {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");

            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return connected;

    }

    @Override
    public void onReceive(Context context, Intent _intent) {
        Logger.logInfo("NetConnectReciever", "onReceive(), action is " + _intent.getAction());

        // By operator precedence the && binds only to the Wi-Fi test. A connectivity action always
        // passes, while a Wi-Fi state change passes only when a network is connected; any other
        // action, or a null action, is dropped.
        if (_intent.getAction() != null && (_intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) || _intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION) && isNetworkConnected(context))) {

            NetworkInfo _info = (NetworkInfo)_intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            // The network info extra may be absent, so logging is skipped then, but the manager is
            // still notified below.
            if(_info != null) {
                NetworkInfo.State _stat    = _info.getState();
                String           _extInfo  = _info.getExtraInfo();
                NetworkInfo.DetailedState _detStat = _info.getDetailedState();

                Logger.logInfo("NetConnectReciever", "onReceive(), network type is " + _info.getTypeName());
                Logger.logInfo("NetConnectReciever", "onReceive(), network extInfo is " + _extInfo);
                Logger.logInfo("NetConnectReciever", "onReceive(), network status is " + _stat.toString());
                Logger.logInfo("NetConnectReciever", "onReceive(), network detail status is " + _detStat.toString());
            }

            ChatRoomManager2.getOrCreate(context).onNetworkChanged(context, _intent);

        }

    }

}
