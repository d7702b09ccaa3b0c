/* Stand-in for the AdMob Facebook mediation adapter, which is not served here: an empty class used as a key. */
package com.google.ads.mediation.facebook;

public class FacebookAdapter {
}
