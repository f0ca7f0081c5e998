package app.shadow;

import android.graphics.Canvas;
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
        float[] fArr = {0.0f, 0.5f, 1.0f};
        linearStops = fArr;
        radialStops = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
    }

    public ShadowRenderer() {
        // Opaque black (0xFF000000) is the default shadow color.
        this(-16777216);
    }

    public void drawArcShadow(Canvas canvas, Matrix matrix, RectF rectF, int i5, float f2, float f5) {
        boolean reverseArc = f5 < 0.0f;
        Path path = this.arcPath;
        // For a negative sweep the path is not rebuilt and the rect is not inset, and the gradient
        // runs clear at the center to strong at the edge.
        if (reverseArc) {
            int[] iArr = radialColors;
            // These color and stop arrays are static, so every instance shares them and each call
            // overwrites them.
            iArr[0] = 0;
            iArr[1] = this.clearColor;
            iArr[2] = this.mediumColor;
            iArr[3] = this.strongColor;
        } else {
            path.rewind();
            path.moveTo(rectF.centerX(), rectF.centerY());
            path.arcTo(rectF, f2, f5);
            path.close();
            float f6 = -i5;
            rectF.inset(f6, f6);
            int[] iArr2 = radialColors;
            iArr2[0] = 0;
            iArr2[1] = this.strongColor;
            iArr2[2] = this.mediumColor;
            iArr2[3] = this.clearColor;
        }
        float width = rectF.width() / 2.0f;
        // RadialGradient rejects a radius of zero or less, so nothing is drawn.
        if (width <= 0.0f) {
            return;
        }
        // The inner stop is where the shadow band starts. A half-width of 20 with i5 = 5 gives
        // 0.75, and the middle stop becomes 0.875.
        float f7 = 1.0f - (i5 / width);
        float[] fArr = radialStops;
        fArr[1] = f7;
        fArr[2] = (((1.0f - f7) / 2.0f) + f7);
        RadialGradient radialGradient = new RadialGradient(rectF.centerX(), rectF.centerY(), width, radialColors, fArr, Shader.TileMode.CLAMP);
        this.radialPaint.setShader(radialGradient);
        canvas.save();
        canvas.concat(matrix);
        // Squashes the circular gradient to the rect's height-to-width ratio.
        canvas.scale(1.0f, rectF.height() / rectF.width());
        if (!reverseArc) {
            // Clips out the arc's interior so only the ring outside it is shaded.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, this.clipPaint);
        }
        canvas.drawArc(rectF, f2, f5, true, this.radialPaint);
        canvas.restore();
    }

    public void drawRectShadow(Canvas canvas, Matrix matrix, RectF rectF, int i5) {
        // Together with the offset this grows the rect upward by i5. For top 10, bottom 20 and i5
        // 4, the result is top 6, bottom 20.
        rectF.bottom += i5;
        rectF.offset(0.0f, -i5);
        int[] iArr = linearColors;
        iArr[0] = this.clearColor;
        iArr[1] = this.mediumColor;
        iArr[2] = this.strongColor;
        // A vertical gradient from clear at the top to strong at the bottom.
        this.linearPaint.setShader(new LinearGradient(rectF.left, rectF.top, rectF.left, rectF.bottom, iArr, linearStops, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(rectF, this.linearPaint);
        canvas.restore();
    }

    public Paint getShadowPaint() {
        return this.shadowPaint;
    }

    public void updateColors(int shadowColor) {
        // Alphas are out of 255: 68 for the edge, 20 for the middle, 0 for the fade-out.
        this.strongColor = ColorUtils.setAlphaComponent(shadowColor, 68);
        this.mediumColor = ColorUtils.setAlphaComponent(shadowColor, 20);
        this.clearColor = ColorUtils.setAlphaComponent(shadowColor, 0);
        this.shadowPaint.setColor(this.strongColor);
    }

    public ShadowRenderer(int shadowColor) {
        this.shadowPaint = new Paint();
        this.arcPath = new Path();
        // shadowPaint must exist before this call because updateColors sets its color.
        updateColors(shadowColor);
        Paint paint = new Paint();
        this.clipPaint = paint;
        paint.setColor(0);
        // Flag 4 is Paint.DITHER_FLAG, which smooths the low-alpha gradient bands.
        Paint paint2 = new Paint(4);
        this.radialPaint = paint2;
        paint2.setStyle(Paint.Style.FILL);
        // Copies the dither flag and FILL style, so both gradient paints match.
        this.linearPaint = new Paint(paint2);
    }
}
