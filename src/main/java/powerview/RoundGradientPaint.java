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

// SKELETON: compile-ready placeholder, to be replaced
public class RoundGradientPaint implements Paint {
	public RoundGradientPaint(double x, double y, Color pointColor, Point2D radius, Color backgroundColor) {}
	public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) { return null; }
	public int getTransparency() { return OPAQUE; }
}
