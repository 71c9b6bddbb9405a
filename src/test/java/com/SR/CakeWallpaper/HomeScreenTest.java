/*
 * Checks the home screen. Each menu button starts its screen, with an "ArrList" extra naming which
 * list to show. Rate opens the Play Store page, and the gift button shows the interstitial. Back
 * opens an exit popup whose promo image opens AdsUrl, whose rate button opens the store, and whose
 * share button sends share_poster as a stream. When no app can open a link, the promo falls back
 * to the system chooser.
 */
package com.SR.CakeWallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.SR.CakeWallpaper.utils.AdsClass;
import com.SR.CakeWallpaper.utils.userManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;

public class HomeScreenTest extends AppTestCase {
    @Test
    public void eachMenuButtonOpensItsScreen() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        // The three image lists share one screen and differ only in the extra; Settings, More and
        // Status take no extra.
        assertOpens(home, R.id.btnManuIcn, SettingScreen.class, null);
        assertOpens(home, R.id.btnMore, MoreAppListScreen.class, null);
        assertOpens(home, R.id.btnCakeWallPaper, CakeWallPaperList.class, "Images");
        assertOpens(home, R.id.btnBirthdayWishImage, CakeWallPaperList.class, "WishImages");
        assertOpens(home, R.id.btnSticker, CakeWallPaperList.class, "icn");
        assertOpens(home, R.id.btnStatus, BirthdayStatusList.class, null);

        home.findViewById(R.id.btnRate).performClick();
        assertStorePage(home);

        // The setup's ad has loaded by now, so the gift click can show it and clear the loaded
        // flag.
        assertTrue(AdsClass.AdsIsLoaded());
        home.findViewById(R.id.btnGift).performClick();
        assertFalse("the gift shows the interstitial", AdsClass.AdsIsLoaded());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backOpensTheExitPopup() throws Exception {
        // AdsImage is empty and AdsUrl is set, so the promo image is expected to open AdsUrl.
        userManager.AdsImage = "";
        userManager.AdsUrl = "https://example.org/promo";
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        home.onBackPressed();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());

        popup.findViewById(R.id.IMGmoreGameSpect).performClick();
        Intent promo = shadowOf(home).getNextStartedActivity();
        assertEquals(Uri.parse(userManager.AdsUrl), promo.getData());

        popup.findViewById(R.id.btnRate).performClick();
        assertStorePage(home);

        popup.findViewById(R.id.btnShare).performClick();
        Intent share = nextStarted(home);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Bitmap poster = BitmapFactory.decodeResource(home.getResources(), R.drawable.share_poster);
        // The shared stream is read back through the content resolver. Matching width and height
        // shows it is the poster, not another picture.
        try (InputStream sent = home.getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM))) {
            Bitmap image = BitmapFactory.decodeStream(sent);
            assertEquals(poster.getWidth(), image.getWidth());
            assertEquals(poster.getHeight(), image.getHeight());
        }

        // Once starting a link throws, the same promo click must start ACTION_CHOOSER instead.
        onlyTheChooserAnswers();
        popup.findViewById(R.id.IMGmoreGameSpect).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
    }

    private static void assertOpens(Activity home, int button, Class<?> screen, String arrList) {
        home.findViewById(button).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // A screen started with no extras counts as having no "ArrList", matching the buttons that
        // pass null.
        Bundle extras = started.getExtras();
        assertEquals(arrList, extras == null ? null : extras.getString("ArrList"));
    }

    /**
     * SettingScreenTest uses this too; it takes the next started intent, so call it right after
     * the click.
     */
    static void assertStorePage(Activity screen) {
        Intent rate = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=" + screen.getPackageName()), rate.getData());
    }
}
