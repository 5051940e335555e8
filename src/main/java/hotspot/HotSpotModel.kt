/*
 * refresh is the only place that turns stored fractions into pixel rectangles, so it must run
 * after viewPort or either hot spot list changes; until then, shapes keeps the old geometry.
 * addManualHotSpot calls it itself. drag and newHotSpotRect hold the drawing in progress and never
 * enter shapes.
 */
package hotspot

import android.graphics.RectF
import android.view.View

/**
 * The hot spots of a HotSpotView: the regions given by the code (percentHotSpots), the ones drawn
 * or restored by hand (manualHotSpots), and the rectangle being drawn. Regions are kept in
 * fractions of the image and turned into view pixels through [viewPort], the image's place on
 * screen.
 */
class HotSpotModel {

    enum class Shape { Rectangle, Ellipse }

    /**
     * A region in fractions of the image: centre, width and height (0..1).
     */
    open class PercentHotSpot(
        val centerX: Float,
        val centerY: Float,
        val width: Float,
        val height: Float,
        val shape: Shape = Shape.Rectangle
    ) {
        /**
         * For example, a centre of 0.5, 0.5 with width 0.2 and height 0.4 gives left 0.4, top 0.3,
         * right 0.6 and bottom 0.7.
         */
        fun toRectF(): RectF =
            RectF(centerX - width / 2f, centerY - height / 2f, centerX + width / 2f, centerY + height / 2f)
    }

    /**
     * A region drawn by hand on the view.
     */
    class ManualHotSpot(centerX: Float, centerY: Float, width: Float, height: Float) :
        PercentHotSpot(centerX, centerY, width, height)

    /**
     * A rectangle being drawn from the press point (startX, startY), in view pixels.
     */
    class Drag(val startX: Float, val startY: Float) {
        var width = 0f
        var height = 0f
    }

    /**
     * A region in view pixels, as drawn.
     */
    class DrawnHotSpot(val rect: RectF, val shape: Shape)

    var view: View? = null
        private set

    val viewPort = RectF()
    val percentHotSpots = mutableListOf<PercentHotSpot>()
    val manualHotSpots = mutableListOf<PercentHotSpot>()
    var newManualHotSpotListener: (ManualHotSpot) -> Unit = {}
    var drag: Drag? = null
    var newHotSpotRect: RectF? = null

    var shapes: List<DrawnHotSpot> = emptyList()
        private set

    fun attachView(view: View) {
        this.view = view
    }

    /**
     * Adds a region to the manual ones; one drawn by hand is also handed to the listener.
     */
    fun addManualHotSpot(hotSpot: PercentHotSpot) {
        manualHotSpots.add(hotSpot)
        // Only ManualHotSpot instances reach the listener, so a plain PercentHotSpot restored
        // through this method triggers no callback.
        if (hotSpot is ManualHotSpot) newManualHotSpotListener(hotSpot)
        refresh()
    }

    /**
     * Recomputes the drawn regions from the current viewPort and redraws the view.
     */
    fun refresh() {
        // Percent hot spots come first, then manual ones. For example, a viewPort of 100, 50, 500,
        // 350 (400 by 300) with fractions 0.25, 0.4, 0.75, 0.6 gives pixels 200, 170, 400, 230.
        shapes = (percentHotSpots + manualHotSpots).map { hotSpot ->
            val r = hotSpot.toRectF()
            DrawnHotSpot(
                RectF(
                    viewPort.left + r.left * viewPort.width(),
                    viewPort.top + r.top * viewPort.height(),
                    viewPort.left + r.right * viewPort.width(),
                    viewPort.top + r.bottom * viewPort.height()
                ),
                hotSpot.shape
            )
        }
        view?.invalidate()
    }
}
