package Velberex.Imaging.Concurrent.Filters;

/**
 * Invert filter: each colour channel becomes 255 minus itself; alpha stays.
 */
public class Invert extends PixelFilter {

    @Override
    int apply(int argb) {
        // XOR with 0x00FFFFFF gives 255 - c in each colour channel and leaves the alpha bits
        // alone.
        return argb ^ 0x00FFFFFF;
    }
}
