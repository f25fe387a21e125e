/*
 * Shows the sticker sources in a list and, for the one tapped, its stickers in a grid. onCreate
 * empties the shared lists and starts LoadStickers. When it completes, LoadContentStickers starts,
 * and each completion rebinds the list to PLApplication.folders_list. A tap turns its position
 * into the URI at the same index of uri_content_list, queries it through the content resolver, and
 * hands the cursor to the grid's adapter, which shows each row's uri column as an image.
 */
package drarorel.palmeralabs.com.temaplatestickers.View;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import androidx.loader.content.Loader;

import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;
import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.R;
import drarorel.palmeralabs.com.temaplatestickers.View.Loaders.LoadContentStickers;
import drarorel.palmeralabs.com.temaplatestickers.View.Loaders.LoadStickers;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the sticker sources, this app's and then other apps', and shows the stickers of the one
 * chosen. The loaders run one after the other, since both append to PLApplication's lists.
 */
public class StickerActivity extends Activity implements Loader.OnLoadCompleteListener<HashMap<String, ArrayList<String>>> {
    /**
     * Kept as a field so onLoadComplete can give it a new adapter after each load.
     */
    private ListView sources;
    /**
     * Starts with no cursor; each tapped source replaces it, and onDestroy releases the last one.
     */
    private SimpleCursorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        sources = findViewById(R.id.sources);
        GridView stickers = findViewById(R.id.stickers);
        // CursorAdapter needs a column named "_id" in the cursor; the files table has one, and the
        // query asks for every column. Flags 0 registers no content observer.
        adapter = new SimpleCursorAdapter(this, R.layout.item_sticker, null,
                new String[]{DataBaseModel.COLUMN_URI}, new int[]{R.id.sticker}, 0);
        stickers.setAdapter(adapter);
        sources.setOnItemClickListener((parent, view, position, id) -> showStickers(position));

        // The lists are static and outlive this activity, so a recreated screen would otherwise
        // append a second copy and shift positions against the URIs.
        PLApplication.folders_list.clear();
        PLApplication.uri_content_list.clear();
        load(new LoadStickers(this));
    }

    /**
     * startLoading puts the loader in its started state, where results reach the listener;
     * forceLoad then asks for a new load whatever it already holds.
     */
    private void load(Loader<HashMap<String, ArrayList<String>>> loader) {
        loader.registerListener(0, this);
        loader.startLoading();
        loader.forceLoad();
    }

    /**
     * The data argument is not read: the loaders append to PLApplication's lists, and the list
     * view reads those.
     */
    @Override
    public void onLoadComplete(Loader<HashMap<String, ArrayList<String>>> loader, HashMap<String, ArrayList<String>> data) {
        // Only the first loader starts the next one, so the chain ends after LoadContentStickers.
        if (loader instanceof LoadStickers) {
            load(new LoadContentStickers(this));
        }
        // The adapter wraps the shared list itself, so row N is the label of uri_content_list
        // entry N.
        sources.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, PLApplication.folders_list));
    }

    /**
     * For example, position 1 might hold "<provider>stickers/files", and the query returns the
     * file rows whose parent is stickers.
     */
    private void showStickers(int position) {
        Uri uri = Uri.parse(PLApplication.uri_content_list.get(position));
        // changeCursor closes the cursor of the source shown before.
        adapter.changeCursor(getContentResolver().query(uri, null, null, null, null));
    }

    @Override
    protected void onDestroy() {
        // Closes the last source's cursor before the activity goes away.
        adapter.changeCursor(null);
        super.onDestroy();
    }
}
