/*
 * Filters the add-on rows by title: performFiltering builds the matching subset from the adapter's
 * full list on Filter's worker thread, and publishResults swaps that subset into the adapter's
 * shown list on the UI thread and redraws it.
 */
package adapters;

import android.widget.Filter;

import java.util.ArrayList;

import models.Addon;

/**
 * Keeps the rows whose title contains the text, ignoring case, and shows them; an empty text shows
 * every row.
 */
public class AddonFilter extends Filter {
    public final AddonsAdapter adapter;

    public AddonFilter(AddonsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence text) {
        // Both sides are lowercased, so the query "TIT" matches the title "Attack Titan", since
        // "attack titan" contains "tit".
        String query = text.toString().toLowerCase();
        ArrayList<Addon> matches = new ArrayList<>();
        for (Addon item : adapter.allAddons) {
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
        AddonsAdapter.addonList = (ArrayList<Addon>) results.values;
        adapter.notifyDataSetChanged();
    }
}
