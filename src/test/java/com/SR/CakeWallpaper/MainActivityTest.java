/*
 * Checks the start screen. With a network, it asks for storage permission. Either answer loads the
 * catalogue from the stub service into the four userManager lists, with "-1" ad slots inserted.
 * About one second of looper time later it starts HomeScreen and finishes. Without a network, or
 * when the service cannot be reached, it shows an "Internet Connection Required" dialog whose
 * button restarts the screen.
 */
package com.SR.CakeWallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.SR.CakeWallpaper.utils.userManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import stubs.service.WallpaperServer;

public class MainActivityTest extends AppTestCase {
    @Test
    public void startLoadsTheCatalogueAndOpensHomeOneSecondLater() throws Exception {
        try (WallpaperServer service = WallpaperServer.start()) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
            assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
            // The permission request also shows up as a started activity, so it is taken off the
            // queue before later intents are checked.
            shadowOf(main).getNextStartedActivity(); // the permission dialog
            // a refusal loads the catalogue too
            main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED});
            // CakeImageArr is checked as the sign that loading has finished, before all four lists
            // are compared.
            until(() -> !userManager.CakeImageArr.isEmpty());

            List<String> statuses = Files.readAllLines(WallpaperServer.DATA.resolve("statuses.txt"));
            // Statuses get a slot every 5 and the three image lists every 7, in the pattern
            // withSlots builds.
            assertEquals(withSlots(statuses, 5), userManager.TextStatusArr);
            assertEquals(withSlots(urls("CakeImage"), 7), userManager.CakeImageArr);
            assertEquals(withSlots(urls("StatusImage"), 7), userManager.StatusImageArr);
            assertEquals(withSlots(urls("StatusIcon"), 7), userManager.StatusIconArr);

            // The looper's clock has not moved yet, so Home must not start until a full second is
            // run.
            assertNull(shadowOf(main).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(HomeScreen.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertTrue(main.isFinishing());
        }
    }

    @Test
    public void withoutNetworkItAsksForOneAndRetryRestartsTheScreen() {
        // A null active network stands for no connection, so no permission is asked for.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet Connection Required", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(main).getLastRequestedPermission());

        // Retry finishes this screen and starts one with the same component, a fresh start of it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getIntent().getComponent(), restart.getComponent());
    }

    @Test
    public void aFailedCatalogueLoadOffersRetry() throws Exception {
        // With the proxy pointing at a closed port, loading fails even after permission is
        // granted, and the same dialog follows.
        serviceDown();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Internet Connection Required", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** The service's image URLs of one folder of its data. */
    private static List<String> urls(String folder) throws Exception {
        // Paths are sorted by name before mapping, so each URL list is in file-name order, as the
        // app's list is expected to be.
        try (Stream<Path> files = Files.list(WallpaperServer.DATA.resolve("images").resolve(folder))) {
            return files.sorted().map(file -> "http://wallpaper-service.example/images/" + folder + "/" + file.getFileName())
                    .collect(Collectors.toList());
        }
    }

    /** The items with a "-1" slot before the third and before every one whose position is a multiple of every. */
    private static List<String> withSlots(List<String> items, int every) {
        List<String> slotted = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if ((i + 1) % every == 0 || i == 2) {
                slotted.add("-1");
            }
            slotted.add(items.get(i));
        }
        return slotted;
    }
}
