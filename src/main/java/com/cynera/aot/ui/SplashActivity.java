/*
 * Shows a splash screen for eight seconds and then opens MainActivity. When the device reports an
 * available connection, it first requests ad configuration as JSON and hands the reply to
 * AdConfigResponseListener or AdConfigErrorListener; offline, that request is skipped but the
 * timer still runs. An app-open ad load is also started from onCreate.
 */
package com.cynera.aot.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aliendroid.alienads.AlienOpenAds;
import com.minecra.fts.attack_of_titan_mod_addon_map_skin.auto.R;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.adlisteners.AdConfigErrorListener;
import app.adlisteners.AdConfigResponseListener;

public class SplashActivity extends AppCompatActivity {
    public CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        TextView textName = (TextView)findViewById(R.id.textName);
        textName.setText("aot 3.1121.22");


        boolean isConnected=false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // Both isConnected and isAvailable must hold; a null active network counts as offline.
        isConnected = activeNetwork != null &&
                activeNetwork.isConnected() && activeNetwork.isAvailable();

        if(isConnected) {
            //iklan
            StringRequest configRequest = new StringRequest(Request.Method.GET,
                    "https://apps.example/json_alien/a8_aot.json",
                    new AdConfigResponseListener(this),
                    new AdConfigErrorListener(this));
            /* Add your Requests to the RequestQueue to execute */
            Volley.newRequestQueue(this).add(configRequest);
        }

        AlienOpenAds.LoadOpenAds("xxxca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXXxxxx");

        // onTick does nothing, so only onFinish matters, and it fires after 8000 ms.
        long waktu =8000;
        timer = new CountDownTimer(waktu,1000){

            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                //Intent code
                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                startActivity(intent);
                // finish removes the splash, so Back from MainActivity does not return to it.
                finish();
            }
        }.start();

    }

    @Override
    public void onDestroy() {
        // A splash left early (Back, or destroyed) must not open MainActivity later.
        timer.cancel();
        super.onDestroy();
    }
}
