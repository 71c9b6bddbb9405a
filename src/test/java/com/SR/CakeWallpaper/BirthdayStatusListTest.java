/*
 * Checks the status list, where each "-1" in TextStatusArr is an ad slot rather than a status. The
 * copy button puts the status text and the store link on the clipboard, and the share button sends
 * the status as an image stream. A scrolling pass then checks that recycled rows keep ads only in
 * their slots.
 */
package com.SR.CakeWallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SR.CakeWallpaper.utils.userManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A 2000dp-tall screen lays out every row of a short list at once, so rows can be reached by child
 * index.
 */
@Config(qualifiers = "h2000dp")
public class BirthdayStatusListTest extends AppTestCase {
    @Test
    public void copyPutsTheStatusOnTheClipboardAndShareSendsItAsAnImage() throws Exception {
        userManager.TextStatusArr.addAll(List.of("Happy birthday!", "-1", "Enjoy the cake."));
        BirthdayStatusList list = Robolectric.buildActivity(BirthdayStatusList.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.my_recycler_view);
        // The rows are filled on the main looper, so wait until all three exist.
        until(() -> rows.getChildCount() == 3);
        assertEquals("Happy birthday!", ((TextView) rows.getChildAt(0).findViewById(R.id.txtStatus)).getText().toString());
        // The middle row is the "-1" slot: it holds exactly one native ad and hides its status
        // view.
        ViewGroup ad = rows.getChildAt(1).findViewById(R.id.native_banner_ad_container);
        assertEquals(1, ad.getChildCount());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.view1).getVisibility());

        // The copied text starts with the status and ends with the app's Play Store link.
        rows.getChildAt(2).findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard = list.getSystemService(ClipboardManager.class);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.startsWith("Enjoy the cake."));
        assertTrue(copied.endsWith("https://play.google.com/store/apps/details?id=" + list.getPackageName()));
        assertTrue(ShadowToast.showedToast("Copy SuccessFully"));

        // Sharing sends the status as an attached stream, not as plain text.
        rows.getChildAt(0).findViewById(R.id.btnShare).performClick();
        Intent share = nextStarted(list);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void recycledRowsShowAdsOnlyInAdSlots() {
        // i % 16 < 4 makes positions 0–3, 16–19, 32–35 and 48–51 ad slots, 16 of the 60 rows.
        for (int i = 0; i < 60; i++) {
            userManager.TextStatusArr.add(i % 16 < 4 ? "-1" : "Happy birthday!");
        }
        BirthdayStatusList list = Robolectric.buildActivity(BirthdayStatusList.class).setup().get();
        assertAdsStayInTheirSlots(list.findViewById(R.id.my_recycler_view), userManager.TextStatusArr);
    }
}
