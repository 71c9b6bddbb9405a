package com.SR.CakeWallpaper.utils;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Holds one interstitial shared app-wide through a static field; all methods below act on that
 * single instance.
 */
public class AdsClass {
    public static InterstitialAd interstitialAd;

    /**
     * The instance is created only on the first call; later calls reuse it, start another load and
     * replace its listener.
     */
    public static void initAds(Context ctx) {
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(ctx, userManager.Interstitial);
        }
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Any load failure starts a new load straight away.
                interstitialAd.loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
    }

    public static void onDestroy() {
        if (interstitialAd != null)
            interstitialAd.destroy();
    }


    /**
     * False until initAds has created interstitialAd.
     */
    public static boolean AdsIsLoaded() {
        return interstitialAd != null && interstitialAd.isAdLoaded();
    }

    /**
     * Does nothing until initAds has run; it loads only when no ad is ready yet.
     */
    public static void AdsLoad() {
        if (interstitialAd != null && !interstitialAd.isAdLoaded())
            interstitialAd.loadAd();
    }

    /**
     * Shows only a ready ad; otherwise it requests a load so a later call can show it.
     */
    public static void showAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }

}
