/*
 * Each constant holds an R.dimen id, not a size, so callers still resolve it against Resources to
 * get pixels.
 */
package app.ids;

import ai.selromex.tcheksdk.R;

/**
 * Dimensions the code reads by these names (src/main/res/values).
 */
public final class Dimens {
	public static final int cellSpacing = R.dimen.cellSpacing;
	public static final int focusMargin = R.dimen.focusMargin;
	public static final int headerIconHeight = R.dimen.headerIconHeight;
	/**
	 * This is the only entry backed by a snake_case resource name, hot_spot_focus_margin, so the
	 * constant name and the resource name differ.
	 */
	public static final int hotSpotFocusMargin = R.dimen.hot_spot_focus_margin;
	public static final int landscapeCardMargin = R.dimen.landscapeCardMargin;
	public static final int svgBaseWidth = R.dimen.svgBaseWidth;
	public static final int thumbDotOffset = R.dimen.thumbDotOffset;
	public static final int thumbDotSize = R.dimen.thumbDotSize;
	public static final int thumbMargin = R.dimen.thumbMargin;
	public static final int thumbRightMargin = R.dimen.thumbRightMargin;
	public static final int thumbSize = R.dimen.thumbSize;
}
