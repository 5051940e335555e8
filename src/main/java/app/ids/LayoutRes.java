/*
 * Each constant holds an R.layout id for code that inflates by these names. Most names are
 * camelCase forms of the resource name, but some are shortened and some keep snake_case.
 */
package app.ids;

import ai.selromex.tcheksdk.R;

/**
 * Layouts the code inflates by these names (src/main/res/layout).
 */
public final class LayoutRes {
	/**
	 * cellLayout, emptyCellLayout and sectionLayout drop the report_extra_photos prefix, so a
	 * search by resource name misses code that uses these constants.
	 */
	public static final int cellLayout = R.layout.report_extra_photos_cell;
	/**
	 * cell_compare_old_selromex, item_hot_spot and photo_item_two_sides keep the resource names
	 * unchanged.
	 */
	public static final int cell_compare_old_selromex = R.layout.cell_compare_old_selromex;
	public static final int damageCompareCell = R.layout.damage_compare_cell;
	public static final int damageCompareSection = R.layout.damage_compare_section;
	public static final int damageListItem = R.layout.damage_list_item;
	public static final int damageListItemHeader = R.layout.damage_list_item_header;
	public static final int emptyCellLayout = R.layout.report_extra_photos_empty_cell;
	public static final int extraDamagesList = R.layout.extra_damages_list;
	public static final int fastTrackItem = R.layout.fast_track_item;
	public static final int fragmentReportActions = R.layout.fragment_report_actions;
	public static final int fragmentReportThirdParty = R.layout.fragment_report_third_party;
	public static final int item_hot_spot = R.layout.item_hot_spot;
	public static final int pairCard = R.layout.pair_card;
	public static final int photo_item_two_sides = R.layout.photo_item_two_sides;
	public static final int reportRepairCostCell = R.layout.report_repair_cost_cell;
	public static final int sectionLayout = R.layout.report_extra_photos_section;
	public static final int signature = R.layout.signature;
	public static final int thirdPartyReportHeader = R.layout.third_party_report_header;
	public static final int thirdPartyReportItemCheckbox = R.layout.third_party_report_item_checkbox;
	public static final int thirdPartyReportItemContentOnly = R.layout.third_party_report_item_content_only;
	public static final int thirdPartyReportItemWithLabel = R.layout.third_party_report_item_with_label;
	/**
	 * TutorialBinding.inflate reads R.layout.tutorial directly and does not go through this
	 * constant.
	 */
	public static final int tutorial = R.layout.tutorial;
	public static final int volatileElement = R.layout.volatile_element;
}
