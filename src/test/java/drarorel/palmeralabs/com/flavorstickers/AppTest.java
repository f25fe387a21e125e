/*
 * Robolectric tests that start the app from its launch intent. The first checks that the launcher
 * activity sets two PLApplication values, saves both in its preferences, starts StickerActivity
 * and finishes. The second installs a second sticker app, builds StickerActivity from the intent
 * the launcher sends, and waits for both loaders. It then taps every source and checks that each
 * shows one sticker with a drawable.
 */
package drarorel.palmeralabs.com.flavorstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.View.Loaders.LoadersTest;
import drarorel.palmeralabs.com.temaplatestickers.View.StickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does; the README's start command runs it. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Robolectric gives each test a fresh application, so statics set by the app and saved
     * preferences start over.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Uses the package manager's launch intent, so the activity declared as launcher in the
     * manifest is the one built; setup drives it through create, start and resume.
     */
    private App launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(App.class, launch).setup().get();
    }

    @Test
    public void appHandsOnItsValuesAndMovesToStickers() {
        App activity = launch();

        assertEquals("no_ads", PLApplication.in_app_no_ads_sku);
        assertEquals(BuildConfig.pk_r_p, PLApplication.pk_r_p);
        // Mode 0 is MODE_PRIVATE, and "PLApplication" is the file that PLApplication.save_string
        // writes to.
        SharedPreferences saved = app.getSharedPreferences("PLApplication", 0);
        assertEquals("no_ads", saved.getString("in_app_no_ads_sku", null));
        assertEquals(BuildConfig.pk_r_p, saved.getString("pk_r_p", null));

        // The shadow records started intents without running them, which is why the second test
        // builds StickerActivity by hand.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stickerScreenListsTheSourcesAndShowsTheChosenOnesStickers() throws Exception {
        // Installs the app before launching, so LoadContentStickers finds its provider.
        LoadersTest.installStickerApp(app);
        Intent next = shadowOf(launch()).getNextStartedActivity();
        StickerActivity activity = Robolectric.buildActivity(StickerActivity.class, next).setup().get();
        ListView sources = activity.findViewById(drarorel.palmeralabs.com.temaplatestickers.R.id.sources);
        // Loader results reach the listener through the main looper. The loop idles the looper
        // every 10 ms for up to 500 rounds, stopping at six rows, so a slow or stuck load fails
        // the assertion below rather than hanging.
        for (int i = 0; i < 500 && sources.getCount() < 6; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Sticker sources: " + PLApplication.folders_list);
        // Position 5 is the other app's label: its loader runs second, so its sources come last.
        assertEquals(6, sources.getCount());
        assertEquals("Other", sources.getItemAtPosition(5));

        GridView stickers = activity.findViewById(drarorel.palmeralabs.com.temaplatestickers.R.id.stickers);
        for (int source = 0; source < 6; source++) {
            // With a null view, the item click listener still runs showStickers synchronously, so
            // the grid's adapter already holds the new cursor.
            sources.performItemClick(null, source, source);
            assertEquals(1, stickers.getAdapter().getCount());
            // SimpleCursorAdapter binds the uri column to the ImageView with setImageURI, which
            // opens the sticker through the provider. The drawable is null if that fails, and the
            // source label names the failing row.
            ImageView sticker = (ImageView) stickers.getAdapter().getView(0, null, stickers);
            assertNotNull(sources.getItemAtPosition(source).toString(), sticker.getDrawable());
        }
    }
}
