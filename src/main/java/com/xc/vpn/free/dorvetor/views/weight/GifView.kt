/*
 * Plays an animated GIF resource with android.graphics.Movie, scaled down to fit the space offered
 * and centred. onMeasure computes the scale and onLayout the centring offsets. onDraw picks the
 * frame from elapsed uptime and, while playing and visible, posts the next redraw, which keeps the
 * animation looping. Pausing freezes the current frame, and the visibility and screen callbacks
 * stop or restart the redraw loop.
 */
package com.xc.vpn.free.dorvetor.views.weight

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Movie
import android.os.Build
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.xc.vpn.free.dorvetor.R

class GifView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private var startTime: Long = 0
    /**
     * Position in the movie in milliseconds. It is kept between frames, so a pause followed by a
     * resume continues from the same point.
     */
    private var currentTime = 0
    private var offsetX = 0f
    private var offsetY = 0f
    /**
     * Factor applied to the movie's size. It is never above 1, so the GIF is shrunk to fit but
     * never enlarged.
     */
    private var scale = 0f
    private var scaledWidth = 0
    private var scaledHeight = 0
    private var movie: Movie? = null
    private var gifResource = 0

    @Volatile
    private var paused = false
    private var visible = true

    init {
        initAttributes(context, attrs, defStyle)
    }

    fun getGifResource(): Int {
        return gifResource
    }

    fun isPaused(): Boolean {
        return paused
    }

    fun isPlaying(): Boolean {
        return !paused
    }

    fun pause() {
        if (!paused) {
            paused = true
            invalidate()
        }
    }

    fun resume() {
        if (paused) {
            paused = false
            // Moving the start back by currentTime makes the next updateTime land on the frame
            // shown at pause, instead of jumping ahead by the time spent paused.
            startTime = SystemClock.uptimeMillis() - currentTime
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (movie != null) {
            if (!paused) {
                updateTime()
                drawFrame(canvas)
                // The redraw chain keeps itself going only while visible is true. Once it is false
                // the chain stops until a visibility or screen callback schedules a redraw.
                scheduleRedraw()
            } else {
                drawFrame(canvas)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        offsetX = (width - scaledWidth) / 2f
        offsetY = (height - scaledHeight) / 2f
        visible = visibility == VISIBLE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val movie = movie
        if (movie != null) {
            val movieWidth = movie.width()
            val movieHeight = movie.height()
            val scaleH = if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                val maximumWidth = MeasureSpec.getSize(widthMeasureSpec)
                if (movieWidth > maximumWidth) movieWidth.toFloat() / maximumWidth.toFloat() else 1f
            } else {
                1f
            }
            val scaleV = if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                val maximumHeight = MeasureSpec.getSize(heightMeasureSpec)
                if (movieHeight > maximumHeight) movieHeight.toFloat() / maximumHeight.toFloat() else 1f
            } else {
                1f
            }
            // Example: an 800x600 movie within a 400-wide, 1000-high limit gives scaleH 2 and
            // scaleV 1, so scale is 0.5 and the view measures 400x300.
            scale = 1f / scaleH.coerceAtLeast(scaleV)
            scaledWidth = (movieWidth * scale).toInt()
            scaledHeight = (movieHeight * scale).toInt()
            setMeasuredDimension(scaledWidth, scaledHeight)
        } else {
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight())
        }
    }

    @SuppressLint("NewApi")
    override fun onScreenStateChanged(screenState: Int) {
        super.onScreenStateChanged(screenState)
        visible = screenState == SCREEN_STATE_ON
        scheduleRedraw()
    }

    @SuppressLint("NewApi")
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        visible = visibility == VISIBLE
        scheduleRedraw()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        visible = visibility == VISIBLE
        scheduleRedraw()
    }

    private fun drawFrame(canvas: Canvas) {
        movie!!.setTime(currentTime)
        canvas.save()
        canvas.scale(scale, scale)
        // The canvas is already scaled, so the offsets are divided by scale to land at the
        // centring position in view pixels.
        movie!!.draw(canvas, offsetX / scale, offsetY / scale)
        canvas.restore()
    }

    @SuppressLint("NewApi")
    private fun scheduleRedraw() {
        if (visible) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                postInvalidateOnAnimation()
            } else {
                invalidate()
            }
        }
    }

    fun setGifResource(movieResourceId: Int) {
        gifResource = movieResourceId
        movie = resources.openRawResource(gifResource).use { Movie.decodeStream(it) }
        requestLayout()
    }

    /**
     * Unlike pause and resume, this neither redraws nor shifts startTime.
     */
    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    @SuppressLint("NewApi")
    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.GifView,
            defStyle,
            R.style.Widget_GifView
        )
        // -1 marks that no GIF attribute was set, and in that case no movie is decoded.
        gifResource = array.getResourceId(0, -1)
        paused = array.getBoolean(1, false)
        array.recycle()
        if (gifResource != -1) {
            movie = resources.openRawResource(gifResource).use { Movie.decodeStream(it) }
        }
    }

    private fun updateTime() {
        val now = SystemClock.uptimeMillis()
        if (startTime == 0L) {
            startTime = now
        }
        val duration = movie!!.duration()
        // Example: with duration 1200 and 2500 ms since start, the frame time is 100. A movie that
        // reports a duration of 0 cycles over DEFAULT_DURATION instead, which also avoids a modulo
        // by zero.
        currentTime = ((now - startTime) % if (duration == 0) DEFAULT_DURATION else duration).toInt()
    }

    companion object {
        private const val DEFAULT_DURATION = 1000
    }
}
