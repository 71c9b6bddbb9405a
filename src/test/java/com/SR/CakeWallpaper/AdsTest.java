/*
 * Checks how the one interstitial ad is created, shown and reloaded. AppTestCase sets AdsPos and
 * adsfaceBook to 1 and calls AdsClass.initAds before each test. SkUtils.showAdsClick shows a
 * loaded ad, which clears its loaded flag, or starts a load when none is ready. With either switch
 * off it leaves the ad untouched. The ad's loading finishes only when the main looper runs, so the
 * tests idle it between steps.
 */
package com.SR.CakeWallpaper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.SR.CakeWallpaper.utils.AdsClass;
import com.SR.CakeWallpaper.utils.SkUtils;
import com.SR.CakeWallpaper.utils.userManager;
import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AdsTest extends AppTestCase {
    @Test
    public void showAdsClickShowsAReadyInterstitialOrLoadsOne() {
        // The setup already created this ad, so a second initAds call must keep the same instance
        // rather than make a new one.
        InterstitialAd ad = AdsClass.interstitialAd;
        AdsClass.initAds(RuntimeEnvironment.getApplication());
        assertSame("created once", ad, AdsClass.interstitialAd);
        // The ad is not loaded until the main looper's posted work runs.
        idle();
        assertTrue(ad.isAdLoaded());

        // The first click meets a ready ad and shows it; idling afterwards must not reload it on
        // its own.
        SkUtils.showAdsClick();
        assertFalse("shown", ad.isAdLoaded());
        idle();
        assertFalse(ad.isAdLoaded());

        // The second click finds nothing loaded, so it starts a load instead.
        SkUtils.showAdsClick();
        idle();
        assertTrue("loaded again", ad.isAdLoaded());
    }

    @Test
    public void showAdsClickLeavesTheAdAloneWhenAdsAreOff() {
        idle();
        // With AdsPos at 0, or adsfaceBook at 2 instead of 1, the click must not show the ad, so
        // it stays loaded.
        userManager.AdsPos = 0;
        SkUtils.showAdsClick();
        assertTrue(AdsClass.AdsIsLoaded());

        userManager.AdsPos = 1;
        userManager.adsfaceBook = 2;
        SkUtils.showAdsClick();
        assertTrue(AdsClass.AdsIsLoaded());
    }

    @Test
    public void aScreenOpenedBeforeTheInterstitialExistsRunsWithoutIt() {
        // The gift button must work without the ad and must not create one.
        AdsClass.interstitialAd = null; // as when the phone brings the app back straight onto a screen
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        home.findViewById(R.id.btnGift).performClick();
        assertNull(AdsClass.interstitialAd);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
