package Velberex.Imaging.Concurrent.Filters;

/**
 * Grayscale filter: red, green and blue each become the pixel's luminance; alpha stays.
 */
public class Grayscale extends PixelFilter {

    @Override
    int apply(int argb) {
        int r = (argb >> 16) & 0xFF, g = (argb >> 8) & 0xFF, b = argb & 0xFF;
        // Weights sum to 1, so white stays 255; adding 0.5 before the cast rounds to the nearest
        // value.
        int l = (int) (0.299 * r + 0.587 * g + 0.114 * b + 0.5);
        return (argb & 0xFF000000) | (l << 16) | (l << 8) | l;
    }
}
