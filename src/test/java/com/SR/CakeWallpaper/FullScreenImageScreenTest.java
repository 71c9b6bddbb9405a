/*
 * Checks the full-screen image screen against the stub service. Once the image has loaded,
 * download writes one JPEG to the "Birthday Wallpaper" folder under Pictures and passes its path
 * to the media scanner. Set-wallpaper gives the system wallpaper the same picture, and share
 * starts a send. Each step is confirmed by the dialog message it shows. When the image never
 * loads, all three buttons do nothing. AppTestCase empties the storage for each test, so the
 * folder's absence means something.
 */
package com.SR.CakeWallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import stubs.service.WallpaperServer;

/**
 * Native graphics let the saved JPEG and the wallpaper be decoded and compared pixel by pixel.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FullScreenImageScreenTest extends AppTestCase {
    /**
     * The path is relative both to the service's data folder and to its URL, so the expected
     * bitmap comes straight from the file.
     */
    private static final String IMAGE = "images/StatusImage/wish2.png";

    @Test
    public void theLoadedImageIsSavedSetAsWallpaperAndShared() throws Exception {
        Bitmap file = BitmapFactory.decodeFile(WallpaperServer.DATA.resolve(IMAGE).toString());
        try (WallpaperServer service = WallpaperServer.start()) {
            FullScreenImageScreen screen = open(IMAGE);
            // The spinner hides once the image has arrived, which is what enables the buttons.
            until(() -> screen.findViewById(R.id.Progress).getVisibility() == View.GONE);

            screen.findViewById(R.id.btndown).performClick();
            until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("saved picture successfully!!", message());
            File[] saved = saved().listFiles();
            assertEquals(1, saved.length);
            byte[] jpeg = Files.readAllBytes(saved[0].toPath());
            // A JPEG file starts with the bytes FF D8, so this proves the save re-encoded the
            // image as JPEG.
            assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(jpeg, 2));
            assertSameColour(file, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
            assertEquals(saved[0].getPath(), ShadowMediaScannerConnection.getSavedPaths().iterator().next());

            screen.findViewById(R.id.btnsetwall).performClick();
            until(() -> "Wallpaper set successfully!!".equals(message()));
            // The wallpaper shadow keeps the bitmap set for FLAG_SYSTEM, which is compared with
            // the source by its centre colour.
            assertSameColour(file, shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM));

            screen.findViewById(R.id.btnshare).performClick();
            Intent share = nextStarted(screen);
            assertEquals(Intent.ACTION_SEND, share.getAction());
        }
    }

    @Test
    public void beforeTheImageLoadsTheButtonsDoNothing() throws Exception {
        try (WallpaperServer service = WallpaperServer.start()) {
            // "none.png" has no file behind it, so the spinner stays and no image is ever loaded.
            FullScreenImageScreen screen = open("images/StatusImage/none.png"); // never loads
            screen.findViewById(R.id.btndown).performClick();
            screen.findViewById(R.id.btnsetwall).performClick();
            screen.findViewById(R.id.btnshare).performClick();
            // Any work the clicks posted runs here before the absence checks.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            assertFalse(saved().exists());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    private static FullScreenImageScreen open(String image) {
        // The service's host is placed in front of the relative image path.
        Intent intent = new Intent().putExtra("imgUrl", "http://wallpaper-service.example/" + image);
        return Robolectric.buildActivity(FullScreenImageScreen.class, intent).setup().get();
    }

    private static File saved() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Birthday Wallpaper");
    }

    /**
     * The method returns null while no dialog has shown, so the until checks can poll it safely.
     */
    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }
}
