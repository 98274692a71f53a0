package Velberex.Imaging;

import android.graphics.Bitmap;

/**
 * ARGB pixels of a bitmap, held in an array of their own so that filters change them quickly and
 * never touch the bitmap they came from.
 */
public class FastBitmap {

    private final int width;
    private final int height;
    private final int[] pixels;

    /**
     * Initializes a new instance of the FastBitmap class with a copy of the bitmap's pixels.
     * @param bitmap Bitmap.
     */
    public FastBitmap(Bitmap bitmap) {
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        // Rows are packed with stride width, so pixel (x, y) is at index y * width + x.
        this.pixels = new int[width * height];
        // Offset 0 and stride width copy the whole bitmap row after row into the array.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Gets the ARGB pixels, row after row; changes to the array change this FastBitmap.
     * @return Pixels.
     */
    public int[] getData() {
        return pixels;
    }

    /**
     * Creates an ARGB_8888 bitmap of the current pixels.
     * @return Bitmap.
     */
    public Bitmap toBitmap() {
        // The result is always ARGB_8888, whatever config the source bitmap had.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
