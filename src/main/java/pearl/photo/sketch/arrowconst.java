/*
 * Holds four static strings for ad unit IDs and store pages, assigned in a static initializer when
 * the class first loads.
 */
package pearl.photo.sketch;

public class arrowconst {
    /**
     * Not final, so other code can reassign these after loading.
     */
    public static String BANNER_AD_PUB_ID;
    public static String INTRESTITIAL_AD_PUB_ID;
    public static String MORE_APPS_LINK;
    public static String RATE_APP_LINK;

    static {
        BANNER_AD_PUB_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        INTRESTITIAL_AD_PUB_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        MORE_APPS_LINK = "https://play.google.com/store/apps/developer?id=Example+Studio";
        RATE_APP_LINK = "https://play.google.com/store/apps/details?id=pearl.photo.sketch";
    }
}
