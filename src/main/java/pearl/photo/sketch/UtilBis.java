package pearl.photo.sketch;

import android.graphics.Bitmap;

/**
 * Static bitmap slots shared across screens; each starts null, so readers must check before use.
 */
public class UtilBis {
    public static Bitmap bitBack = null;
    public static Bitmap bitShape = null;
    public static Bitmap bitshow = null;
}
