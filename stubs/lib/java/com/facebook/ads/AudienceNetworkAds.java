/* Stand-in for the Audience Network SDK (an ad service, not rebuilt): lets the app's ad code run. */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
