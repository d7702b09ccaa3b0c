/* Stand-in for the open-ad helper of an ad library that is not served here: it keeps the id and shows a Toast naming it. */
package com.aliendroid.alienads;

import android.app.Activity;
import android.widget.Toast;

public class AlienOpenAds {
    public static String openAdId = "";

    /** Keeps the open-ad id that the next show uses. */
    public static void LoadOpenAds(String id) {
        openAdId = id;
    }

    /** Shows the open ad. */
    public static void ShowOpen(Activity activity) {
        Toast.makeText(activity, "Open ad " + openAdId, Toast.LENGTH_SHORT).show();
    }
}
