package drarorel.palmeralabs.com.temaplatestickers;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;

/**
 * The application: gives the app's context to code without one, and holds the values and the
 * sticker sources that the screens share. folders_list labels the URI at the same index of
 * uri_content_list.
 */
public class PLApplication extends Application {
    public static String in_app_no_ads_sku;
    public static String pk_r_p;
    public static ArrayList<String> folders_list = new ArrayList<>();
    public static ArrayList<String> uri_content_list = new ArrayList<>();
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }

    public static String getStringPL(int id) {
        return context.getString(id);
    }

    public static void save_string(String key, String value) {
        context.getSharedPreferences("PLApplication", MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
