/*
 * Filters the map rows by title: performFiltering builds the matching subset from the adapter's
 * full list on Filter's worker thread, and publishResults swaps that subset into the adapter's
 * shown list on the UI thread and redraws it.
 */
package adapters;

import android.widget.Filter;

import java.util.ArrayList;

import models.MapItem;

/**
 * Keeps the rows whose title contains the text, ignoring case, and shows them; an empty text shows
 * every row.
 */
public class MapFilter extends Filter {
    public final MapAdapter adapter;

    public MapFilter(MapAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence text) {
        // Both sides are lowercased, so the query "WALL" matches the title "Wall Map", since "wall
        // map" contains "wall".
        String query = text.toString().toLowerCase();
        ArrayList<MapItem> matches = new ArrayList<>();
        for (MapItem item : adapter.allMapItems) {
            if (item.title.toLowerCase().contains(query)) {
                matches.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence text, FilterResults results) {
        MapAdapter.mapList = (ArrayList<MapItem>) results.values;
        adapter.notifyDataSetChanged();
    }
}
