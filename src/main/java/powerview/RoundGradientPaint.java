/*
 * Paint that fills with a radial gradient: the point color at the center blends into the
 * background color at the radius, and the background color continues beyond it. createContext maps
 * the center and the radius vector into device space. RoundContext then colors each pixel by a
 * linear blend based on its distance from that center. The radius is the length of the given point
 * taken as a vector, so only its distance from the origin matters.
 */
package powerview;

import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * 径向渐变色: 中心(x,y)为点颜色，到半径距离处为背景色
 */
public class RoundGradientPaint implements Paint {
	double mX;
	double mY;
	Color mPointColor;
	Point2D mRadius; // 半径取该点到原点的距离
	Color mBackColor;

	public RoundGradientPaint(double x, double y, Color pointColor, Point2D radius, Color backgroundColor) {
		mX = x;
		mY = y;
		mPointColor = pointColor;
		mRadius = radius;
		mBackColor = backgroundColor;
	}

	public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
		Point2D center = xform.transform(new Point2D.Double(mX, mY), null);
		// deltaTransform ignores translation, so the radius scales and rotates with the transform
		// but is not shifted.
		Point2D radius = xform.deltaTransform(mRadius, null);
		return new RoundContext(center, radius.distance(0, 0));
	}

	/**
	 * Opaque only when both colors have full alpha, since a blend of two opaque colors stays
	 * opaque.
	 */
	public int getTransparency() {
		if (mPointColor.getAlpha() == 255 && mBackColor.getAlpha() == 255)
			return OPAQUE;
		return TRANSLUCENT;
	}

	class RoundContext implements PaintContext {
		Point2D mCenter;
		double mR;

		RoundContext(Point2D center, double r) {
			mCenter = center;
			// Clamped to at least 1, so the ratio below never divides by zero.
			mR = Math.max(r, 1);
		}

		public void dispose() {
		}

		public ColorModel getColorModel() {
			return ColorModel.getRGBdefault();
		}

		public Raster getRaster(int x, int y, int w, int h) {
			WritableRaster raster = getColorModel().createCompatibleWritableRaster(w, h);
			// Four ints per pixel, in the red, green, blue, alpha order of the default RGB model.
			int[] data = new int[w * h * 4];
			for (int j = 0; j < h; j++) {
				for (int i = 0; i < w; i++) {
					// The raster origin (x,y) is added so distances are measured in device space.
					// The ratio is 0 at the center and 1 at the radius, and clamping keeps every
					// pixel beyond it at the background color.
					double ratio = Math.min(1.0, mCenter.distance(x + i, y + j) / mR);
					int k = (j * w + i) * 4;
					data[k] = mix(mPointColor.getRed(), mBackColor.getRed(), ratio);
					data[k + 1] = mix(mPointColor.getGreen(), mBackColor.getGreen(), ratio);
					data[k + 2] = mix(mPointColor.getBlue(), mBackColor.getBlue(), ratio);
					data[k + 3] = mix(mPointColor.getAlpha(), mBackColor.getAlpha(), ratio);
				}
			}
			raster.setPixels(0, 0, w, h, data);
			return raster;
		}

		int mix(int a, int b, double ratio) {
			// A linear blend truncated toward zero: a = 255, b = 0 and ratio 0.5 give 127.
			return (int) (a + (b - a) * ratio);
		}
	}
}
