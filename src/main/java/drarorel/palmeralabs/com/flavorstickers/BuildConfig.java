package drarorel.palmeralabs.com.flavorstickers;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.palmeralabs.ufo_flying_stickers";
    public static final String BUILD_TYPE = "app_ufo_release";
    public static final String FLAVOR = "app_ufo";
    public static final int VERSION_CODE = 46;
    public static final String VERSION_NAME = "19.5";
    public static final boolean mostrar_anuncios = true;
    public static final String in_app_no_ads_sku = "no_ads";
    public static final String pk_r_p = "BAQADIQJxQAgBq9ZpHdIzCeXa9IF1dk84pgHtXwl1pEItVS0q02WiQOteuVMcA9KhxvVfjO4L6npRHqYWFjiV/Z8avdX+183b+ss0WpaPS7CYGdbixc0lkM+auZGDQ19Zmlby9Fn8tcHAzSUn55a7zMMjODXKWf/PpAlMerAQf2uucF8NkR7yERR0NNyX4I4iWGjvi+x/1MAlRNOy5qFMCWPVdBheO/aYlwmZIQx7byCWO+abI6HV/ezWYC4vHSjUNveHQ8yeOlVgyVI1aPscZjMHFRYifA3SdSOYaJznZhfWcWL0eH26PjHgpoV/SADE1GFfyxeduYIxP3gnvxzglT4De+v68eIRBlAEQACKgCBIIMA8QACOAAFEQAB0w9GikhqkgBNAjIBIIM";
    public static final String pk_r = "BAQADIQJxQAgBq9ZpHdIzCeXa9IF1dk84pgHtXwl1pEItVS0q02WiQOteuVMcA9KhxvVfjO4L6npRHqYWFjiV/Z8avdX+183b+ss0WpaPS7CYGdbixc0lkM+auZGDQ19Zmlby9Fn8tcHAzSUn55a7zMMjODXKWf/PQf2uucF8NkR7yERR0NNyX4I4iWGjvi+x/1MAlRNOy5qFMCWPVdBheO/aYlwmZIQx7byCWO+abI6HV/ezWYC4vHSjUNveHQ8yeOlVgyVI1aPscZjMHFRYifA3SdSOYaJznZhfWcWL0eH26PjHgpoV/SADE1GFfyxeduYIxP3gnvxzglT4De+v68eIRBlAEQACKgCBIIMA8QACOAAFEQAB0w9GikhqkgBNAjIBIIM";
    public static final String admob_app_id = "ca-app-pub-0000000000000000~0000000000";
}
