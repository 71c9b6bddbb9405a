/*
 * Checks two SkUtils bitmap helpers. drawableToBitmap hands back a BitmapDrawable's own bitmap and
 * draws other drawables onto a bitmap, using 1×1 pixels when the drawable has no size.
 * onCreateBitMap draws a status in white over the que_share_bg picture at that picture's size.
 * Only static helpers are called, so the app state AppTestCase resets is not needed.
 */
package com.SR.CakeWallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;

import com.SR.CakeWallpaper.utils.SkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkUtilsTest {
    @Test
    public void drawableToBitmapKeepsABitmapsOwnAndDrawsASizelessOneOnOnePixel() {
        Bitmap own = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        assertSame(own, SkUtils.drawableToBitmap(new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), own)));

        // A ColorDrawable reports no size of its own, which is the case that gets a one-pixel
        // bitmap filled with its colour.
        Bitmap colour = SkUtils.drawableToBitmap(new ColorDrawable(Color.RED));
        assertEquals(1, colour.getWidth());
        assertEquals(1, colour.getHeight());
        assertEquals(Color.RED, colour.getPixel(0, 0));
    }

    @Test
    public void onCreateBitMapDrawsTheStatusInWhiteOnTheShareBackground() {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap background = BitmapFactory.decodeResource(context.getResources(), R.drawable.que_share_bg);
        Bitmap drawn = SkUtils.onCreateBitMap(context, "Happy birthday!", Typeface.DEFAULT_BOLD);
        assertEquals(background.getWidth(), drawn.getWidth());
        assertEquals(background.getHeight(), drawn.getHeight());
        // The corner keeps the background's colour, which shows the text is drawn over the picture
        // rather than over a blank canvas.
        assertEquals(background.getPixel(0, 0), drawn.getPixel(0, 0));
        int white = 0;
        for (int y = 0; y < drawn.getHeight(); y++) {
            for (int x = 0; x < drawn.getWidth(); x++) {
                white += drawn.getPixel(x, y) == Color.WHITE ? 1 : 0;
            }
        }
        // More than 100 pure-white pixels is taken as proof that text was drawn; the background
        // alone is not expected to give that many.
        assertTrue("the text is drawn", white > 100);
    }
}
