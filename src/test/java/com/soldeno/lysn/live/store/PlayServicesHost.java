package com.soldeno.lysn.live.store;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: a phone with Google Play services installed, which this Robolectric device
 * lacks. Only the services check answers SUCCESS; billing itself is the stand-in's, which stays
 * unpaid unless a test pays.
 */
@Implements(GoogleApiAvailability.class)
public class PlayServicesHost {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
