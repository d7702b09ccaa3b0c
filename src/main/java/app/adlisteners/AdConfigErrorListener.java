package app.adlisteners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynera.aot.ui.SplashActivity;

/**
 * Error listener of the config request: a failed request leaves AdConfig at its defaults.
 */
public class AdConfigErrorListener implements Response.ErrorListener {
    public AdConfigErrorListener(SplashActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
