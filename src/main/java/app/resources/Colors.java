/*
 * Each constant holds an R.color id under the resource's own snake_case name, so constant and
 * resource names match exactly. The values are ids, not colours, so they still need resolving
 * against a Context, for example through ContextCompat.getColor.
 */
package app.resources;

import ai.selromex.tcheksdk.R;

/**
 * Default colours of the capture builder (src/main/res/values).
 */
public final class Colors {
	public static final int back_text_color = R.color.back_text_color;
	public static final int cancel = R.color.cancel;
	/**
	 * The end_ entries differ only in the part they colour: background, button, button text,
	 * navbar background, navbar text and text.
	 */
	public static final int end_bg = R.color.end_bg;
	public static final int end_button = R.color.end_button;
	public static final int end_button_text = R.color.end_button_text;
	public static final int end_navbar_bg = R.color.end_navbar_bg;
	public static final int end_navbar_text = R.color.end_navbar_text;
	public static final int end_text = R.color.end_text;
	public static final int overlay_color = R.color.overlay_color;
	public static final int page_indicator_dot = R.color.page_indicator_dot;
	public static final int page_indicator_dot_selected = R.color.page_indicator_dot_selected;
	public static final int photo_thumbnail_background = R.color.photo_thumbnail_background;
	public static final int pink = R.color.pink;
	public static final int pink_300 = R.color.pink_300;
	public static final int red = R.color.red;
	public static final int sf_photo_shadow2 = R.color.sf_photo_shadow2;
	public static final int thumb_dot = R.color.thumb_dot;
	public static final int tuto_btn_color = R.color.tuto_btn_color;
	public static final int tuto_btn_text_color = R.color.tuto_btn_text_color;
}
