/*
 * Robolectric checks of how HotSpotView maps between view pixels and image fractions. Taps are
 * reported as fractions of the fitted image, given shapes are placed and drawn over it, and a drag
 * in edit mode adds a manual spot.
 */
package ai.selromex.tcheksdk.platform.customviews.hotspotview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import hotspot.HotSpotModel
import hotspot.HotSpotShape
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HotSpotViewTest {

    /** A 200 x 100 image fitted into a 400 x 400 view: it fills x 0..400, y 100..300. */
    private fun view() = HotSpotView(RuntimeEnvironment.getApplication()).apply {
        setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888))
        val size = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
        measure(size, size)
        layout(0, 0, 400, 400)
    }

    /**
     * Builds each event with zero down and event times and no meta state.
     */
    private fun View.touch(action: Int, x: Float, y: Float) =
        dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))

    @Test
    fun tapGivesFractionsOfTheImage() {
        val view = view()
        var tap: Pair<Float, Float>? = null
        view.setOnSingleTapListener { x, y -> tap = x to y }

        view.touch(MotionEvent.ACTION_DOWN, 100f, 250f)
        view.touch(MotionEvent.ACTION_UP, 100f, 250f)
        // Advances the main looper by a second so that any delayed tap handling runs before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // x 100 over the 400-wide image gives 0.25. y 250 is 150 below the image top at 100, and
        // 150 over a height of 200 gives 0.75.
        assertEquals(0.25f to 0.75f, tap)
    }

    @Test
    fun givenSpotsAreOutlinedOnTheImage() {
        val view = view()
        view.strokeColor = Color.GREEN
        // A rectangle centred at (0.5, 0.5) and sized 0.5 x 0.5 maps to centre (200, 200) and 200
        // x 100 pixels. The circle at (0.25, 0.25) lands at (100, 150).
        view.addManualHotSpot(HotSpotShape.Rectangle(0.5f, 0.5f, 0.5f, 0.5f))
        view.addManualHotSpot(HotSpotShape.Circle(0.25f, 0.25f, 0.125f))

        val canvas = Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888))
        view.draw(canvas)

        // in view pixels over the image; legacy graphics records circles but not drawRect(RectF)
        assertEquals(
            listOf(RectF(100f, 150f, 300f, 250f), RectF(50f, 125f, 150f, 175f)),
            view.hotSpotModel.shapes.map { it.rect }
        )
        // A radius of 0.125 of the 400-pixel width gives the drawn radius of 50, in the stroke
        // colour set above.
        val circle = shadowOf(canvas).getDrawnCircle(0)
        assertEquals(listOf(100f, 150f, 50f), listOf(circle.centerX, circle.centerY, circle.radius))
        assertEquals(Color.GREEN, circle.paint.color)
    }

    @Test
    fun dragInEditModeAddsASpotInImageFractionsWhateverItsDirection() {
        val view = view()
        view.editable = true
        val added = mutableListOf<HotSpotModel.ManualHotSpot>()
        view.newManualHotSpotListener = { added += it }

        view.touch(MotionEvent.ACTION_DOWN, 200f, 200f)
        // Dragging up and left from image fraction (0.5, 0.5) to (0.25, 0.25) still yields centre
        // 0.375 and a positive size of 0.25 on each axis.
        view.touch(MotionEvent.ACTION_MOVE, 100f, 150f)
        view.touch(MotionEvent.ACTION_UP, 100f, 150f)

        val spot = added.single()
        assertEquals(listOf(0.375f, 0.375f, 0.25f, 0.25f), listOf(spot.centerX, spot.centerY, spot.width, spot.height))
        assertEquals(1, view.manualHotSpots.size)
    }
}
