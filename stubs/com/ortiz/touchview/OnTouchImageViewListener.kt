// Stand-in for com.ortiz.touchview.OnTouchImageViewListener of the TouchImageView library, which no
// registry serves. Only the member that HotSpotView uses.
package com.ortiz.touchview

/**
 * Told each time the image moves: a pan, a zoom or a new fit.
 */
interface OnTouchImageViewListener {
    fun onMove()
}
