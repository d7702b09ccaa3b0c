/*
 * Lists add-ons in a RecyclerView. The constructor keeps the full list and copies it into the
 * static shown list, and AddonFilter later replaces that shown list. Binding, counting and the
 * click handler all read the shown list, so a filtered position is the same index
 * DetailBehaviorActivity receives.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynera.aot.ui.DetailBehaviorActivity;
import com.minecra.fts.attack_of_titan_mod_addon_map_skin.auto.R;

import java.util.ArrayList;

import models.Addon;

/**
 * Shows one row per add-on title; a click opens DetailBehaviorActivity with the row's position.
 */
public class AddonsAdapter extends RecyclerView.Adapter<AddonsAdapter.ViewHolder> {
    /**
     * The rows now shown, which DetailBehaviorActivity indexes by position.
     */
    public static ArrayList<Addon> addonList = new ArrayList<>();
    /**
     * Every row, whatever the filter shows.
     */
    public final ArrayList<Addon> allAddons;
    public final Context context;

    public AddonsAdapter(ArrayList<Addon> list, Context context) {
        this.allAddons = list;
        this.context = context;
        // This is a copy, so replacing or filtering the shown rows never alters allAddons; because
        // the field is static, each new adapter resets the shown rows for every reader.
        addonList = new ArrayList<>(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_addon, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.title.setText(addonList.get(position).title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailBehaviorActivity.class);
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
        return addonList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title);
        }
    }
}
