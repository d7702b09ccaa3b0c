package adstate;

/**
 * Set by the screens before they build a native ad request; its value goes into the request.
 */
public class AdRuntimeState {
    public static boolean nativeBanner;
}
