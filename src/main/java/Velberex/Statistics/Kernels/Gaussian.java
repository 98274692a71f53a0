package Velberex.Statistics.Kernels;

/**
 * Gaussian kernel.
 */
public class Gaussian implements IKernel {
    
    private double sigma;
    private double gamma;
    
    /**
     * Initializes a new instance of the Gaussian class.
     */
    public Gaussian(){
        this.sigma = 1;
        // gamma = 1 / (2 * sigma^2); with sigma 1, gamma is 0.5.
        this.gamma = 1.0 / (2.0 * sigma * sigma);
    }
    
    /**
     * Initializes a new instance of the Gaussian class.
     * @param sigma Sigma.
     */
    public Gaussian(double sigma){
        this.sigma = sigma;
        this.gamma = 1.0 / (2.0 * sigma * sigma);
    }
    
    /**
     * Gets the sigma value.
     * @return Sigma.
     */
    public double getSigma() {
        return sigma;
    }

    /**
     * Sets the sigma value.
     * @param sigma Sigma value.
     */
    public void setSigma(double sigma) {
        this.sigma = sigma;
        gamma = 1.0 / (2.0 * sigma * sigma);
    }
    
    /**
     * Gets the sigma squared value.
     * @return Sigma squared.
     */
    public double getSigmaSquared(){
        return this.sigma * this.sigma;
    }
    
    /**
     * Sets the sigma squared value.
     * @param sigmaSquared Sigma squared.
     */
    public void setSigmaSquared(double sigmaSquared){
        this.sigma = Math.sqrt(sigmaSquared);
        this.gamma = 1.0 / (2.0 * sigmaSquared);
    }
    
    /**
     * Gets the gamma value.
     * @return Gamma.
     */
    public double getGamma() {
        return gamma;
    }

    /**
     * Sets the gamma value.
     * @param gamma Gamma value.
     */
    public void setGamma(double gamma) {
        this.gamma = gamma;
        // Inverse of the sigma relation: gamma 0.5 gives sigma 1. Gamma 0 gives an infinite sigma;
        // a negative gamma gives NaN.
        sigma = Math.sqrt(1.0 / (2.0 * gamma));
    }

    @Override
    public double Function(double[] x, double[] y) {
        // The same array means zero distance, and exp(0) is 1, so the loop is skipped.
        if (x == y){
            return 1;
        }
        
        double d = 0;

        // Compute the squared Euclidean distance:
        // |x-y|^2 = (x1-y1)^2 + (x2-y2)^2 + ... + (xn-yn)^2
        for (int i = 0; i < x.length; i++) {
            double u = (x[i] - y[i]);
            d += u * u;
        }
        
        // Result lies in (0, 1]: gamma 0.5 and squared distance 2 give exp(-1), about 0.368. y
        // must hold at least x.length entries.
        return Math.exp(-gamma * d);
    }
    
}
