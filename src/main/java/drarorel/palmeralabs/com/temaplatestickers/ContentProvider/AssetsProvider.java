package drarorel.palmeralabs.com.temaplatestickers.ContentProvider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * Serves the sticker index read-only: "<X>/files" gives the file rows whose parent is X, and
 * "<X>/folders" the folder rows whose parent is X ("files" and "folders" alone: the root's). Any
 * other URI is a sticker's own, as the uri column holds it, and opens that asset for reading.
 */
public class AssetsProvider extends ContentProvider {
    private DataBaseModel dataBaseModel;

    @Override
    public boolean onCreate() {
        dataBaseModel = DataBaseModel.newInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        String parent = segments.size() > 1 ? segments.get(segments.size() - 2) : "";
        DataBaseModel.TYPE_FILE type;
        if (last.equals("files")) {
            type = DataBaseModel.TYPE_FILE.FILE;
        } else if (last.equals("folders")) {
            type = DataBaseModel.TYPE_FILE.FOLDER;
        } else {
            return null;
        }
        // The root's own row is the only one with no name, and is no folder of its own.
        return dataBaseModel.getReadableDatabase().query(DataBaseModel.TABLE_FILES, projection,
                DataBaseModel.COLUMN_PARENT + " = ? AND " + DataBaseModel.COLUMN_TYPE_FILE + " = ? AND "
                        + DataBaseModel.COLUMN_NAME_FILE + " <> ''",
                new String[]{parent, type.getValue()}, null, null, sortOrder);
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        try {
            return getContext().getAssets().openFd(uri.getPath().substring(1));
        } catch (IOException e) {
            throw new FileNotFoundException(uri.toString());
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
