package Velberex.Statistics.Kernels;

/**
 * Kernel function of two vectors.
 */
public interface IKernel {

    /**
     * Computes the kernel value of two vectors.
     * @param x First vector.
     * @param y Second vector.
     * @return Kernel value.
     */
    double Function(double[] x, double[] y);
}
