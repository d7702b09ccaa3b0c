package app.adlisteners;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;

import com.cynera.aot.ui.ListAvatarActivity2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.AvatarAdapter;
import models.Avatar;

public class SkinListResponseListener implements Response.Listener<String> {
    public final ListAvatarActivity2 activity;
    public final ProgressDialog dialog;
    public SkinListResponseListener(ListAvatarActivity2 listAvatarActivity, ProgressDialog progressDialog) {
        this.activity = listAvatarActivity;
        this.dialog = progressDialog;
    }
    @Override
    public void onResponse(String response) {
        // Dismissed before parsing so the dialog closes even when the JSON is malformed.
        this.dialog.dismiss();
        try {
            // Expects an object holding array "Skin2". A missing key or wrong type in any element
            // aborts the loop, keeping the items added so far but never setting the adapter; the
            // error is then shown as a request error is.
            JSONArray jsonArray = new JSONObject(response).getJSONArray("Skin2");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Avatar model = new Avatar(jsonObject.getInt("id"), jsonObject.getString("nama_skin"), jsonObject.getString("skin_url"), jsonObject.getString("view_skin"));
                // items is appended to and never cleared, so a second response adds to the
                // existing list.
                this.activity.items.add(model);
            }
            this.activity.adapter = new AvatarAdapter(this.activity.items, this.activity);
            this.activity.recyclerView.setAdapter(this.activity.adapter);
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this.activity, "Error" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
