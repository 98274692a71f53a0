package Velberex.Imaging.Concurrent.Filters;

import Velberex.Imaging.FastBitmap;

/**
 * Applies a rule to each pixel on its own, the rows split among one thread a processor.
 */
abstract class PixelFilter {

    /**
     * Computes the new value of one ARGB pixel.
     * @param argb Pixel.
     * @return New pixel.
     */
    abstract int apply(int argb);

    /**
     * Applies the filter to the image, returning when every row is done.
     * @param fastBitmap Image.
     */
    public void applyInPlace(FastBitmap fastBitmap) {
        final int[] data = fastBitmap.getData();
        final int width = fastBitmap.getWidth();
        int height = fastBitmap.getHeight();
        // At least one thread, and never more threads than rows. A zero-height image gets one
        // thread with an empty slice.
        int threads = Math.max(1, Math.min(height, Runtime.getRuntime().availableProcessors()));
        Thread[] workers = new Thread[threads];
        for (int t = 0; t < threads; t++) {
            // Rows are split before multiplying by width, so every slice starts on a row and
            // together the slices cover every index. For height 10 and 3 threads the rows are 0-3,
            // 3-6 and 6-10.
            final int from = height * t / threads * width;
            final int to = height * (t + 1) / threads * width;
            workers[t] = new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = from; i < to; i++) {
                        data[i] = apply(data[i]);
                    }
                }
            });
            workers[t].start();
        }
        try {
            for (Thread worker : workers) {
                worker.join();
            }
        } catch (InterruptedException e) {
            // On interrupt the flag is restored and the remaining workers are not waited for.
            Thread.currentThread().interrupt();
        }
    }
}
