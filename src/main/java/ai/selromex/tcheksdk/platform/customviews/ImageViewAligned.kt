/*
 * Scales the drawable uniformly so the whole image fits inside the padded area, then places it
 * according to `alignment` through an image matrix. `onLayout` computes the scale factor and
 * delegates the offset to `calculateTranslation`. `calculateTranslation` asks `Alignment.covers`
 * about each axis separately. A combined value such as TopLeft therefore pins both axes, while a
 * single side pins one axis and leaves the other centered.
 */
package ai.selromex.tcheksdk.platform.customviews

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

/**
 * Forces the MATRIX scale type in `init`, so only the matrix built in `onLayout` decides where the
 * image lands.
 */
internal class ImageViewAligned : AppCompatImageView {
    /**
     * Changing this takes effect at the next layout pass, because the matrix is only rebuilt in
     * `onLayout`.
     */
    var alignment: Alignment = Alignment.Center

    constructor(context: Context, set: AttributeSet?) : super(context, set)

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (this.drawable == null) return

        val imageWidth = drawable.intrinsicWidth
        val imageHeight = drawable.intrinsicHeight

        val viewWidth = width - paddingStart - paddingEnd
        val viewHeight = height - paddingTop - paddingBottom

        val scaleX = viewWidth.toFloat() / imageWidth
        val scaleY = viewHeight.toFloat() / imageHeight

        // Takes the smaller factor so the image fits without cropping. For example, a 200x100 area
        // and a 400x100 image give scaleX 0.5 and scaleY 1, so the scale is 0.5 and the scaled
        // size is 200x50.
        val trueScale = scaleX.coerceAtMost(scaleY)
        val scaledWidth = (imageWidth * trueScale).toInt()
        val scaledHeight = (imageHeight * trueScale).toInt()

        matrix.reset()

        val translation = calculateTranslation(
            scaledWidth,
            scaledHeight
        )

        // The translation is post-applied and the scale pre-applied, so points are scaled first
        // and then shifted. This keeps the offset in view pixels rather than scaled image pixels.
        matrix.postTranslate(translation.x, translation.y)
        matrix.preScale(trueScale, trueScale)
        imageMatrix = matrix
    }

    private fun calculateTranslation(
        scaledWidth: Int,
        scaledHeight: Int
    ): PointF {
        if (drawable == null) return PointF(0f, 0f)

        val drawableRegionWidth = width - paddingStart - paddingEnd
        val drawableRegionHeight = height - paddingTop - paddingBottom

        // Half the leftover space on each axis. In the 200x50-in-200x100 example, dyCenter is 25.
        val dxCenter = 0.5f * (drawableRegionWidth - scaledWidth)
        val dyCenter = 0.5f * (drawableRegionHeight - scaledHeight)

        // Left is tested before Right, and Top before Bottom. An alignment that pins neither side
        // of an axis (Center, or Top for dx) falls through to the centered offset.
        val dx = when {
            alignment.covers(Alignment.Left) -> 0f
            alignment.covers(Alignment.Right) -> (drawableRegionWidth - scaledWidth).toFloat()
            else -> dxCenter
        }

        val dy = when {
            alignment.covers(Alignment.Top) -> 0f
            alignment.covers(Alignment.Bottom) -> (drawableRegionHeight - scaledHeight).toFloat()
            else -> dyCenter
        }

        return PointF(dx, dy)
    }

    /**
     * `parts` lets a corner value answer `covers` for both of its sides. Plain sides and Center
     * have no parts and cover only themselves.
     */
    enum class Alignment(
        private val parts: List<Alignment> = emptyList()
    ) {
        Left,
        Top,
        Right,
        Bottom,
        TopLeft(parts = listOf(Top, Left)),
        TopRight(parts = listOf(Top, Right)),
        BottomLeft(parts = listOf(Bottom, Left)),
        BottomRight(parts = listOf(Bottom, Right)),
        Center;

        fun covers(alignment: Alignment) =
            this == alignment || parts.contains(alignment)
    }
}
