package com.SR.CakeWallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.SR.CakeWallpaper.utils.AdsClass;
import com.SR.CakeWallpaper.utils.userManager;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/** The app's static state made new for each test, as a fresh start of the app would have it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    @Before
    public void freshApp() throws IOException {
        // As on a phone, the external storage is mounted and stays at one path (FileProvider keeps
        // the roots it first found); it starts empty for each test.
        Path storage = Paths.get("target/phone-storage").toAbsolutePath();
        if (Files.exists(storage)) {
            try (Stream<Path> files = Files.walk(storage)) {
                files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
            }
        }
        Files.createDirectories(storage);
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (List<String> list : List.of(userManager.TextStatusArr, userManager.StatusImageArr,
                userManager.StatusIconArr, userManager.CakeImageArr)) {
            list.clear();
        }
        userManager.AdsPos = 1;
        userManager.adsfaceBook = 1;
        userManager.BNR1 = 1;
        userManager.AdsImage = null;
        userManager.AdsUrl = "";
        AdsClass.interstitialAd = null;
        AdsClass.initAds(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopGlideAndProxy() {
        Glide.tearDown();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** The app's requests go to a port of this machine where nothing listens, as when the service is down. */
    static void serviceDown() throws IOException {
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
    }

    /** As on a phone with no app for the links: starting one throws, and only the system's chooser answers. */
    static void onlyTheChooserAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chooser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chooser, filter);
    }

    /**
     * Scrolls the list a screen at a time, its ads loading only every other step, so that rows are
     * recycled before and after their ads load: each ad slot shows one ad, and other rows none.
     */
    static void assertAdsStayInTheirSlots(RecyclerView rows, List<String> items) {
        for (int step = 0; step < 12; step++) {
            rows.scrollBy(0, rows.getHeight());
            if (step % 2 == 0) {
                continue;
            }
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                boolean adSlot = "-1".equals(items.get(rows.getChildAdapterPosition(row)));
                assertEquals(adSlot ? View.VISIBLE : View.GONE, row.findViewById(R.id.AdsFrame).getVisibility());
                if (adSlot) {
                    assertEquals(1, ((ViewGroup) row.findViewById(R.id.native_banner_ad_container)).getChildCount());
                }
            }
        }
    }

    /** Runs the main looper, without moving its clock, until the condition holds; other threads post to it. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The two bitmaps' centres are one colour, give or take what scaling and JPEG change. */
    static void assertSameColour(Bitmap expected, Bitmap actual) {
        int want = expected.getPixel(expected.getWidth() / 2, expected.getHeight() / 2);
        int got = actual.getPixel(actual.getWidth() / 2, actual.getHeight() / 2);
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(want >>> shift & 0xFF, got >>> shift & 0xFF, 4);
        }
    }

    /** The next activity that the screen started, waiting for one. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
