/*
 * Robolectric checks that SignatureView paints touch strokes onto the bitmap it returns and still
 * keeps a usable bitmap when laid out with no width.
 */
package ai.selromex.tcheksdk.platform.customviews.signatureview

import android.graphics.Canvas
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignatureViewTest {

    @Test
    fun strokesAreDrawnIntoTheBitmapItGivesBack() {
        val view = SignatureView(RuntimeEnvironment.getApplication())
        val size = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY)
        view.measure(size, View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 200, 100)
        // The points are (10, 5), (50, 25) and (90, 45), and each move and the release add a
        // segment from the previous point.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 50f, MotionEvent.ACTION_UP to 90f).forEach { (action, x) ->
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, x / 2, 0))
        }

        val bitmap = view.getBitmap()
        // The untouched corner reads white, which shows the bitmap starts filled with white at the
        // view's size.
        assertEquals(listOf(200, 100, Color.WHITE), listOf(bitmap.width, bitmap.height, bitmap.getPixel(199, 99)))
        // The legacy graphics mode records lines instead of painting pixels, so the strokes are
        // read from the view's drawing canvas, which must be the one on the bitmap given back.
        val canvas = SignatureView::class.java.getDeclaredField("canvas").apply { isAccessible = true }.get(view) as Canvas
        assertEquals(bitmap.width to bitmap.height, canvas.width to canvas.height)
        val lines = (0 until shadowOf(canvas).linePaintHistoryCount).map { shadowOf(canvas).getDrawnLine(it) }
        assertEquals(
            listOf(listOf(10f, 5f, 50f, 25f), listOf(50f, 25f, 90f, 45f)),
            lines.map { listOf(it.startX, it.startY, it.stopX, it.stopY) }
        )
    }

    @Test
    fun squeezingToNoWidthKeepsABitmap() {
        val view = SignatureView(RuntimeEnvironment.getApplication())
        view.layout(0, 0, 200, 100)
        // The expected 1 x 100 bitmap shows that the zero width is raised to one pixel, since
        // Bitmap.createBitmap rejects a width of 0.
        view.layout(0, 0, 0, 100)
        assertEquals(1 to 100, view.getBitmap().width to view.getBitmap().height)
    }
}
