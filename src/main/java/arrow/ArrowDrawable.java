/*
 * Draws a downward arrow that fills the bounds with the inherited paint: a triangular head whose
 * tip is the bottom centre, and a shaft reaching the top edge. The path is rebuilt only when the
 * bounds size changes.
 */
package arrow;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import el.BasePaintDrawable;

/**
 * 箭头Drawable
 */
public class ArrowDrawable extends BasePaintDrawable {
    /**
     * Size the cached path was built for; draw compares the bounds against these to skip
     * rebuilding.
     */
    public int lastWidth = 0, lastHeight = 0;
    public final Path path = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bound = getBounds();
        int width = bound.width(), height = bound.height();
        if (lastWidth != width || lastHeight != height) {
            // Shaft width is 30/225 of the width in integer math, so width 225 gives 30;
            // 0.70710677 is cos 45°, which projects that width onto the diagonal head edges.
            final int lineSize = width * 30 / 225;
            final float halfPointerLength = lineSize * 0.70710677F;
            final float length = lineSize / 0.70710677F;
            path.reset();
            path.moveTo(width / 2f, height);
            path.lineTo(0, height / 2f);
            path.lineTo(halfPointerLength, height / 2f - halfPointerLength);
            path.lineTo(width / 2f - lineSize / 2f, height - length - lineSize / 2f);
            path.lineTo(width / 2f - lineSize / 2f, 0);
            path.lineTo(width / 2f + lineSize / 2f, 0);
            path.lineTo(width / 2f + lineSize / 2f, height - length - lineSize / 2f);
            path.lineTo(width - halfPointerLength, height / 2f - halfPointerLength);
            path.lineTo(width, height / 2f);
            path.close();
            lastWidth = width;
            lastHeight = height;
        }
        canvas.drawPath(path, paint);
    }
}
