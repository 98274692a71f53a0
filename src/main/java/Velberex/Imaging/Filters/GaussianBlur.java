package Velberex.Imaging.Filters;

import Velberex.Imaging.FastBitmap;
import Velberex.Statistics.Kernels.Gaussian;

/**
 * Gaussian blur of each colour channel, run as a row pass and then a column pass; alpha stays.
 * Edges repeat the outermost pixels.
 */
public class GaussianBlur {

    private final double[] weights;

    /**
     * Initializes a new instance of the GaussianBlur class with sigma 2 and a kernel of 7.
     */
    public GaussianBlur() {
        Gaussian gaussian = new Gaussian(2);
        // Radius 3 gives 7 taps, 1.5 sigma on each side.
        int radius = 3;
        weights = new double[2 * radius + 1];
        double sum = 0;
        for (int i = 0; i < weights.length; i++) {
            // This is the kernel value at distance i - radius from 0. Only the relative sizes
            // matter, since the weights are normalised next.
            weights[i] = gaussian.Function(new double[] { i - radius }, new double[] { 0 });
            sum += weights[i];
        }
        // Weights summing to 1 keep a flat image unchanged and keep every channel at or below 255
        // after rounding.
        for (int i = 0; i < weights.length; i++) {
            weights[i] /= sum;
        }
    }

    /**
     * Blurs the image.
     * @param fastBitmap Image.
     */
    public void applyInPlace(FastBitmap fastBitmap) {
        int width = fastBitmap.getWidth(), height = fastBitmap.getHeight();
        int[] data = fastBitmap.getData();
        // The row pass needs unblurred neighbours, so it writes into a separate buffer, never in
        // place.
        int[] rows = new int[data.length];
        pass(data, rows, width, height, 1, width);
        // The column pass reads the row-blurred copy back into data. Neighbours in a row are 1
        // apart, in a column width apart.
        pass(rows, data, height, width, width, 1);
    }

    // Blurs each of the lines of src along its length into dst; step and lineStep are the index
    // distances between neighbours along a line and between lines.
    private void pass(int[] src, int[] dst, int length, int lines, int step, int lineStep) {
        int radius = weights.length / 2;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                double r = 0, g = 0, b = 0;
                for (int k = 0; k < weights.length; k++) {
                    // Clamping repeats the edge pixel. At i = 0 and k = 0, j = max(0, -3) = 0.
                    int j = Math.min(length - 1, Math.max(0, i + k - radius));
                    int p = src[start + j * step];
                    r += weights[k] * ((p >> 16) & 0xFF);
                    g += weights[k] * ((p >> 8) & 0xFF);
                    b += weights[k] * (p & 0xFF);
                }
                // Alpha is taken from the pixel itself and is never blurred.
                dst[start + i * step] = (src[start + i * step] & 0xFF000000)
                        | ((int) (r + 0.5) << 16) | ((int) (g + 0.5) << 8) | (int) (b + 0.5);
            }
        }
    }
}
