/*
 * Gives a WebView rounded corners by drawing it into an off-screen bitmap, erasing the four
 * corners there, and then drawing that bitmap onto the real canvas. onMeasure stores the view size
 * and draw stores the scroll offset in fields. The four corner methods read those fields, so they
 * only give correct shapes when called from draw after a measure pass. The corner paint, the
 * bitmap paint and the default radius are set up once, in initPaints, from the constructor chain.
 */
package com.lib.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 圆角webview
 */
public class CircleWebView extends WebView {

    public CircleWebView(Context context) {
        this(context, null);
    }

    public CircleWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Scroll offset captured at the start of each draw, so the bitmap translation, the corner
     * paths and the final blit all use the same values.
     */
    public int scrollX;
    public int scrollY;
    /**
     * Radius in pixels; the 4.0 default is replaced in initPaints during construction.
     */
    public float cornerRadius = 4.0f;
    /**
     * Copied from the measure pass; sets both the bitmap size and the right and bottom corner
     * positions.
     */
    public int measuredWidth;//宽
    public int measuredHeight;//高
    public Paint cornerPaint;
    public Paint bitmapPaint;
    /**
     * Off-screen buffer kept between frames and replaced only when the measured size changes.
     */
    private Bitmap cornerBitmap;

    public CircleWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * Traces from the left edge a radius above the bottom, down to the corner, right along the
     * bottom edge, then arcs from 90 to 180 degrees back to the start, enclosing only the area
     * outside the rounded corner.
     */
    public final void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(scrollX, scrollY + measuredHeight - cornerRadius);
        path.lineTo(scrollX, scrollY + measuredHeight);
        path.lineTo(scrollX + cornerRadius, scrollY + measuredHeight);
        path.arcTo(
                new RectF(scrollX, scrollY + measuredHeight - (cornerRadius * 2), scrollX + (cornerRadius * 2), scrollY + measuredHeight),
                90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /**
     * The arc starts at the top of its oval (-90 degrees) and sweeps -90 to the left point, so the
     * path ends where it began.
     */
    public final void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(scrollX, scrollY + cornerRadius);
        path.lineTo(scrollX, scrollY);
        path.lineTo(scrollX + cornerRadius, scrollY);
        path.arcTo(
                new RectF(scrollX, scrollY, scrollX + (cornerRadius * 2), scrollY + (cornerRadius * 2)),
                -90, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }


    /**
     * Same shape mirrored into the bottom-right: the arc runs from 0 degrees (right point) to 90
     * degrees (bottom point).
     */
    public final void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(scrollX + measuredWidth - cornerRadius, scrollY + measuredHeight);
        path.lineTo(scrollX + measuredWidth, scrollY + measuredHeight);
        path.lineTo(scrollX + measuredWidth, scrollY + measuredHeight - cornerRadius);
        path.arcTo(
                new RectF(scrollX + measuredWidth - (cornerRadius * 2), scrollY + measuredHeight - (cornerRadius * 2), scrollX + measuredWidth, scrollY + measuredHeight),
                0, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /**
     * The arc runs from -90 degrees (top point) clockwise to 0 degrees (right point), meeting the
     * moveTo start.
     */
    public final void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(scrollX + measuredWidth, scrollY + cornerRadius);
        path.lineTo(scrollX + measuredWidth, scrollY);
        path.lineTo(scrollX + measuredWidth - cornerRadius, scrollY);
        path.arcTo(
                new RectF(scrollX + measuredWidth - (cornerRadius * 2), scrollY, scrollX + measuredWidth, scrollY + (cornerRadius * 2)),
                -90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    // 先绘制到离屏位图，再用 DST_OUT 画笔挖去四个角
    @Override
    public void draw(Canvas canvas) {
        scrollX = getScrollX();
        scrollY = getScrollY();
        // The bitmap covers only the visible area and its canvas is shifted by the scroll offset,
        // so content drawn at scroll coordinates fits. It needs onMeasure to have run, since a
        // zero width or height is rejected. It is reused while the view size stays the same.
        Bitmap bitmap = cornerBitmap;
        if (bitmap == null || bitmap.getWidth() != measuredWidth || bitmap.getHeight() != measuredHeight) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
            cornerBitmap = bitmap;
        } else {
            // A reused bitmap still holds the last frame, including its erased corners, so it is
            // cleared before the WebView draws again.
            bitmap.eraseColor(Color.TRANSPARENT);
        }
        Canvas bitmapCanvas = new Canvas(bitmap);
        bitmapCanvas.translate(-scrollX, -scrollY);
        super.draw(bitmapCanvas);
        // Each corner path erases what the WebView just drew under it, because cornerPaint uses
        // DST_OUT.
        drawTopLeftCorner(bitmapCanvas);
        drawTopRightCorner(bitmapCanvas);
        drawBottomLeftCorner(bitmapCanvas);
        drawBottomRightCorner(bitmapCanvas);
        // The bitmap origin matches the scroll offset, because it holds only the visible area.
        canvas.drawBitmap(bitmap, scrollX, scrollY, bitmapPaint);
    }


    public final void initPaints(Context context) {
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        // With DST_OUT the paint's colour is never shown; its full alpha only sets the drawn area
        // of the destination to transparent.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        bitmapPaint = new Paint();
        // No transfer mode, so the bitmap composites with the default source-over and the cut
        // corners show what lies behind.
        bitmapPaint.setXfermode(null);
        // Radius is 15 density-independent pixels; on a density of 3.0 it becomes 45 px.
        cornerRadius = context.getResources().getDisplayMetrics().density * 15;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The sizes must be stored here, because draw allocates the bitmap from them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    /**
     * Takes pixels and only changes the field, so the new radius shows at the next draw.
     */
    public void setRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
