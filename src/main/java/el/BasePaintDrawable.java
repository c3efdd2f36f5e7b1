/*
 * Base for shape drawables. Each setter changes the shared Paint and then calls invalidateSelf, so
 * the next draw uses the new color, alpha or filter.
 */
package el;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * A drawable that paints with one anti-aliased Paint; subclasses draw with {@link #paint}.
 */
public abstract class BasePaintDrawable extends Drawable {
    /**
     * Anti-aliasing smooths the edges of curved and diagonal shapes.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // The drawable reports itself as translucent whatever the paint's color, since its shapes
        // may not cover all its bounds.
        return PixelFormat.TRANSLUCENT;
    }
}
