/*
 * Filters the skin rows by title: performFiltering builds the matching subset from the adapter's
 * full list on Filter's worker thread, and publishResults swaps that subset into the adapter's
 * shown list on the UI thread and redraws it.
 */
package adapters;

import android.widget.Filter;

import java.util.ArrayList;

import models.Avatar;

/**
 * Keeps the rows whose title contains the text, ignoring case, and shows them; an empty text shows
 * every row.
 */
public class AvatarFilter extends Filter {
    public final AvatarAdapter adapter;

    public AvatarFilter(AvatarAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence text) {
        // Both sides are lowercased, so the query "SKIN" matches the title "Titan Skin", since
        // "titan skin" contains "skin".
        String query = text.toString().toLowerCase();
        ArrayList<Avatar> matches = new ArrayList<>();
        for (Avatar item : adapter.allAvatars) {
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
        AvatarAdapter.items = (ArrayList<Avatar>) results.values;
        adapter.notifyDataSetChanged();
    }
}
