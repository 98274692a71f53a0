package pearl.photo.sketch;

import android.graphics.Bitmap;

/**
 * Process-wide bitmap holders; null until assigned, and assigning does not recycle the previous
 * bitmap.
 */
public class Utill {
    public static Bitmap bitFirst = null;
    public static Bitmap bitShadow = null;
}
