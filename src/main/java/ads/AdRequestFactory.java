package ads;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

/**
 * Builds the AdMob request that carries the native-banner flag to a mediation adapter.
 */
public class AdRequestFactory {
    /**
     * Puts flag into flagBundle under key and builds a request with networkExtras as the network
     * extras of adapterClass (the callers pass one bundle for both).
     */
    public static AdRequest create(Bundle flagBundle, String key, boolean flag, Class<?> adapterClass, Bundle networkExtras) {
        flagBundle.putBoolean(key, flag);
        return new AdRequest.Builder().addNetworkExtrasBundle(adapterClass, networkExtras).build();
    }
}
