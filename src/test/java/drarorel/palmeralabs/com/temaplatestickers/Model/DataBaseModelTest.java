/*
 * Checks the files table that DataBaseModel builds: six rows from stickers.sql in _id order with
 * the root row first, a walk of the assets when FILE_DB names a file that is missing, and a refill
 * when the stored version is older.
 */
package drarorel.palmeralabs.com.temaplatestickers.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBaseModelTest {
    private static final String U = BuildConfig.CONTENT_PROVIDER_URI;

    /**
     * Formats each row as name|parent|uri|type. A SQL NULL would print as "null", so the root
     * row's "||" shows an empty name and an empty parent.
     */
    private static List<String> rows(SQLiteDatabase db) {
        List<String> rows = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT file_name, parent, uri, type FROM files ORDER BY _id", null)) {
            while (c.moveToNext()) {
                rows.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3));
            }
        }
        return rows;
    }

    /**
     * A new helper each call; getWritableDatabase creates or upgrades the file before returning
     * it.
     */
    private static SQLiteDatabase open() {
        return DataBaseModel.newInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    @Test
    public void buildsTheIndexFromStickersSql() {
        List<String> rows = rows(open());
        assertEquals(6, rows.size());
        // The root row has an empty name and parent, type folder, and the bare provider URI.
        assertEquals("||" + U + "|folder", rows.get(0));
        assertEquals("mars.png|planets|" + U + "planets/mars.png|file", rows.get(2));
        assertEquals("ufo.png||" + U + "ufo.png|file", rows.get(5));
    }

    @Test
    public void walksTheAssetsWhenThereIsNoSqlFile() {
        // FILE_DB is static and shared by every test, so the finally block puts stickers.sql back.
        DataBaseModel.FILE_DB = "missing.sql";
        try {
            List<String> rows = rows(open());
            assertEquals("||" + U + "|folder", rows.get(0));
            // Only membership is checked here, not the position or count of the walked rows.
            assertTrue(rows.toString(), rows.contains("ufo.png||" + U + "ufo.png|file"));
        } finally {
            DataBaseModel.FILE_DB = "stickers.sql";
        }
    }

    @Test
    public void aNewVersionRebuildsTheTable() {
        SQLiteDatabase db = open();
        // The table is emptied and the stored version set to 1. SQLiteOpenHelper calls onUpgrade
        // on the next open when the stored version is lower than its own, so six rows afterwards
        // show the table was filled again.
        db.execSQL("DELETE FROM files");
        db.setVersion(1);
        db.close();
        assertEquals(6, rows(open()).size());
    }
}
