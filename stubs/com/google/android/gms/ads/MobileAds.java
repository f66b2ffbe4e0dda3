// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): no network, no real ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    // There is no ad service to start.
    public static void initialize(Context context, String applicationId) {
    }
}
