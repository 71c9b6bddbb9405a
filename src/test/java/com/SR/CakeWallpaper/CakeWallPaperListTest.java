/*
 * Checks the image list that the "ArrList" extra picks. It runs against the stub wallpaper
 * service, which serves the image files from its data folder. The list shows a banner ad on top
 * and a thumbnail per URL. A "-1" item becomes a native ad row with its thumbnail hidden. Tapping
 * a thumbnail opens the full-screen screen with that URL. Thumbnails are loaded by Glide, so the
 * tests wait on the looper until a decoded bitmap appears.
 */
package com.SR.CakeWallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.SR.CakeWallpaper.utils.userManager;
import com.facebook.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import stubs.service.WallpaperServer;

/**
 * Native graphics give real decoded pixels, so colours and the rounded corner can be checked.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h2000dp")
public class CakeWallPaperListTest extends AppTestCase {
    private static final String IMAGES = "http://wallpaper-service.example/images/CakeImage/";

    @Test
    public void showsARowPerImageAnAdInTheSlotAndOpensTheTappedImage() throws Exception {
        // Index 2 is the ad slot, and the other three are image rows.
        userManager.CakeImageArr.addAll(List.of(IMAGES + "cake1.png", IMAGES + "cake2.png", "-1", IMAGES + "cake3.png"));
        try (WallpaperServer service = WallpaperServer.start()) {
            CakeWallPaperList list = Robolectric.buildActivity(CakeWallPaperList.class,
                    new Intent().putExtra("ArrList", "Images")).setup().get();
            assertTrue(((ViewGroup) list.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
            RecyclerView rows = list.findViewById(R.id.my_recycler_view);
            // The test waits for the last row's bitmap, not just for the row, because Glide
            // decodes off the main thread.
            until(() -> rows.getChildCount() == 4 && loaded(rows.getChildAt(3)) != null);

            ViewGroup ad = rows.getChildAt(2).findViewById(R.id.native_banner_ad_container);
            assertEquals(View.VISIBLE, ad.getVisibility());
            assertEquals(1, ad.getChildCount());
            // An ad row hides its thumbnail, so no image shows beside the ad.
            assertEquals(View.GONE, rows.getChildAt(2).findViewById(R.id.thumbnail).getVisibility());

            Bitmap shown = loaded(rows.getChildAt(3));
            Bitmap file = BitmapFactory.decodeFile(WallpaperServer.DATA.resolve("images/CakeImage/cake3.png").toString());
            // Only the centre colour is compared, since the thumbnail is scaled from the file.
            assertSameColour(file, shown);
            // A top-left pixel with alpha 0 shows that the corner was clipped.
            assertEquals("rounded corner", 0, shown.getPixel(0, 0) >>> 24);

            // Row 1 holds cake2.png, so the full-screen screen must get that exact URL.
            rows.getChildAt(1).findViewById(R.id.thumbnail).performClick();
            Intent full = shadowOf(list).getNextStartedActivity();
            assertEquals(FullScreenImageScreen.class.getName(), full.getComponent().getClassName());
            assertEquals(IMAGES + "cake2.png", full.getStringExtra("imgUrl"));
        }
    }

    /**
     * "Cakes" is not a list name the screen knows, so no rows are shown even though CakeImageArr
     * has an item.
     */
    @Test
    public void anUnknownListShowsNoRows() {
        userManager.CakeImageArr.add(IMAGES + "cake1.png");
        CakeWallPaperList list = Robolectric.buildActivity(CakeWallPaperList.class,
                new Intent().putExtra("ArrList", "Cakes")).setup().get();
        RecyclerView rows = list.findViewById(R.id.my_recycler_view);
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void recycledRowsShowAdsOnlyInAdSlots() {
        for (int i = 0; i < 40; i++) {
            // i % 8 < 4 makes four ad slots out of every eight, 20 of 40. The other rows name
            // "none.png" rather than a service URL.
            userManager.CakeImageArr.add(i % 8 < 4 ? "-1" : "none.png");
        }
        CakeWallPaperList list = Robolectric.buildActivity(CakeWallPaperList.class,
                new Intent().putExtra("ArrList", "Images")).setup().get();
        assertAdsStayInTheirSlots(list.findViewById(R.id.my_recycler_view), userManager.CakeImageArr);
    }

    /** The bitmap that Glide put into a row's thumbnail, once it has. */
    private static Bitmap loaded(View row) {
        // A crossfade wraps the image in a TransitionDrawable whose layer 1 is the new picture.
        // The method returns null until a BitmapDrawable is in place.
        Drawable drawable = ((ImageView) row.findViewById(R.id.thumbnail)).getDrawable();
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }
}
