/*
 * Holds a single literal integer id as a compile-time constant.
 */
package app.ids;

public final class ExtraIds {
	public static final int extraId = 2131558402;

}
