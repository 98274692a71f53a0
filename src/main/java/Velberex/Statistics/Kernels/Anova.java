/*
 * Computes a kernel value for two vectors by filling the table K level by level from the element
 * products and returning its last cell. The table is a field, so each call overwrites it, and
 * calls on one instance share it.
 */
package Velberex.Statistics.Kernels;

/**
 * Anova (ANalysis Of VAriance) Kernel.
 */
public class Anova implements IKernel {
    
    private int n;
    private int p;
    /**
     * Partial sums indexed [position in x][position in y][level], sized n by n by p. Inputs
     * shorter than n throw on access.
     */
    private double[][][] K;
    
    /**
     * Initializes a new instance of the Anova kernel.
     * @param n Vector length.
     * @param p Subsequence length.
     */
    public Anova(int n, int p){
        this.n = n;
        this.p = p;
        K = new double[n][n][p];
    }

    @Override
    public double Function(double[] x, double[] y) {
        
        // Levels run outermost so that level k-1 is complete before level k reads it. Rising ii
        // and jj make sure the diagonal predecessor [ii-1][jj-1] is already filled.
        for (int j = 0; j < p; j++){
            for (int ii = 0; ii < n; ii++){
                for (int jj = 0; jj < n; jj++){
                    K[ii][jj][j] = kernel(x, ii, y, jj, j);
                }
            }
        }
        
        return K[n - 1][n - 1][p - 1];
    }
    
    private double kernel(double[] x, int ii, double[] y, int jj, int k){
        double sum = 0;
        
    
        if (ii != 0 && jj != 0){
            sum += K[ii - 1][jj - 1][k];
        }
        
        double factor = x[ii] * y[jj];
            
        if (k == 0){
            sum += factor;
        }
        else if (ii > 0 && jj > 0){
            sum += K[ii - 1][jj - 1][k - 1] * factor;
        }
        
        return sum;
    }
    
}
