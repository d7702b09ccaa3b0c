/*
 * Lists skins in a RecyclerView. The constructor keeps the full list and copies it into the static
 * shown list, and AvatarFilter later replaces that shown list. Binding, counting and the click
 * handler all read the shown list, so a filtered position is the same index DetailSkinActivity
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

import com.cynera.aot.ui.DetailSkinActivity;
import com.minecra.fts.attack_of_titan_mod_addon_map_skin.auto.R;

import java.util.ArrayList;

import models.Avatar;

/**
 * Shows one row per skin title; a click opens DetailSkinActivity with the row's position.
 */
public class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.ViewHolder> {
    /**
     * The rows now shown, which DetailSkinActivity indexes by position.
     */
    public static ArrayList<Avatar> items = new ArrayList<>();
    /**
     * Every row, whatever the filter shows.
     */
    public final ArrayList<Avatar> allAvatars;
    public final Context context;

    public AvatarAdapter(ArrayList<Avatar> list, Context context) {
        this.allAvatars = list;
        this.context = context;
        // This is a copy, so replacing or filtering the shown rows never alters allAvatars;
        // because the field is static, each new adapter resets the shown rows for every reader.
        items = new ArrayList<>(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_avatar, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.title.setText(items.get(position).title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailSkinActivity.class);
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
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title);
        }
    }
}
