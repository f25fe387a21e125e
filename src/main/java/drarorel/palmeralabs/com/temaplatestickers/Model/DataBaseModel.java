/*
 * Builds stickers.db, a SQLite database whose one files table lists the app's assets as folder and
 * file rows. The helper calls onCreate for a new database and onUpgrade when
 * BuildConfig.DATABASE_VERSION changes, and both paths drop and recreate the table. Rows come from
 * the stickers.sql asset, run one statement at a time. If that asset cannot be opened, readAssets
 * walks the asset tree instead. The uri column holds CONTENT_PROVIDER_URI plus the asset path, and
 * type holds the TYPE_FILE text.
 */
package drarorel.palmeralabs.com.temaplatestickers.Model;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;

import java.io.IOException;
import java.io.InputStream;

public class DataBaseModel extends SQLiteOpenHelper {
    public static String FILE_DB = "stickers.sql";
    public static final String TABLE_FILES = "files";
    public static final String COLUMN_ID_ROW = "_id";
    public static final String COLUMN_NAME_FILE = "file_name";
    public static final String COLUMN_TYPE_FILE = "type";
    public static final String COLUMN_PARENT = "parent";
    public static final String COLUMN_URI = "uri";
    private static String DATABASE_NAME = "stickers.db";
    private final String DROP_TABLE_FILES = "DROP TABLE IF EXISTS \"files\";";
    private final String CREATE_TABLE_FILES = "CREATE TABLE `files` (`" + COLUMN_ID_ROW + "` INTEGER PRIMARY KEY AUTOINCREMENT,`" + COLUMN_NAME_FILE + "` TEXT,`" + COLUMN_TYPE_FILE + "` TEXT,`" + COLUMN_PARENT + "` TEXT,`" + COLUMN_URI + "` TEXT);";
    private Context context;

    private DataBaseModel(Context context) {
        super(context, DATABASE_NAME,
                null,
                BuildConfig.DATABASE_VERSION);

        this.context = context;
    }

    public static DataBaseModel newInstance(Context context) {

        return new DataBaseModel(context);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //drop && created tables
        db.execSQL(DROP_TABLE_FILES);
        // The drop above lets onUpgrade reuse this method on an existing database; without it,
        // CREATE TABLE would fail because files already exists.
        db.execSQL(CREATE_TABLE_FILES);

        //INIT DB
        if (loadDataFromAsset(DataBaseModel.FILE_DB) != null) {
            // there  is a sql file
            Log.d("INIT DB", "init");
            readSQLFile(db);
        } else {
            //recursively loads the file and creates the sql statements
            readAssets("", "", db);
        }


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Any version change, downgrade as well as upgrade, discards every row and rebuilds the
        // table; an equal version leaves the data untouched.
        if (oldVersion != newVersion) {
            onCreate(db);
        }
    }

    /**
     * Inserts one folder row for path, then one row for each child, and recurses into any child
     * that lists entries of its own. The first call passes empty strings, which gives a root row
     * with an empty name and an empty parent.
     */
    private void readAssets(String path, String folder, SQLiteDatabase db) {

        final Resources resources = context.getResources();

        String[] paths;
        try {
            paths = resources.getAssets().list(path);

            if (path.length() > 0) {
                path = path + "/";
            }
            String[] arrPath = path.split("/");
            // parent is the second-to-last path segment. For path "a/b", path becomes "a/b/",
            // split gives [a, b] and parent is "a". For the root "", split gives one element, so
            // parent is empty.
            String parent = arrPath.length > 1 ? arrPath[arrPath.length - 2] : "";

            db.execSQL("INSERT INTO " + TABLE_FILES + "( file_name," + COLUMN_PARENT + "," + COLUMN_URI + "," + COLUMN_TYPE_FILE + ") values(?, ?, ?, ? );",
                    new Object[]{folder, parent, BuildConfig.CONTENT_PROVIDER_URI + path, TYPE_FILE.FOLDER.getValue()});

            for (String file : paths) {
                final String newPath = path.length() == 0 ? file : path + file;
                final String[] f = resources.getAssets().list(newPath);

                // An asset that lists no entries is stored as a file row; an asset with entries
                // becomes a subfolder, visited with its own name passed as folder.
                if (f.length > 0) {
                    readAssets(newPath, file, db);
                } else {
                    // This is a file
                    // The parent of a file row is the folder name only, not its path. The URI is
                    // CONTENT_PROVIDER_URI plus path plus name, e.g. ".../app_ufo/a/b/x.png".
                    db.execSQL("INSERT INTO " + TABLE_FILES + "( file_name," + COLUMN_PARENT + "," + COLUMN_URI + "," + COLUMN_TYPE_FILE + ") values(?, ?, ?, ? );",
                            new Object[]{file, folder, BuildConfig.CONTENT_PROVIDER_URI + path + file, TYPE_FILE.FILE.getValue()});
                }
            }

        } catch (IOException e) {
            e.printStackTrace();

        }

    }


    private void readSQLFile(SQLiteDatabase db) {
        String sql = loadDataFromAsset(DataBaseModel.FILE_DB);
        if (sql == null) return;

        // Splitting on every semicolon yields separate statements, each run on its own, so a
        // failing statement is logged and the rest still execute.
        String[] queries = sql.split(";");
        for (String query : queries) {
            Log.d("INIT DB", query);
            try {
                db.execSQL(query);
            } catch (Exception e) {
                Log.d("queryDB", sql + " Exception ->  Type: " + e.toString());
            }

        }
    }


    /**
     * Returns the asset's text, or null when it cannot be opened or read; onCreate uses that null
     * to choose the directory walk. available() is taken as the full size, and the bytes are
     * decoded with the platform default charset.
     */
    public String loadDataFromAsset(String filename) {
        String data = null;
        try {
            InputStream is = this.context.getAssets().open(filename);

            int size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            data = new String(buffer);

        } catch (IOException ex) {
            return null;
        }
        return data;
    }

    //Types Files
    public enum TYPE_FILE {
        FOLDER(0),
        FILE(1);

        String values = "";

        /**
         * Maps 0 to "folder" and 1 to "file"; any other code leaves values empty.
         */
        TYPE_FILE(int value) {
            switch (value) {
                case 0:
                    values = "folder";
                    break;
                case 1:
                    values = "file";
                    break;
            }

        }

        public String getValue() {
            return values;
        }
    }
}
