/*
 * Exercises AssetsProvider through the content resolver. It checks which rows a files or folders
 * query returns for a given parent, that a sticker URI streams the same bytes as its asset, and
 * that a URI with no asset fails with FileNotFoundException.
 */
package drarorel.palmeralabs.com.temaplatestickers.ContentProvider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AssetsProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    /**
     * Joins file_name and uri for each row in cursor order; the provider passes no sort order, so
     * the expected lists follow the database's order.
     */
    private List<String> names(String path) {
        List<String> names = new ArrayList<>();
        try (Cursor c = resolver.query(Uri.parse(BuildConfig.CONTENT_PROVIDER_URI + path), null, null, null, null)) {
            while (c.moveToNext()) {
                names.add(c.getString(c.getColumnIndex("file_name")) + " " + c.getString(c.getColumnIndex("uri")));
            }
        }
        return names;
    }

    @Test
    public void answersFilesAndFoldersByParent() {
        String u = BuildConfig.CONTENT_PROVIDER_URI;
        // "files" alone has one segment, so the parent is "", and the name <> '' filter leaves out
        // the root's own row.
        assertEquals(List.of("ufo.png " + u + "ufo.png"), names("files"));
        // With two segments, the one before "files" is the parent, here stickers.
        assertEquals(List.of("beam.gif " + u + "stickers/beam.gif"), names("stickers/files"));
        // Folder rows carry URIs ending in a slash.
        assertEquals(List.of("planets " + u + "planets/", "stickers " + u + "stickers/"), names("folders"));
        // A parent with no matching rows gives an empty cursor, not null.
        assertEquals(List.of(), names("stickers/folders"));
    }

    @Test
    public void opensAStickerFromItsUri() throws Exception {
        // The URI path is "/stickers/beam.gif"; openAssetFile drops the leading slash, opening the
        // asset "stickers/beam.gif".
        try (InputStream in = resolver.openInputStream(Uri.parse(BuildConfig.CONTENT_PROVIDER_URI + "stickers/beam.gif"));
             InputStream asset = context.getAssets().open("stickers/beam.gif")) {
            assertArrayEquals(asset.readAllBytes(), in.readAllBytes());
        }
    }

    @Test(expected = FileNotFoundException.class)
    public void aUriWithNoAssetIsNotFound() throws Exception {
        // openFd's IOException is rethrown as FileNotFoundException carrying the URI.
        resolver.openInputStream(Uri.parse(BuildConfig.CONTENT_PROVIDER_URI + "stickers/none.png"));
    }
}
