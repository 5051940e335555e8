/*
 * Converts damage regions into hotspot shapes for the comparison views. A current region with zero
 * width and height becomes a circle drawn from its radius. Every other current region, and every
 * previous-scan region, becomes a rectangle.
 */
package app.damage

import ai.selromex.tcheksdk.domain.SelromexDamagePrevious
import ai.selromex.tcheksdk.domain.SelromexRoi
import hotspot.HotSpotShape

fun SelromexRoi.toHotSpotShape(): HotSpotShape.Region =
    when {
        // Both sides must be exactly 0f. For example, width 0f with height 12f still gives a
        // Rectangle of width 0.
        height == 0f && width == 0f ->
            HotSpotShape.Circle(centerX = centerX, centerY = centerY, radius = radius)

        else ->
            HotSpotShape.Rectangle(centerX = centerX, centerY = centerY, width = width, height = height)
    }

/**
 * The rectangle of a damage on the previous scan's image.
 */
fun SelromexDamagePrevious.toHotSpotShape(): HotSpotShape.Region =
    HotSpotShape.Rectangle(centerX = centerX, centerY = centerY, width = width, height = height)
