/*
 * Holds six R.color ids, assetSev0 to assetSev5. Code that turns a level into one of them must
 * stay within 0 to 5.
 */
package app.resources;

import ai.selromex.tcheksdk.R;

/**
 * Colours of the damage severities (src/main/res/values).
 */
public final class ColorIds {
	public static final int assetSev0 = R.color.assetSev0;
	public static final int assetSev1 = R.color.assetSev1;
	public static final int assetSev2 = R.color.assetSev2;
	public static final int assetSev3 = R.color.assetSev3;
	public static final int assetSev4 = R.color.assetSev4;
	public static final int assetSev5 = R.color.assetSev5;
}
