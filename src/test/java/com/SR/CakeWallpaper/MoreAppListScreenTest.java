/*
 * Checks the "more apps" screen against the stub service's app list. Each line of apps.txt is a
 * name and a link separated by a space. Lines starting "cake " are expected to be left out. The
 * remaining links must appear in order, and tapping a row's thumbnail opens its link, or the
 * chooser when no app can. If the service cannot be reached, the spinner stops.
 */
package com.SR.CakeWallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.SR.CakeWallpaper.utils.MoreAppBunce;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import stubs.service.WallpaperServer;

public class MoreAppListScreenTest extends AppTestCase {
    @Test
    public void listsTheServiceAppsButThisOneAndOpensATappedApp() throws Exception {
        // The link is the second space-separated field of each kept line.
        List<String> links = Files.readAllLines(WallpaperServer.DATA.resolve("apps.txt")).stream()
                .filter(line -> !line.startsWith("cake ")).map(line -> line.split(" ")[1]).collect(Collectors.toList());
        try (WallpaperServer service = WallpaperServer.start()) {
            MoreAppListScreen screen = Robolectric.buildActivity(MoreAppListScreen.class).setup().get();
            ListView apps = screen.findViewById(R.id.recycler_view);
            // The adapter is set only once the list has arrived, so its presence marks the end of
            // loading.
            until(() -> apps.getAdapter() != null);
            ListAdapter adapter = apps.getAdapter();
            assertEquals(links.size(), adapter.getCount());
            for (int i = 0; i < links.size(); i++) {
                assertEquals(links.get(i), ((MoreAppBunce) adapter.getItem(i)).getLink());
            }

            // A null convertView makes the adapter build a fresh row, whose thumbnail carries the
            // click.
            adapter.getView(1, null, apps).findViewById(R.id.MoreAppThum).performClick();
            Intent open = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals(Uri.parse(links.get(1)), open.getData());

            onlyTheChooserAnswers();
            // After onlyTheChooserAnswers, the same tap must fall back to ACTION_CHOOSER.
            adapter.getView(1, null, apps).findViewById(R.id.MoreAppThum).performClick();
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        }
    }

    @Test
    public void aFailedLoadStopsTheSpinner() throws Exception {
        serviceDown();
        MoreAppListScreen screen = Robolectric.buildActivity(MoreAppListScreen.class).setup().get();
        // The spinner just has to stop being visible; whether it becomes gone or invisible is not
        // checked.
        until(() -> screen.findViewById(R.id.Progress).getVisibility() != View.VISIBLE);
    }
}
