/*
 * Lets code read two boolean resources through these constants. Each constant holds the R.bool id,
 * not the flag's value.
 */
package app.ids;

import ai.selromex.tcheksdk.R;

/**
 * Flags that differ by configuration (src/main/res/values*).
 */
public final class BoolIds {
	public static final int featureEnabled = R.bool.featureEnabled;
	public static final int wideLayout = R.bool.wideLayout;
}
