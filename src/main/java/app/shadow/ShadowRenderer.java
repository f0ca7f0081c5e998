/*
 * Paints soft shadows as gradients from a strong tint to a fully clear tint of one shadow color.
 * updateColors derives the three alpha levels that both draw methods copy into static color and
 * stop arrays; those arrays are shared by every instance and are overwritten on each draw. Each
 * draw applies the given matrix inside a save/restore pair. The rect draw and a non-negative arc
 * draw change the caller's bounds in place.
 */
package app.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ShadowRenderer {
    private static final float[] linearStops;
    private static final float[] radialStops;
    private final Path arcPath;
    private int clearColor;
    private final Paint clipPaint;
    private final Paint linearPaint;
    private int mediumColor;
    private final Paint radialPaint;
    private final Paint shadowPaint;
    private int strongColor;
    private static final int[] radialColors = new int[4];
    private static final int[] linearColors = new int[3];

    static {
        linearStops = new float[]{0.0f, 0.5f, 1.0f};
        radialStops = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
    }

    public ShadowRenderer() {
        // Opaque black is the default shadow color.
        this(Color.BLACK);
    }

    /**
     * For a non-negative sweep, the slice path is built from the original bounds, and then the
     * bounds grow by elevation on every side. The slice itself is later clipped out, so only the
     * outer ring shows, fading outward.
     */
    public void drawArcShadow(Canvas canvas, Matrix matrix, RectF bounds, int elevation, float startAngle, float sweepAngle) {
        boolean reverseArc = sweepAngle < 0.0f;
        // A negative sweep keeps the bounds unchanged, skips the clip and reverses the colors, so
        // the shadow strengthens toward the edge.
        if (reverseArc) {
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = this.clearColor;
            radialColors[2] = this.mediumColor;
            radialColors[3] = this.strongColor;
        } else {
            arcPath.rewind();
            arcPath.moveTo(bounds.centerX(), bounds.centerY());
            arcPath.arcTo(bounds, startAngle, sweepAngle);
            arcPath.close();
            bounds.inset(-elevation, -elevation);
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = this.strongColor;
            radialColors[2] = this.mediumColor;
            radialColors[3] = this.clearColor;
        }
        float radius = bounds.width() / 2.0f;
        // A non-positive half-width, such as that of a zero-width rect, stops here before
        // elevation is divided by it.
        if (radius <= 0.0f) {
            return;
        }
        // The inner stop is where the shadow band starts. A half-width of 20 with elevation 5 gives
        // 0.75, and the middle stop becomes 0.875.
        float startRatio = 1.0f - (elevation / radius);
        radialStops[1] = startRatio;
        radialStops[2] = (((1.0f - startRatio) / 2.0f) + startRatio);
        this.radialPaint.setShader(new RadialGradient(bounds.centerX(), bounds.centerY(), radius, radialColors, radialStops, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        // Scaling the y axis by height over width stretches the circular gradient into the ellipse
        // of the bounds.
        canvas.scale(1.0f, bounds.height() / bounds.width());
        if (!reverseArc) {
            canvas.clipPath(arcPath, Region.Op.DIFFERENCE);
            canvas.drawPath(arcPath, this.clipPaint);
        }
        canvas.drawArc(bounds, startAngle, sweepAngle, true, this.radialPaint);
        canvas.restore();
    }

    public void drawRectShadow(Canvas canvas, Matrix matrix, RectF bounds, int elevation) {
        // Together with the offset this grows the rect upward by the elevation. For top 10,
        // bottom 20 and elevation 4, the result is top 6, bottom 20.
        bounds.bottom += elevation;
        bounds.offset(0.0f, -elevation);
        linearColors[0] = this.clearColor;
        linearColors[1] = this.mediumColor;
        linearColors[2] = this.strongColor;
        // The gradient runs top to bottom: clear at the grown top edge, through medium, to strong
        // at the bottom.
        this.linearPaint.setShader(new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom, linearColors, linearStops, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(bounds, this.linearPaint);
        canvas.restore();
    }

    public Paint getShadowPaint() {
        return this.shadowPaint;
    }

    public void updateColors(int shadowColor) {
        // Alphas are out of 255: 68 for the strong tint, 20 for the medium and 0 for the clear
        // end, each keeping the RGB of shadowColor.
        this.strongColor = ColorUtils.setAlphaComponent(shadowColor, 68);
        this.mediumColor = ColorUtils.setAlphaComponent(shadowColor, 20);
        this.clearColor = ColorUtils.setAlphaComponent(shadowColor, 0);
        this.shadowPaint.setColor(this.strongColor);
    }

    public ShadowRenderer(int shadowColor) {
        // shadowPaint must exist before updateColors runs, since that call sets its color.
        this.shadowPaint = new Paint();
        this.arcPath = new Path();
        updateColors(shadowColor);
        this.clipPaint = new Paint();
        this.clipPaint.setColor(Color.TRANSPARENT);
        // Dithering smooths the low-alpha gradient bands.
        this.radialPaint = new Paint(Paint.DITHER_FLAG);
        this.radialPaint.setStyle(Paint.Style.FILL);
        this.linearPaint = new Paint(this.radialPaint);
    }
}
