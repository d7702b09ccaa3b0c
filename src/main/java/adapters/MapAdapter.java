/*
 * Lists maps in a RecyclerView. The constructor keeps the full list and copies it into the static
 * shown list, and MapFilter later replaces that shown list. Binding, counting and the click
 * handler all read the shown list, so a filtered position is the same index DetailMapsActivity
 * receives.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynera.aot.ui.DetailMapsActivity;
import com.minecra.fts.attack_of_titan_mod_addon_map_skin.auto.R;

import java.util.ArrayList;

import models.MapItem;

/**
 * Shows one row per map title; a click opens DetailMapsActivity with the row's position.
 */
public class MapAdapter extends RecyclerView.Adapter<MapAdapter.ViewHolder> {
    /**
     * The rows now shown, which DetailMapsActivity indexes by position.
     */
    public static ArrayList<MapItem> mapList = new ArrayList<>();
    /**
     * Every row, whatever the filter shows.
     */
    public final ArrayList<MapItem> allMapItems;
    public final Context context;

    public MapAdapter(ArrayList<MapItem> list, Context context) {
        this.allMapItems = list;
        this.context = context;
        // This is a copy, so replacing or filtering the shown rows never alters allMapItems;
        // because the field is static, each new adapter resets the shown rows for every reader.
        mapList = new ArrayList<>(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_map, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.title.setText(mapList.get(position).title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailMapsActivity.class);
                // The position is read at click time, not bind time, so it follows later moves of
                // the row; a holder no longer in the adapter gives RecyclerView.NO_POSITION, which
                // is -1.
                intent.putExtra("position", holder.getAdapterPosition());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mapList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title);
        }
    }
}
