/*
 * Holds five static Bitmap references, each null until other code assigns it, as state shared
 * across the program.
 */
package pearl.photo.sketch;

import android.graphics.Bitmap;

public class Utill {
    public static Bitmap bitFirst = null;
    public static Bitmap bitShadow = null;

    public static Bitmap bitBack = null;
    public static Bitmap bitShape = null;
    public static Bitmap bitshow = null;
}
