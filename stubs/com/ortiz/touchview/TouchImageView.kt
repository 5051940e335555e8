// Stand-in for com.ortiz.touchview.TouchImageView of the TouchImageView library, which no registry
// serves: an ImageView that fits its image, then pans with one finger, zooms with two and zooms in or
// out on a double tap. Only the members that HotSpotView uses.
package com.ortiz.touchview

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

open class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    /** zoom relative to the fitted image: 1 is the whole image fitted in the view */
    var currentZoom = 1f

    var minScale = 1f
    var maxScale = 3f

    var maxZoom: Float
        get() = maxScale
        set(value) {
            maxScale = value
        }

    /** size of the image on screen at zoom 1 */
    var matchViewWidth = 0f
        private set
    var matchViewHeight = 0f
        private set

    private var fitScaleType: ScaleType = ScaleType.FIT_CENTER
    private val zoomMatrix = Matrix()
    private val values = FloatArray(9)
    private var touchImageViewListener: OnTouchImageViewListener? = null
    private var doubleTapListener: GestureDetector.OnDoubleTapListener? = null

    /** false while ImageView's constructor runs, before the fields above exist */
    private var ready = false

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomBy(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean =
            doubleTapListener?.onSingleTapConfirmed(e) ?: performClick()

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (doubleTapListener?.onDoubleTap(e) == true) return true
            // zooms in to the middle of the range, or back out to the fitted image
            val target = if (currentZoom > minScale) minScale else (minScale + maxScale) / 2f
            // Here the zoom jumps at once to the middle of the range. The library animates a
            // double-tap zoom, by default up to maxZoom.
            zoomBy(target / currentZoom, e.x, e.y)
            return true
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean =
            doubleTapListener?.onDoubleTapEvent(e) ?: false
    })

    init {
        super.setScaleType(ScaleType.MATRIX)
        isClickable = true
        // The stub does not override setOnTouchListener, so a later call to it replaces this
        // listener and pan and zoom stop; the library keeps a caller's touch listener alongside
        // its own.
        setOnTouchListener(PrivateOnTouchListener())
        ready = true
    }

    /**
     * Pans and zooms the image from the touches it is given.
     */
    inner class PrivateOnTouchListener : OnTouchListener {
        private val last = PointF()
        private var dragging = false

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (drawable == null) return false
            scaleDetector.onTouchEvent(event)
            gestureDetector.onTouchEvent(event)
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    last.set(event.x, event.y)
                    dragging = true
                }
                MotionEvent.ACTION_MOVE -> if (dragging && !scaleDetector.isInProgress && event.pointerCount == 1) {
                    zoomMatrix.postTranslate(event.x - last.x, event.y - last.y)
                    last.set(event.x, event.y)
                    applyMatrix()
                }
                MotionEvent.ACTION_POINTER_DOWN -> dragging = false
                // No fling follows a release in this stub; the library keeps the image gliding
                // after a quick pan.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
            }
            return true
        }
    }

    fun setOnTouchImageViewListener(listener: OnTouchImageViewListener) {
        touchImageViewListener = listener
    }

    fun setOnDoubleTapListener(listener: GestureDetector.OnDoubleTapListener) {
        doubleTapListener = listener
    }

    override fun setScaleType(type: ScaleType) {
        if (type == ScaleType.MATRIX || !ready) {
            super.setScaleType(ScaleType.MATRIX)
        } else {
            fitScaleType = type
            resetZoom()
        }
    }

    override fun getScaleType(): ScaleType = fitScaleType

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        if (ready) resetZoom()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new size sends this stub back to zoom 1; the library keeps the zoom and the point in
        // view across a size change.
        resetZoom()
    }

    /**
     * Back to the fitted image at zoom 1.
     */
    fun resetZoom() {
        currentZoom = 1f
        fitImageToView()
    }

    /**
     * Zooms to [scale] (relative to the fitted image), with the point at the fractions
     * [focusX], [focusY] of the image in the middle of the view.
     */
    fun setZoom(scale: Float, focusX: Float, focusY: Float, scaleType: ScaleType?) {
        if (scaleType != null && scaleType != fitScaleType) setScaleType(scaleType)
        resetZoom()
        zoomBy(scale, width / 2f, height / 2f)
        zoomMatrix.getValues(values)
        val imageWidth = matchViewWidth * currentZoom
        val imageHeight = matchViewHeight * currentZoom
        val x = values[Matrix.MTRANS_X] + focusX * imageWidth
        val y = values[Matrix.MTRANS_Y] + focusY * imageHeight
        zoomMatrix.postTranslate(width / 2f - x, height / 2f - y)
        applyMatrix()
    }

    private fun fitImageToView() {
        val d = drawable
        if (d == null || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0 || width == 0 || height == 0) {
            matchViewWidth = 0f
            matchViewHeight = 0f
            return
        }
        val dw = d.intrinsicWidth.toFloat()
        val dh = d.intrinsicHeight.toFloat()
        var sx = width / dw
        var sy = height / dh
        when (fitScaleType) {
            ScaleType.CENTER -> { sx = 1f; sy = 1f }
            ScaleType.CENTER_CROP -> { sx = maxOf(sx, sy); sy = sx }
            ScaleType.FIT_XY -> {}
            else -> { sx = minOf(sx, sy); sy = sx }
        }
        matchViewWidth = dw * sx
        matchViewHeight = dh * sy
        zoomMatrix.reset()
        zoomMatrix.postScale(sx, sy)
        val dx = width - matchViewWidth
        val dy = height - matchViewHeight
        when (fitScaleType) {
            ScaleType.FIT_START -> zoomMatrix.postTranslate(0f, 0f)
            ScaleType.FIT_END -> zoomMatrix.postTranslate(dx, dy)
            else -> zoomMatrix.postTranslate(dx / 2f, dy / 2f)
        }
        applyMatrix()
    }

    private fun zoomBy(factor: Float, focusX: Float, focusY: Float) {
        // A pinch stops hard at minScale and maxScale here; the library lets a pinch run a little
        // past them and then eases back.
        val target = (currentZoom * factor).coerceIn(minScale, maxScale)
        val applied = target / currentZoom
        currentZoom = target
        zoomMatrix.postScale(applied, applied, focusX, focusY)
        applyMatrix()
    }

    /**
     * Keeps the image over the view: centred on an axis where it is smaller than the view, edge
     * to edge where it is larger.
     */
    private fun applyMatrix() {
        zoomMatrix.getValues(values)
        val imageWidth = matchViewWidth * currentZoom
        val imageHeight = matchViewHeight * currentZoom
        val tx = values[Matrix.MTRANS_X]
        val ty = values[Matrix.MTRANS_Y]
        val fixX = fixTranslation(tx, width.toFloat(), imageWidth)
        val fixY = fixTranslation(ty, height.toFloat(), imageHeight)
        zoomMatrix.postTranslate(fixX - tx, fixY - ty)
        imageMatrix = Matrix(zoomMatrix)
        invalidate()
        touchImageViewListener?.onMove()
    }

    private fun fixTranslation(trans: Float, viewSize: Float, contentSize: Float): Float =
        if (contentSize <= viewSize) (viewSize - contentSize) / 2f
        else trans.coerceIn(viewSize - contentSize, 0f)
}
