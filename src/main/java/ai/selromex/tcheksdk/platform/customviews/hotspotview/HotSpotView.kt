/*
 * Extends TouchImageView so that hot-spot shapes from a `HotSpotModel` are drawn over a pannable,
 * zoomable image. When `editable` is set, a one-finger drag draws a new rectangle instead of
 * panning, and single taps are reported as fractions of the displayed image. `viewPort` is the
 * on-screen rectangle of the image. It is recomputed after frame changes, image changes and moves,
 * and copied into the model so the model can place shapes. With `focusOnHotSpots` set, each
 * `setFrame` launches a coroutine that zooms to fit all percent hot spots. Any touch turns that
 * mode off.
 */
package ai.selromex.tcheksdk.platform.customviews.hotspotview

import ai.selromex.tcheksdk.R

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import hotspot.HotSpotModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

import com.ortiz.touchview.OnTouchImageViewListener
import com.ortiz.touchview.TouchImageView

internal class HotSpotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : TouchImageView(context, attrs, defStyleRes) {

    companion object {
        /**
         * Pixel width that does not scale with screen density.
         */
        private const val overlayStrokeWidth: Float = 4f // px, hard coded
    }

    val hotSpotModel = HotSpotModel().apply { attachView(this@HotSpotView) }
    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = overlayStrokeWidth
        // Replaced at the end of `init` by the `hotspot_stroke` color resource.
        color = Color.parseColor("#DF3D1A")
        isAntiAlias = true
    }
    /**
     * Writes straight to the paint without invalidating, so a new color shows at the next draw.
     */
    var strokeColor: Int
        get() = strokePaint.color
        set(value) {
            strokePaint.color = value
        }

    /**
     * `toList` hands callers a separate list, so they cannot change the model's list through it.
     */
    val manualHotSpots: List<HotSpotModel.PercentHotSpot>
        get() = hotSpotModel.manualHotSpots.toList()

    /**
     * When false, `onTouch` returns false for every event, which disables both pan/zoom and
     * drawing.
     */
    var interactive: Boolean = true

    var editable: Boolean = false

    private val panZoomListener = PrivateOnTouchListener()

    var newManualHotSpotListener: (HotSpotModel.ManualHotSpot) -> Unit
        get() = this.hotSpotModel.newManualHotSpotListener
        set(value) {
            this.hotSpotModel.newManualHotSpotListener = value
        }

    private var singleTapListener: ((Float, Float) -> Unit)? = null

    fun setOnSingleTapListener(listener: (Float, Float) -> Unit) {
        singleTapListener = listener
    }

    init {
        setOnTouchImageViewListener(object : OnTouchImageViewListener {
            override fun onMove() {
                updateViewPort()
            }
        })

        setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // Example: with the viewport's left edge at 100 and width 400, a tap at x 300
                // gives 0.5. Taps outside the image give values below 0 or above 1.
                val percentX = (e.x - viewPort.left) / viewPort.width()
                val percentY = (e.y - viewPort.top) / viewPort.height()

                singleTapListener?.invoke(percentX, percentY)
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                return false
            }

            override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                return false
            }
        })

        @Suppress("ClickableViewAccessibility")
        setOnTouchListener(object : OnTouchListener {
            // Holds the down position until the first move turns it into a drag. It is null when
            // no drag is armed.
            var pressPoint: PointF? = null

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (!interactive) return false

                // Any touch ends auto-focus, so later `setFrame` calls stop refitting.
                if (focusOnHotSpots) {
                    focusOnHotSpots = false
                }

                if (!editable) {
                    return panZoomListener.onTouch(v, event)
                }

                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    // Only a press inside the image arms a drag. A press outside is still consumed
                    // but never reaches pan/zoom.
                    if (viewPort.contains(event.x, event.y)) {
                        pressPoint = PointF(event.x, event.y)
                        panZoomListener.onTouch(v, event)
                    }

                    return true
                } else if (event.actionMasked == MotionEvent.ACTION_MOVE && event.pointerCount == 1) {
                    val point = pressPoint
                    if (point != null) {
                        hotSpotModel.drag = HotSpotModel.Drag(point.x, point.y)
                        hotSpotModel.newHotSpotRect = RectF(point.x, point.y, point.x, point.y)
                        pressPoint = null
                    }
                    // Clamping keeps the new rectangle within the displayed image.
                    val x = event.x.coerceIn(viewPort.left, viewPort.right)
                    val y = event.y.coerceIn(viewPort.top, viewPort.bottom)
                    val drag = hotSpotModel.drag
                    if (drag != null) {
                        // The drag's size is twice the offset from the start point, while the
                        // drawn rectangle uses the start point as a corner.
                        drag.width = Math.abs(drag.startX - x) * 2f
                        drag.height = Math.abs(drag.startY - y) * 2f
                        hotSpotModel.newHotSpotRect?.let {
                            it.right = x
                            it.bottom = y
                        }
                        hotSpotModel.view?.invalidate()
                    }

                    return true
                } else if (event.actionMasked == MotionEvent.ACTION_UP && event.pointerCount == 1) {
                    val newRect = hotSpotModel.newHotSpotRect
                    // Normalizes the rectangle because a drag may run up or left. For example,
                    // start (200,200) and end (150,120) become (150,120,200,200).
                    val rect = if (newRect == null) {
                        null
                    } else {
                        RectF(
                            Math.min(newRect.left, newRect.right),
                            Math.min(newRect.top, newRect.bottom),
                            Math.max(newRect.left, newRect.right),
                            Math.max(newRect.top, newRect.bottom)
                        )
                    }
                    if (rect != null) {
                        // A press released without movement, or a zero-width or zero-height drag,
                        // is discarded.
                        if (rect.isEmpty) {
                            hotSpotModel.drag = null
                            hotSpotModel.newHotSpotRect = null
                            hotSpotModel.view?.invalidate()
                        } else {
                            // Stores the center and size as fractions of the model viewport. With
                            // left 100 and width 400, a rectangle from 200 to 300 gives center
                            // 0.375 and width 0.25.
                            val modelViewPort = hotSpotModel.viewPort
                            hotSpotModel.addManualHotSpot(
                                HotSpotModel.ManualHotSpot(
                                    (rect.centerX() - modelViewPort.left) / modelViewPort.width(),
                                    (rect.centerY() - modelViewPort.top) / modelViewPort.height(),
                                    rect.width() / modelViewPort.width(),
                                    rect.height() / modelViewPort.height()
                                )
                            )
                            hotSpotModel.drag = null
                            hotSpotModel.newHotSpotRect = null
                            hotSpotModel.refresh()
                        }
                    }
                    // The release is still forwarded so pan/zoom ends its own gesture state.
                    panZoomListener.onTouch(v, event)

                    return true
                }

                // Multi-pointer and other events go to pan/zoom. Once pan/zoom consumes one, any
                // armed or running drag is dropped and its preview erased.
                val result = panZoomListener.onTouch(v, event)
                if (result) { // Cancel any pending drag once the pan/zoom listener handles the event
                    pressPoint = null
                    if (hotSpotModel.drag != null) {
                        hotSpotModel.drag = null
                        hotSpotModel.newHotSpotRect = null
                        hotSpotModel.view?.invalidate()
                    }
                }
                return result
            }
        })

        strokePaint.color = ContextCompat.getColor(context, R.color.hotspot_stroke)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // An ellipse is drawn as a circle with radius half the width; the rectangle's height is
        // not used.
        hotSpotModel.shapes.forEach { hotSpotShape ->
            val rect = hotSpotShape.rect
            when (hotSpotShape.shape) {
                HotSpotModel.Shape.Rectangle -> {
                    canvas.drawRect(rect, strokePaint)
                }

                HotSpotModel.Shape.Ellipse -> {
                    canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2, strokePaint)
                }
            }
        }

        // The rectangle still being dragged is drawn with the same paint.
        hotSpotModel.newHotSpotRect?.let {
            canvas.drawRect(it, strokePaint)
        }
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val setFrame = super.setFrame(l, t, r, b)
        // Super returns true only when the size or position changed, and only then is the viewport
        // remapped.
        if (setFrame) {
            updateViewPort()
        }

        if (focusOnHotSpots) {
            // Cancels any running fit so only the latest launch finishes.
            focusJob?.cancel()
            focusJob = scope.launch {
                fitHotSpots()
            }
        }

        return setFrame
    }

    /**
     * Each image setter remaps the viewport because the drawable's size may have changed.
     */
    override fun setImageBitmap(bm: Bitmap) {
        super.setImageBitmap(bm)
        updateViewPort()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        updateViewPort()
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        updateViewPort()
    }

    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        updateViewPort()
    }

    /**
     * Appends to the model's percent hot spots, not its manual list, and refreshes the model.
     */
    fun addManualHotSpot(percentHotSpot: HotSpotModel.PercentHotSpot) {
        hotSpotModel.percentHotSpots.addAll(listOf(percentHotSpot))
        hotSpotModel.refresh()
    }

    /**
     * Clears the image, the zoom and both hot-spot lists. The drawable is null after
     * `setImageDrawable`, so `updateViewPort` leaves the old viewport unchanged.
     */
    fun reset() {
        setImageDrawable(null)
        currentZoom = 1f
        resetZoom()
        hotSpotModel.percentHotSpots.clear()
        hotSpotModel.manualHotSpots.clear()
        hotSpotModel.refresh()
        hotSpotModel.view?.invalidate()
    }

    private val viewPort = RectF()

    private fun updateViewPort() {
        // Maps the drawable's bounds through the image matrix. A 1000x500 drawable scaled by 0.4
        // and shifted down by 50 gives (0,50,400,250). Without a drawable nothing changes.
        this.drawable?.apply DrawableApply@{
            viewPort.set(
                0f,
                0f,
                this@DrawableApply.intrinsicWidth.toFloat(),
                this@DrawableApply.intrinsicHeight.toFloat()
            )
            imageMatrix.mapRect(viewPort)

            hotSpotModel.viewPort.set(viewPort)
            hotSpotModel.refresh()
        }
    }

    // region Focus on HotSpot

    var focusOnHotSpots: Boolean = false

    /**
     * The latest fit coroutine. It runs on the main dispatcher because it changes zoom and view
     * state.
     */
    private var focusJob: Job? = null
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Pixels kept free on each side when fitting hot spots.
     */
    var focusMargin: Int = 0

    /**
     * Zooms so that every hot spot fits in the view, keeping [margin] pixels free on each side.
     */
    private suspend fun fitHotSpots(margin: Int = focusMargin) {
        if (viewPort.isEmpty) return

        // Starts inverted so the first hot spot sets every edge. The result is treated as
        // fractions of the image, which is why it is multiplied by the viewport size.
        val rect = RectF(1f, 1f, 0f, 0f)
        hotSpotModel.percentHotSpots.forEach {
            val drawRect = it.toRectF()
            if (drawRect.left < rect.left) rect.left = drawRect.left
            if (drawRect.right > rect.right) rect.right = drawRect.right
            if (drawRect.top < rect.top) rect.top = drawRect.top
            if (drawRect.bottom > rect.bottom) rect.bottom = drawRect.bottom
        }

        // Calculate the center coordinates and dimensions in pixels of the whole target rectangle
        val centerX = rect.centerX()
        val centerY = rect.centerY()
        val width = rect.width() * viewPort.width()
        val height = rect.height() * viewPort.height()

        // Each `yield` lets other main-thread work run and lets a cancelled fit stop there.
        yield()

        // Calculate the zoom factor that fits the target rectangle inside the margins
        val isLandscape = (matchViewWidth - margin * 2) < (matchViewHeight - margin * 2)
        val zoom: Float = if (isLandscape) {
            if (height * ((matchViewWidth - margin * 2) / width) > (matchViewHeight - margin * 2)) {
                (matchViewHeight - margin * 2) / height
            } else {
                (matchViewWidth - margin * 2) / width
            }
        } else {
            if (width * ((matchViewHeight - margin * 2) / height) > (matchViewWidth - margin * 2)) {
                (matchViewWidth - margin * 2) / width
            } else {
                (matchViewHeight - margin * 2) / height
            }
        }

        // The zoom is multiplied by `currentZoom` because the target size was measured at the
        // current zoom. The product is clamped to the allowed scale range.
        val targetZoom = (currentZoom * zoom).coerceIn(minScale, maxScale)
        yield()
        // The target's center fractions serve as the zoom focus point.
        setZoom(targetZoom, centerX, centerY, scaleType)
        yield()
        // The viewport is remapped so the model matches the new zoom.
        updateViewPort()
    }
    //endregion
}
