/* Stand-in for the Audience Network SDK (an ad service, not rebuilt): lets the app's ad code run. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public final class NativeAdView {
    private NativeAdView() {
    }

    /** The native ad drawn as the same plain placeholder marked "Ad" that a banner shows. */
    public static View render(Context context, NativeAd nativeAd) {
        return new AdView(context, null, AdSize.BANNER_HEIGHT_50);
    }
}
