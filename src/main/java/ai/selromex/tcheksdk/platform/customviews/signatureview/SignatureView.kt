package ai.selromex.tcheksdk.platform.customviews.signatureview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Strokes are drawn as straight segments between successive touch points into the offscreen
 * bitmap.
 */
class SignatureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var strokeWidth: Float
        set(width) {
            paint.strokeWidth = width
        }
        get() {
            return paint.strokeWidth
        }

    // Strokes are drawn into this offscreen bitmap, which onDraw copies to the screen.
    private var bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)
    private val paint = Paint().apply {
        color = Color.BLACK
    }
    private val canvas: Canvas = Canvas(bitmap)

    init {
        setOnTouchListener(object : OnTouchListener {
            var lastPoint = PointF()

            override fun onTouch(view: View?, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> lastPoint.set(event.x, event.y)
                    // UP draws too, so the last segment reaches where the finger lifted.
                    MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                        canvas.drawLine(lastPoint.x, lastPoint.y, event.x, event.y, paint)
                        lastPoint.set(event.x, event.y)
                        invalidate()
                    }
                }
                // Consuming every event, including DOWN, keeps MOVE and UP coming to this
                // listener.
                return true
            }
        })
    }

    /**
     * The strokes drawn so far, on white.
     */
    fun getBitmap(): Bitmap = bitmap

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, null)
    }

    /**
     * Resizing discards every stroke: the new bitmap starts white at the view's size, at least 1 by
     * 1 as a bitmap cannot be empty.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bitmap.recycle()
        bitmap = Bitmap.createBitmap(maxOf(w, 1), maxOf(h, 1), Bitmap.Config.RGB_565).apply {
            eraseColor(Color.WHITE)
        }
        // The drawing canvas must be re-pointed here, or touch strokes would go to the recycled
        // bitmap.
        canvas.setBitmap(bitmap)
    }
}
