/*
 * Drives the app under Robolectric. Each test starts MainActivity on a JSON database file in a
 * temporary folder and runs the main looper so the posted database read is delivered. It then
 * clicks home tiles and checks the started intents, MainActivity's static fields and the stored
 * preferences. The database contents come from the stub DatabaseReference, which reads the file
 * named by the firebase.database.file property, so start sets that property before the activity is
 * built.
 */
package com.mellemex.lightningsticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.mellemex.lightningsticker.Utils.AppPrefs;
import com.mellemex.lightningsticker.activities.GalleryView;
import com.mellemex.lightningsticker.activities.MainActivity;
import com.mellemex.lightningsticker.exit.SettingActivity;
import com.mellemex.lightningsticker.exit.services.Common;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String APPS = "{\"apps\": {\"0\": {\"name\": \"One\", \"link\": \"https://apps.test/1\"},"
            + " \"1\": {\"name\": \"Two\", \"link\": \"https://apps.test/2\"}}}";
    private static final int[] TILES = {R.id.ll_PhotoEditor, R.id.ll_InstaSquare, R.id.ll_PhotoFilter,
            R.id.ll_BokechEffect, R.id.ll_PhotoFrame, R.id.ll_Mywork, R.id.ll_MoreApp, R.id.ll_Privacy};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Starts the app on a database file that holds json, or on a missing file when json is null. */
    private MainActivity start(String json) throws Exception {
        File db = new File(folder.getRoot(), "db.json");
        // A null json writes nothing; the folder is new for each test, so the file is missing only
        // if no earlier start in the same test wrote it.
        if (json != null) {
            Files.write(db.toPath(), json.getBytes("UTF-8"));
        }
        // The database stub reads this property only when its posted read runs, so setting it here
        // decides which file this start sees.
        System.setProperty("firebase.database.file", db.getPath());
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Runs the read that the database stub posted to the main looper, so the app list is
        // filled before the test looks at it.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static Intent started(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeScreenShowsTilesAndTheDatabaseApps() throws Exception {
        MainActivity activity = start(APPS);
        for (int tile : TILES) {
            assertTrue(activity.findViewById(tile).isShown());
        }
        RecyclerView apps = activity.findViewById(R.id.recycler_view);
        // APPS keys its entries "0" and "1", which the stub turns into a list of two in index
        // order, so row 1 is "Two".
        assertEquals(2, apps.getChildCount());
        assertEquals("Two", ((TextView) apps.getChildAt(1)).getText().toString());
        apps.getChildAt(1).performClick();
        Intent link = started(activity);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://apps.test/2", link.getDataString());

        // Apps keyed other than 0, 1, 2… come as a map, in key order; a deleted app leaves a gap.
        for (String odd : new String[] {"{\"b\": {\"name\": \"Two\"}, \"a\": {}}", "[{}, null, {\"name\": \"Two\"}]"}) {
            // For the map, the assertions expect "a" before "b", putting "Two" second; for the
            // array, the null entry shows no row, leaving {} and "Two".
            apps = start("{\"apps\": " + odd + "}").findViewById(R.id.recycler_view);
            assertEquals(2, apps.getChildCount());
            assertEquals("Two", ((TextView) apps.getChildAt(1)).getText().toString());
        }
    }

    @Test
    public void photoTilesOpenThePickerForOneOrSeveralPhotos() throws Exception {
        MainActivity activity = start(APPS);
        click(activity, R.id.ll_BokechEffect);
        Intent pick = started(activity);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // No multiple-choice extra means the Bokeh tile left counter at 1 or less; its Cat 5 is
        // the request code.
        assertFalse(pick.hasExtra(Intent.EXTRA_ALLOW_MULTIPLE));
        assertEquals(5, MainActivity.Cat);

        click(activity, R.id.ll_InstaSquare);
        // InstaSquare sets counter to 4, above 1, so the picker intent allows several images, and
        // Cat 2 routes the result.
        assertTrue(started(activity).getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        assertEquals(2, MainActivity.Cat);
        assertEquals(4, MainActivity.counter);
    }

    @Test
    public void frameListStoresThePickedFrameAndBackReturnsHome() throws Exception {
        MainActivity activity = start(APPS);
        click(activity, R.id.ll_PhotoFrame);
        RecyclerView frames = activity.findViewById(R.id.PreviewRecyclerView);
        assertEquals(3, frames.getChildCount());
        assertEquals("Bacchus", ((TextView) frames.getChildAt(1).findViewById(R.id.txtImageName)).getText().toString());

        // Tapping Edit on row 1 stores the row index as the text "1" and that frame's effect file,
        // then opens the picker with Cat 3.
        frames.getChildAt(1).findViewById(R.id.txtEdit).performClick();
        SharedPreferences prefs = activity.getSharedPreferences(AppPrefs.PREFS, 0);
        assertEquals("1", prefs.getString("pipId", null));
        assertEquals("effect/2.png", prefs.getString("pipName", null));
        assertEquals(3, MainActivity.Cat);
        assertEquals(Intent.ACTION_PICK, started(activity).getAction());

        // Back leaves the frame list, so its RecyclerView is gone and the home tiles show again.
        activity.onBackPressed();
        idle();
        assertNull(activity.findViewById(R.id.PreviewRecyclerView));
        assertTrue(activity.findViewById(R.id.ll_PhotoFrame).isShown());
    }

    @Test
    public void myWorkShowsTheSavedWorksAndBackReturnsHome() throws Exception {
        MainActivity activity = start(APPS);
        File works = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Empty files are enough, since the grid's count is the number of files in the folder, not
        // of images that decode.
        new File(works, "work1.png").createNewFile();
        new File(works, "work2.png").createNewFile();
        click(activity, R.id.ll_Mywork);
        // The home screen finishes when My Work opens, which is why GalleryView's Back starts
        // MainActivity again.
        assertTrue(activity.isFinishing());
        Intent gallery = started(activity);
        assertEquals(GalleryView.class.getName(), gallery.getComponent().getClassName());

        GalleryView view = Robolectric.buildActivity(GalleryView.class, gallery).setup().get();
        assertEquals(2, ((GridView) view.findViewById(R.id.galleryGrid)).getAdapter().getCount());
        view.onBackPressed();
        assertEquals(MainActivity.class.getName(), started(view).getComponent().getClassName());
    }

    @Test
    public void moreAppsOpensTheStoreWithoutAppsAndTheListWithThem() throws Exception {
        // The static list keeps its entries for the whole process, so it is emptied here to have
        // More Apps find no apps.
        Common.allAppsArrayList.clear();
        MainActivity activity = start(null);
        // start(null) leaves the database unreadable, so no apps arrive and More Apps opens the
        // store URL instead.
        click(activity, R.id.ll_MoreApp);
        Intent store = started(activity);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(activity.getString(R.string.more_apps_url), store.getDataString());

        activity = start(APPS);
        click(activity, R.id.ll_MoreApp);
        Intent list = started(activity);
        // With apps loaded, More Apps finishes home and opens SettingActivity tagged "OnClick",
        // the tag its Back checks before restarting MainActivity.
        assertEquals("OnClick", list.getStringExtra("Exit Dialog"));
        assertTrue(activity.isFinishing());
        // Built from the very intent home sent, so getIntent in SettingActivity carries the
        // "OnClick" extra.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, list).setup().get();
        assertEquals(2, ((RecyclerView) setting.findViewById(R.id.appsList)).getAdapter().getItemCount());
        setting.onBackPressed();
        assertEquals(MainActivity.class.getName(), started(setting).getComponent().getClassName());
    }

    @Test
    public void privacyPolicyLoadsItsPageAndKeepsLinksInside() throws Exception {
        MainActivity activity = start(APPS);
        click(activity, R.id.ll_Privacy);
        assertEquals("Privacy Policy", activity.getTitle().toString());
        WebView page = activity.findViewById(R.id.webView);
        assertEquals("file:///android_asset/4Square Studio.html", shadowOf(page).getLastLoadedUrl());
        // Returning true means the page client handles the link itself, loading it into the same
        // WebView.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://policy.test/"));
        assertEquals("https://policy.test/", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void unreadableDatabaseLeavesTheHomeScreenWithNoApps() throws Exception {
        MainActivity activity = start(null);
        // The missing file makes the stub call onCancelled; the logged exception's text includes
        // the NoSuchFileException, whose message is the file path.
        ShadowLog.LogItem error = ShadowLog.getLogsForTag("TAG").get(0);
        assertTrue(error.throwable.getMessage().contains("db.json"));
        assertTrue(activity.findViewById(R.id.ll_PhotoEditor).isShown());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // "{}" parses but has no "apps" key, so the value read is null and the list stays empty.
        activity = start("{}");
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
