/*
 * Checks the settings screen: rate opens the store page, more opens the app list, the policy
 * button opens an http link and share sends a stream. It also checks that the native ad is added
 * only when userManager.BNR1 is 1.
 */
package com.SR.CakeWallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.SR.CakeWallpaper.utils.userManager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingScreenTest extends AppTestCase {
    @Test
    public void buttonsSendTheirIntents() throws Exception {
        SettingScreen settings = Robolectric.buildActivity(SettingScreen.class).setup().get();
        settings.findViewById(R.id.btnRate).performClick();
        HomeScreenTest.assertStorePage(settings);

        settings.findViewById(R.id.btnMore).performClick();
        assertEquals(MoreAppListScreen.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.btnPrivce).performClick();
        Intent policy = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("http", policy.getData().getScheme());

        settings.findViewById(R.id.btnShare).performClick();
        Intent share = nextStarted(settings);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * BNR1 is read when the screen is built, so each check builds a new screen; AppTestCase sets
     * it back to 1 before each test.
     */
    @Test
    public void nativeAdShowsOnlyWhenBNR1IsOne() {
        assertEquals(1, nativeAdsShown());
        userManager.BNR1 = 0;
        assertEquals(0, nativeAdsShown());
    }

    private static int nativeAdsShown() {
        SettingScreen settings = Robolectric.buildActivity(SettingScreen.class).setup().get();
        // The number of views in the container counts the native ads added to it.
        return ((ViewGroup) settings.findViewById(R.id.native_container)).getChildCount();
    }
}
