/*
 * Background loader that lists this app's own sticker collections from the provider at
 * BuildConfig.CONTENT_PROVIDER_URI. load_folders queries that provider for root files, GIF
 * stickers and named folders. For each source with rows it adds a label and a URI to two parallel
 * lists. loadInBackground runs it once, appends both lists to PLApplication's shared lists and
 * returns them in a map under "folder" and "uri".
 */
package drarorel.palmeralabs.com.temaplatestickers.View.Loaders;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LoadStickers extends AsyncTaskLoader<HashMap<String, ArrayList<String>>> {
    private ArrayList<String> folders_list = new ArrayList<>();
    private ArrayList<String> uri_content_list = new ArrayList<>();
    private HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
    Context mContext;

    public LoadStickers(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public HashMap<String, ArrayList<String>> loadInBackground() {
        // Loading runs only while folders_list is empty, so later calls return the same map; an
        // empty result leads to a fresh query on the next load.
        if (folders_list.isEmpty()) { //cargando los directorios
            load_folders();
            PLApplication.folders_list.addAll(folders_list);
            PLApplication.uri_content_list.addAll(uri_content_list);
            map.put("folder", folders_list);
            map.put("uri", uri_content_list);
        }

        return map;
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Ensure the loader is stopped
        onStopLoading();
    }


    public void load_folders() {
        // CONTENT_PROVIDER_URI ends in a slash, so each segment is appended directly; for example,
        // the root list is that URI followed by "files".
        final String path_aplicacion = BuildConfig.CONTENT_PROVIDER_URI;
        System.out.println("BuildConfig.CONTENT_PROVIDER_URI________________________" + BuildConfig.CONTENT_PROVIDER_URI);
        Uri uri = Uri.parse(path_aplicacion + "files");
        //Obteniendo stickers del DIR de asset
        final Cursor cursor = PLApplication.getAppContext().getContentResolver().query(uri, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            // The root and GIF lists are labeled with the app_name and gccl_app_name string
            // resources, not with a folder name.
            folders_list.add(PLApplication.getStringPL(R.string.app_name));
            uri_content_list.add(path_aplicacion + "files");
        }
        if (cursor != null) cursor.close();
        //Obteniendo stickers de gif directamente del dir
        Uri uri_stickers = Uri.parse(path_aplicacion + "stickers/files");
        final Cursor cursor_stickers = PLApplication.getAppContext().getContentResolver().query(uri_stickers, null, null, null, null);
        if (cursor_stickers != null && cursor_stickers.getCount() > 0) {
            folders_list.add(PLApplication.getStringPL(R.string.gccl_app_name));
            uri_content_list.add(path_aplicacion + "stickers/files");
        }
        if (cursor_stickers != null) cursor_stickers.close();
        //Obteniendo el Nombre de las carpetas
        Uri uri_folders = Uri.parse(path_aplicacion + "folders");
        final Cursor cursor_folders = PLApplication.getAppContext().getContentResolver().query(uri_folders, null, null, null, null);
        if (cursor_folders != null && cursor_folders.getCount() > 0) {
            final int index = cursor_folders.getColumnIndex("file_name");
            // The count check guarantees at least one row, so moveToFirst positions the cursor
            // before the do-while reads it. Each folder name becomes the URI plus name plus
            // "/files".
            cursor_folders.moveToFirst();
            do {

                String file_name = cursor_folders.getString(index);
                //Obteniendo Directorios
                Uri uri_dir = Uri.parse(path_aplicacion + file_name + "/files");
                final Cursor cursor_dir = PLApplication.getAppContext().getContentResolver().query(uri_dir, null, null, null, null);
                // A folder is listed only when its own files query returns rows, so empty folders
                // are left out.
                if (cursor_dir != null && cursor_dir.getCount() > 0) {
                    folders_list.add(file_name);
                    uri_content_list.add(path_aplicacion + file_name + "/files");
                }
                if (cursor_dir != null) cursor_dir.close();

            } while (cursor_folders.moveToNext());
        }
        if (cursor_folders != null) cursor_folders.close();
    }
}
