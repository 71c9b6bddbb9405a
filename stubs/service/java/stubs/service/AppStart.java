/*
 * The app's start on its host here, Robolectric (run with: mvn test -Dtest=AppStart): the wallpaper
 * service replacement runs, MainActivity is launched, the storage permission is granted as a user
 * would grant it, the catalogue loads, and after the 1 s delay HomeScreen opens. It prints what
 * each step shows.
 */
package stubs.service;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.SR.CakeWallpaper.MainActivity;
import com.SR.CakeWallpaper.utils.userManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        try (WallpaperServer service = WallpaperServer.start()) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
            System.out.println("MainActivity asks for " + String.join(", ", asked) + "; granted");
            shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            main.onRequestPermissionsResult(MainActivity.READ_WRITE_STORAGE, asked,
                    new int[]{PackageManager.PERMISSION_GRANTED});

            Intent next = shadowOf(main).getNextStartedActivity(); // the permission dialog
            for (long end = System.currentTimeMillis() + 20000; next == null || next.getComponent() == null; ) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("MainActivity never left the splash screen");
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(main).getNextStartedActivity();
            }
            System.out.println("Catalogue: AdsPos=" + userManager.AdsPos + " adsfaceBook=" + userManager.adsfaceBook
                    + " BNR1=" + userManager.BNR1 + " BNR2=" + userManager.BNR2 + " AdsUrl=" + userManager.AdsUrl
                    + " AdsImage=" + userManager.AdsImage);
            System.out.println("TextStatusArr " + userManager.TextStatusArr);
            System.out.println("CakeImageArr " + userManager.CakeImageArr);
            System.out.println("StatusImageArr " + userManager.StatusImageArr);
            System.out.println("StatusIconArr " + userManager.StatusIconArr);

            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity home = Robolectric.buildActivity(screen, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Opened " + home.getClass().getSimpleName() + ":");
            print(home.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println("  " + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
