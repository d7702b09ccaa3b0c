/* Stand-in for the Facebook Audience Network SDK, which is not served here: only the members this app calls. */
package com.facebook.ads;

public class AdError {
}
