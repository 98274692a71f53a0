/*
 * Checks the imaging and kernel classes against hand-worked numbers: the per-pixel filters on a 3
 * by 2 image, the blur on a single bright dot, and the Gaussian and Anova kernels called through
 * IKernel.
 */
package Velberex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Velberex.Imaging.Concurrent.Filters.Grayscale;
import Velberex.Imaging.Concurrent.Filters.Invert;
import Velberex.Imaging.FastBitmap;
import Velberex.Imaging.Filters.GaussianBlur;
import Velberex.Statistics.Kernels.Anova;
import Velberex.Statistics.Kernels.Gaussian;
import Velberex.Statistics.Kernels.IKernel;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VelberexTest {

	static final int[] PIXELS = { 0x80FF0000, 0xFF102030, 0xFFFFFFFF, 0xFF808080, 0xFF00FF00, 0xFF0000FF };

	/**
	 * Runs the filter on a FastBitmap made from PIXELS and checks that the source bitmap still
	 * holds PIXELS and that the result is ARGB_8888. It returns the filtered pixels. Any filter
	 * that is not a Grayscale is cast to Invert.
	 */
	static int[] filtered(Object filter) {
		Bitmap source = Bitmap.createBitmap(PIXELS, 3, 2, Bitmap.Config.ARGB_8888);
		FastBitmap fb = new FastBitmap(source);
		if (filter instanceof Grayscale) {
			((Grayscale) filter).applyInPlace(fb);
		} else {
			((Invert) filter).applyInPlace(fb);
		}
		int[] kept = new int[6];
		source.getPixels(kept, 0, 3, 0, 0, 3, 2);
		assertArrayEquals(PIXELS, kept);
		Bitmap out = fb.toBitmap();
		assertEquals(Bitmap.Config.ARGB_8888, out.getConfig());
		int[] pixels = new int[6];
		out.getPixels(pixels, 0, 3, 0, 0, 3, 2);
		return pixels;
	}

	@Test
	public void grayscaleAndInvertFollowTheirRulesAndLeaveTheSourceAlone() {
		// Luminance example: 0xFF102030 gives 0.299*16 + 0.587*32 + 0.114*48 + 0.5 = 29.54,
		// truncated to 29 = 0x1D. The first pixel keeps its alpha of 0x80, and pure green gives
		// 149.685 + 0.5, which truncates to 150 = 0x96.
		assertArrayEquals(new int[] { 0x804C4C4C, 0xFF1D1D1D, 0xFFFFFFFF, 0xFF808080, 0xFF969696, 0xFF1D1D1D },
				filtered(new Grayscale()));
		assertArrayEquals(new int[] { 0x8000FFFF, 0xFFEFDFCF, 0xFF000000, 0xFF7F7F7F, 0xFFFF00FF, 0xFFFFFF00 },
				filtered(new Invert()));
	}

	@Test
	public void gaussianBlurSpreadsAPointEvenlyAndKeepsAFlatImage() {
		Bitmap dot = Bitmap.createBitmap(15, 15, Bitmap.Config.ARGB_8888);
		dot.eraseColor(0xFF404040);
		dot.setPixel(7, 7, 0xFFFFFFFF);
		FastBitmap fb = new FastBitmap(dot);
		new GaussianBlur().applyInPlace(fb);
		Bitmap out = fb.toBitmap();
		int centre = out.getPixel(7, 7) & 0xFF, near = out.getPixel(8, 7) & 0xFF;
		assertTrue(centre < 0xFF && centre > near && near > 0x40);
		assertEquals(out.getPixel(8, 7), out.getPixel(6, 7));
		assertEquals(out.getPixel(8, 7), out.getPixel(7, 6));
		assertEquals(out.getPixel(9, 9), out.getPixel(5, 5));
		// The blur radius is 3, so (0,0) and (14,7), each 7 pixels from the dot, must keep the
		// background exactly.
		assertEquals(0xFF404040, out.getPixel(0, 0));
		assertEquals(0xFF404040, out.getPixel(14, 7));
	}

	@Test
	public void gaussianKeepsSigmaSigmaSquaredAndGammaInStep() {
		Gaussian g = new Gaussian();
		IKernel k = g;
		// The default is sigma 1, so squared distance 2 gives exp(-2/2). The setters must keep
		// sigma, sigma squared and gamma = 1/(2*sigma squared) in step. After gamma 0.5, squared
		// distance 1 + 4 gives exp(-0.5*5).
		assertEquals(Math.exp(-1), k.Function(new double[] { 0, 0 }, new double[] { 1, 1 }), 1e-12);
		g.setSigma(2);
		assertEquals(4, g.getSigmaSquared(), 1e-12);
		assertEquals(0.125, g.getGamma(), 1e-12);
		g.setSigmaSquared(9);
		assertEquals(3, g.getSigma(), 1e-12);
		assertEquals(1.0 / 18, g.getGamma(), 1e-12);
		g.setGamma(0.5);
		assertEquals(1, g.getSigma(), 1e-12);
		assertEquals(Math.exp(-2.5), k.Function(new double[] { 1, 2 }, new double[] { 2, 4 }), 1e-12);
	}

	@Test
	public void anovaSumsTheProductsOfEachPair() {
		// Order 2 over three terms: 1*2 + 1*3 + 2*3.
		IKernel k = new Anova(3, 2);
		assertEquals(11, k.Function(new double[] { 1, 2, 3 }, new double[] { 1, 1, 1 }), 1e-12);
		// Order 1 reduces to the dot product: 1*1 + 2*2 + 3*3 = 14.
		assertEquals(14, new Anova(3, 1).Function(new double[] { 1, 2, 3 }, new double[] { 1, 2, 3 }), 1e-12);
	}
}
