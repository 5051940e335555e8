/*
 * Extension helpers for reading DOM attributes: a missing or unparsable float becomes NaN, and a
 * missing string becomes null.
 */
package app.svg

import app.svg.VectorNode.Point2
import org.w3c.dom.Node

internal fun Node.getFloatAttribute(name: String): Float {
    return (if (hasAttributes()) attributes.getNamedItem(name) else null)?.textContent?.toFloatOrNull() ?: Float.NaN
}

internal fun Node.getAttribute(name: String): String? {
    return if (hasAttributes()) { attributes.getNamedItem(name)?.textContent } else null
}

/**
 * Expects whitespace-separated "x,y" pairs, so "1,2 3,4" gives two points; an empty string or a
 * pair without a comma throws.
 */
internal fun String.parsePoints(): List<Point2> {
    return trim().split(Regex("\\s+")).map { pair ->
        val p = pair.split(",").map { it.toFloat() }
        Point2(p[0], p[1])
    }
}
