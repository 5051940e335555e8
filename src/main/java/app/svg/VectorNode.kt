/*
 * A sealed tree of immutable data classes models a vector document: the root holds the version,
 * the view box and the child nodes, groups nest further children under a list of transforms, and
 * each leaf shape holds its own coordinates. Path outlines are kept as an ordered list of drawing
 * operations, and each operation mirrors one SVG path command in an absolute or a relative form.
 * Since every node is a data class, nodes compare and hash by value, so two separately built
 * subtrees with the same contents are equal.
 */
package app.svg

/**
 * In-memory representation of the nodes of a vector (SVG) document.
 */
sealed class VectorNode(open val id: String) {
    /**
     * Only RootNode and GroupNode hold children; the shape nodes carry a nodeClass string instead.
     */
    data class RootNode(
        override val id: String,
        val version: String,
        val viewBox: ViewBox,
        val children: List<VectorNode>
    ) : VectorNode(id)

    data class PathNode(
        override val id: String,
        val nodeClass: String,
        val ops: List<PathOp>
    ) : VectorNode(id) {
        /**
         * Relative variants hold offsets from the current point, like the lowercase SVG commands,
         * so each one means something only against where the ops before it ended, and the list
         * order matters.
         */
        sealed class PathOp {
            data class MoveTo(val x: Float, val y: Float) : PathOp()
            data class MoveToRelative(val dx: Float, val dy: Float) : PathOp()
            data class LineTo(val x: Float, val y: Float) : PathOp()
            data class LineToRelative(val dx: Float, val dy: Float) : PathOp()
            data class Horizontal(val x: Float) : PathOp()
            data class HorizontalRelative(val dx: Float) : PathOp()
            data class Vertical(val y: Float) : PathOp()
            data class VerticalRelative(val dy: Float) : PathOp()
            /**
             * Close has no parameters, so it is a singleton object and needs no equality beyond
             * identity.
             */
            object Close : PathOp()
            data class Cubic(
                val x1: Float, val y1: Float,
                val x2: Float, val y2: Float,
                val x3: Float, val y3: Float
            ) : PathOp()
            data class CubicRelative(
                val dx1: Float, val dy1: Float,
                val dx2: Float, val dy2: Float,
                val dx3: Float, val dy3: Float
            ) : PathOp()
            /**
             * Smooth variants leave out the first control point, which in SVG is the reflection of
             * the previous curve's second control point.
             */
            data class SmoothCubic(val x2: Float, val y2: Float, val x3: Float, val y3: Float) : PathOp()
            data class SmoothCubicRelative(val dx2: Float, val dy2: Float, val dx3: Float, val dy3: Float) : PathOp()
            data class Quadratic(val x1: Float, val y1: Float, val x2: Float, val y2: Float) : PathOp()
            data class QuadraticRelative(val dx1: Float, val dy1: Float, val dx2: Float, val dy2: Float) : PathOp()
            data class SmoothQuadratic(val x2: Float, val y2: Float) : PathOp()
            data class SmoothQuadraticRelative(val dx2: Float, val dy2: Float) : PathOp()
            /**
             * As with the SVG A command: the radii, the x-axis rotation in degrees, the large-arc
             * and sweep flags, then the end point.
             */
            data class Arc(
                val rx: Float, val ry: Float, val rotation: Float,
                val largeArc: Boolean, val sweep: Boolean,
                val x: Float, val y: Float
            ) : PathOp()
            /**
             * Same fields as Arc, except that the end point is an offset from the current point.
             */
            data class ArcRelative(
                val rx: Float, val ry: Float, val rotation: Float,
                val largeArc: Boolean, val sweep: Boolean,
                val dx: Float, val dy: Float
            ) : PathOp()
        }
    }

    data class RectNode(
        override val id: String,
        val nodeClass: String,
        val x: Float,
        val y: Float,
        val width: Float,
        val height: Float
    ) : VectorNode(id)

    data class CircleNode(
        override val id: String,
        val nodeClass: String,
        val cx: Float,
        val cy: Float,
        val radius: Float
    ) : VectorNode(id)

    data class EllipseNode(
        override val id: String,
        val nodeClass: String,
        val cx: Float,
        val cy: Float,
        val rx: Float,
        val ry: Float
    ) : VectorNode(id)

    data class GroupNode(
        override val id: String,
        val transforms: List<Transform>,
        val children: List<VectorNode>
    ) : VectorNode(id)

    sealed class Transform {
        data class Translate(val dx: Float, val dy: Float) : Transform()
        /**
         * As with SVG rotate(a x y), the angle turns about the point (x, y), not the origin.
         */
        data class Rotate(val angle: Float, val x: Float, val y: Float) : Transform()
        data class Scale(val x: Float, val y: Float) : Transform()
    }

    data class PolylineNode(
        override val id: String,
        val nodeClass: String,
        val points: List<Point2>
    ) : VectorNode(id)

    /**
     * Has the same fields as PolylineNode, so only the type tells an open polyline from a closed
     * polygon.
     */
    data class PolygonNode(
        override val id: String,
        val nodeClass: String,
        val points: List<Point2>
    ) : VectorNode(id)

    /**
     * The id defaults to a fixed placeholder, so callers building a style node may leave it out.
     */
    data class StyleNode(
        override val id: String = "<style>",
        val type: String,
        val content: String
    ) : VectorNode(id)

    /**
     * Unlike the Float coordinates elsewhere, these are Int, so a view box with fractional bounds
     * cannot be held exactly.
     */
    data class ViewBox(
        val x: Int,
        val y: Int,
        val width: Int,
        val height: Int
    ) {
        /**
         * The empty companion lets other code add extension members reached as ViewBox.name, such
         * as factories.
         */
        companion object
    }

    data class Point2(val x: Float, val y: Float) {
        companion object
    }
}
