/*
 * Gives hot spot regions two fixed forms, since the sealed Region allows only Circle and
 * Rectangle. For example, Circle(0.5, 0.5, 0.1) becomes an Ellipse with width and height 0.2.
 */
package hotspot

/**
 * The region of a damage on its image, in fractions of the image, as HotSpotView draws it.
 */
object HotSpotShape {

    sealed class Region(centerX: Float, centerY: Float, width: Float, height: Float, shape: HotSpotModel.Shape) :
        HotSpotModel.PercentHotSpot(centerX, centerY, width, height, shape)

    /** drawn as a circle; the radius is a fraction of the image width */
    class Circle(centerX: Float, centerY: Float, val radius: Float) :
        Region(centerX, centerY, radius * 2f, radius * 2f, HotSpotModel.Shape.Ellipse)

    class Rectangle(centerX: Float, centerY: Float, width: Float, height: Float) :
        Region(centerX, centerY, width, height, HotSpotModel.Shape.Rectangle)
}
