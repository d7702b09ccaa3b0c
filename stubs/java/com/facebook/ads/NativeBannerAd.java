/* Stand-in for the Facebook Audience Network SDK, which is not served here: only the members this app calls. */
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(placementId);
    }
}
