package ads;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * Gives a native ad loader the video options its ads play with.
 */
public class AdmobVideoConfigurer {
    public static void configure(VideoOptions videoOptions, AdLoader.Builder builder) {
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
    }
}
