/*
 * Tests both loaders by calling loadInBackground directly on the test thread, with no
 * LoaderManager. LoadStickers gives this app's sources, or an empty list when its provider is
 * missing. LoadContentStickers gives the sources of other installed sticker apps and leaves out
 * this app's own. installStickerApp is public and static so AppTest can install the same "Other"
 * app.
 */
package drarorel.palmeralabs.com.temaplatestickers.View.Loaders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.ContentProvider.AssetsProvider;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadersTest {
    /**
     * A second authority that installStickerApp backs with another AssetsProvider over this app's
     * own index.
     */
    public static final String OTHER = "content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_other/";
    private final Context context = RuntimeEnvironment.getApplication();

    /** Installs another sticker app, labelled "Other", whose provider serves this index. */
    public static void installStickerApp(Context context) {
        ProviderInfo provider = new ProviderInfo();
        provider.authority = OTHER.substring(10, OTHER.length() - 1);
        provider.name = AssetsProvider.class.getName();
        provider.packageName = "com.palmeralabs.other";
        PackageInfo info = new PackageInfo();
        info.packageName = provider.packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = provider.packageName;
        // nonLocalizedLabel is the label the package manager reports for the app, and it appears
        // as the source name "Other".
        info.applicationInfo.nonLocalizedLabel = "Other";
        info.providers = new ProviderInfo[]{provider};
        // Registers the package and its provider with the shadow package manager, so code that
        // searches installed providers finds it.
        shadowOf(context.getPackageManager()).installPackage(info);
        // Creates a provider instance and registers it under that authority with the resolver, so
        // OTHER URIs answer from the same database.
        Robolectric.buildContentProvider(AssetsProvider.class).create(provider);
    }

    @Test
    public void loadStickersListsThisAppsSources() {
        HashMap<String, ArrayList<String>> map = new LoadStickers(context).loadInBackground();
        String u = BuildConfig.CONTENT_PROVIDER_URI;
        // The two named sources come before the folder rows; the URI at each index belongs to the
        // label at the same index, and "GIF Stickers" and "stickers" both point to stickers/files.
        assertEquals(List.of("UFO Flying Stickers", "GIF Stickers", "planets", "stickers"), map.get("folder"));
        assertEquals(List.of(u + "files", u + "stickers/files", u + "planets/files", u + "stickers/files"), map.get("uri"));
    }

    @Test
    public void loadStickersListsNothingWhenItsProviderIsUnavailable() {
        // With null registered for this app's authority, the resolver's query returns null, and
        // the loader must still return an empty folder list.
        ShadowContentResolver.registerProviderInternal(Uri.parse(BuildConfig.CONTENT_PROVIDER_URI).getAuthority(), null);
        assertEquals(List.of(), new LoadStickers(context).loadInBackground().get("folder"));
    }

    @Test
    public void loadContentStickersListsOtherAppsSourcesAndSkipsItsOwn() {
        // Adds a folder under stickers to the shared database, which the other app's provider also
        // reads.
        DataBaseModel.newInstance(context).getWritableDatabase().execSQL(
                "INSERT INTO files (file_name, parent, type) VALUES ('gifs', 'stickers', 'folder')");
        installStickerApp(context);
        HashMap<String, ArrayList<String>> map = new LoadContentStickers(context).loadInBackground();
        // Both root-level entries take the app's label, while the added folder keeps its own name;
        // no URI under this app's authority appears.
        assertEquals(List.of("Other", "Other", "gifs"), map.get("folder"));
        assertEquals(List.of(OTHER + "files", OTHER + "stickers/files", OTHER + "gifs/files"), map.get("uri"));
    }
}
