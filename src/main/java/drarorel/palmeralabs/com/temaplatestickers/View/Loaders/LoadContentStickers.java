/*
 * Background loader that finds sticker collections exposed by other installed apps through
 * template content providers. getContentProviders scans the providers of every installed package
 * and queries three URIs on each match. For each source it appends a label to one list and a
 * content URI to a parallel list. loadInBackground runs the scan once, appends both lists to
 * PLApplication's shared lists and returns them in a map under "folder" and "uri". Exceptions
 * during the scan are swallowed, so whatever was found before a failure is still returned.
 */
package drarorel.palmeralabs.com.temaplatestickers.View.Loaders;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.PLApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoadContentStickers extends AsyncTaskLoader<HashMap<String, ArrayList<String>>> {
    private ArrayList<String> folders_list = new ArrayList<>();
    private ArrayList<String> uri_content_list = new ArrayList<>();
    /**
     * Every load returns this same map, and its values are the two field lists themselves.
     */
    private HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
    Context mContext;

    public LoadContentStickers(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public HashMap<String, ArrayList<String>> loadInBackground() {


        // Scanning runs only while folders_list is empty, so later loads return the cached map; if
        // the first scan found nothing, the next load scans again.
        if (folders_list.isEmpty()) { //cargando los directorios

            // folders_list and uri_content_list always grow together, so index i of one labels
            // index i of the other.
            getContentProviders();
            // addAll appends to PLApplication's lists instead of replacing them, so existing
            // entries stay and these follow them.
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


    public void getContentProviders() {
        try {
            try {
                final PackageManager pm = PLApplication.getAppContext().getPackageManager();
                // GET_PROVIDERS fills packageInfo.providers; it can be null, and the check below
                // skips those packages.
                final List<PackageInfo> packageInfos = PLApplication.getAppContext().getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
                for (PackageInfo packageInfo : packageInfos) {
                    if (packageInfo.providers != null)
                        for (ProviderInfo providerInfo : packageInfo.providers) {


                            if (providerInfo.authority != null && providerInfo.authority.contains("palmeralabs.template.com.ContentProvider.AssetsProvider")) {
                                // skip this app's own provider
                                if (providerInfo.authority.contains(BuildConfig.CONTENT_PROVIDER_URI.substring(10, 73)))
                                    continue;

                                //Obteniendo stickers de las ailas
                                String uri_string = "content://" + providerInfo.authority + "/files";
                                Uri uri = Uri.parse(uri_string);

                                final Cursor cursor = PLApplication.getAppContext().getContentResolver().query(uri, null, null, null, null);
                                // The /files and /stickers/files queries each add one entry,
                                // labeled with the owning app's label, only when their cursor has
                                // rows. A provider can match both, which gives two entries with
                                // the same label.
                                if (cursor != null && cursor.getCount() > 0) {
                                    uri_content_list.add(uri_string);
                                    folders_list.add(pm.getApplicationLabel(packageInfo.applicationInfo).toString());
                                }
                                if (cursor != null) cursor.close();

                                //Obteniendo stickers de gif directamente
                                String uri_stickers_string = "content://" + providerInfo.authority + "/stickers/files";
                                Uri uri_stickers = Uri.parse(uri_stickers_string);
                                final Cursor cursor_stickers = PLApplication.getAppContext().getContentResolver().query(uri_stickers, null, null, null, null);
                                if (cursor_stickers != null && cursor_stickers.getCount() > 0) {
                                    uri_content_list.add(uri_stickers_string);
                                    folders_list.add(pm.getApplicationLabel(packageInfo.applicationInfo).toString());
                                }
                                if (cursor_stickers != null) cursor_stickers.close();


                                //Agregando las carpetas de los GIFS

                                String uri_folders_string = "content://" + providerInfo.authority + "/stickers/folders";
                                Uri uri_folders = Uri.parse(uri_folders_string);
                                final Cursor cursor_folders = PLApplication.getAppContext().getContentResolver().query(uri_folders, null, null, null, null);
                                // Each row of /stickers/folders adds its file_name as the label
                                // and authority/file_name/files as the URI, without querying that
                                // URI for content first.
                                if (cursor_folders != null && cursor_folders.getCount() > 0) {

                                    final int index = cursor_folders.getColumnIndex("file_name");

                                    while (cursor_folders.moveToNext()) {
                                        String file_name = cursor_folders.getString(index);
                                        uri_content_list.add("content://" + providerInfo.authority + "/" + file_name + "/files");
                                        folders_list.add(file_name);
                                    }
                                }
                                if (cursor_folders != null) cursor_folders.close();
                            }
                        }
                }


            } catch (Exception e) {
                // Any exception ends the whole scan but keeps the entries collected so far; the
                // outer Throwable catch also absorbs errors, and the finally block only prints.
                System.out.println("EXCEPTIO LEYENDO PAQUETES");

            }
        } catch (Throwable th) {

        }finally {
            System.out.println("FINLY LEYENDO PAQUETES");
        }
    }
}
