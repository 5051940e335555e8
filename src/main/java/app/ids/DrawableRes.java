/*
 * Each constant holds an R.drawable id under a camelCase form of the resource name, such as
 * angleBackInspect for angle_back_inspect. Most entries fall into three families, angle, overlay
 * and reference. Each family is split by view (back, front, side driver, side passenger) and by
 * suffixes such as Inspect, T34Driver and T34Passenger. The families do not cover the same
 * combinations, so code that builds a choice from family, view and suffix must use only the
 * entries listed here.
 */
package app.ids;

import ai.selromex.tcheksdk.R;

/**
 * Drawables the code reads by these names (src/main/res/drawable).
 */
public final class DrawableRes {
	/**
	 * Angle entries: back and front come plain, with Inspect and with each T34 form. The sides
	 * come plain and with BackInspect or FrontInspect. No angle entry joins T34 with Inspect.
	 */
	public static final int angleBack = R.drawable.angle_back;
	public static final int angleBackInspect = R.drawable.angle_back_inspect;
	public static final int angleBackT34Driver = R.drawable.angle_back_t34_driver;
	public static final int angleBackT34Passenger = R.drawable.angle_back_t34_passenger;
	public static final int angleFront = R.drawable.angle_front;
	public static final int angleFrontInspect = R.drawable.angle_front_inspect;
	public static final int angleFrontT34Driver = R.drawable.angle_front_t34_driver;
	public static final int angleFrontT34Passenger = R.drawable.angle_front_t34_passenger;
	public static final int angleSideDriver = R.drawable.angle_side_driver;
	public static final int angleSideDriverBackInspect = R.drawable.angle_side_driver_back_inspect;
	public static final int angleSideDriverFrontInspect = R.drawable.angle_side_driver_front_inspect;
	public static final int angleSidePassenger = R.drawable.angle_side_passenger;
	public static final int angleSidePassengerBackInspect = R.drawable.angle_side_passenger_back_inspect;
	public static final int angleSidePassengerFrontInspect = R.drawable.angle_side_passenger_front_inspect;
	/**
	 * The damage item background stands apart from the view families.
	 */
	public static final int damageItemBackground = R.drawable.damage_item_background;
	/**
	 * Overlay is the fullest family: back and front each have a plain Inspect form and an Inspect
	 * variant of each T34 form.
	 */
	public static final int overlayBack = R.drawable.overlay_back;
	public static final int overlayBackInspect = R.drawable.overlay_back_inspect;
	public static final int overlayBackT34Driver = R.drawable.overlay_back_t34_driver;
	public static final int overlayBackT34DriverInspect = R.drawable.overlay_back_t34_driver_inspect;
	public static final int overlayBackT34Passenger = R.drawable.overlay_back_t34_passenger;
	public static final int overlayBackT34PassengerInspect = R.drawable.overlay_back_t34_passenger_inspect;
	public static final int overlayFront = R.drawable.overlay_front;
	public static final int overlayFrontInspect = R.drawable.overlay_front_inspect;
	public static final int overlayFrontT34Driver = R.drawable.overlay_front_t34_driver;
	public static final int overlayFrontT34DriverInspect = R.drawable.overlay_front_t34_driver_inspect;
	public static final int overlayFrontT34Passenger = R.drawable.overlay_front_t34_passenger;
	public static final int overlayFrontT34PassengerInspect = R.drawable.overlay_front_t34_passenger_inspect;
	/**
	 * Overlay sides match the angle sides: plain, BackInspect and FrontInspect, with no T34 form.
	 */
	public static final int overlaySideDriver = R.drawable.overlay_side_driver;
	public static final int overlaySideDriverBackInspect = R.drawable.overlay_side_driver_back_inspect;
	public static final int overlaySideDriverFrontInspect = R.drawable.overlay_side_driver_front_inspect;
	public static final int overlaySidePassenger = R.drawable.overlay_side_passenger;
	public static final int overlaySidePassengerBackInspect = R.drawable.overlay_side_passenger_back_inspect;
	public static final int overlaySidePassengerFrontInspect = R.drawable.overlay_side_passenger_front_inspect;
	/**
	 * The radio pair also stands outside the view families and has no variants.
	 */
	public static final int radioOff = R.drawable.radio_off;
	public static final int radioOn = R.drawable.radio_on;
	/**
	 * Reference back and front have no plain Inspect entry, unlike overlay, though their T34 forms
	 * do have Inspect variants.
	 */
	public static final int referenceBack = R.drawable.reference_back;
	public static final int referenceBackT34Driver = R.drawable.reference_back_t34_driver;
	public static final int referenceBackT34DriverInspect = R.drawable.reference_back_t34_driver_inspect;
	public static final int referenceBackT34Passenger = R.drawable.reference_back_t34_passenger;
	public static final int referenceBackT34PassengerInspect = R.drawable.reference_back_t34_passenger_inspect;
	public static final int referenceFront = R.drawable.reference_front;
	public static final int referenceFrontT34Driver = R.drawable.reference_front_t34_driver;
	public static final int referenceFrontT34DriverInspect = R.drawable.reference_front_t34_driver_inspect;
	public static final int referenceFrontT34Passenger = R.drawable.reference_front_t34_passenger;
	public static final int referenceFrontT34PassengerInspect = R.drawable.reference_front_t34_passenger_inspect;
	/**
	 * Reference sides follow the same plain, BackInspect and FrontInspect pattern as the angle and
	 * overlay sides.
	 */
	public static final int referenceSideDriver = R.drawable.reference_side_driver;
	public static final int referenceSideDriverBackInspect = R.drawable.reference_side_driver_back_inspect;
	public static final int referenceSideDriverFrontInspect = R.drawable.reference_side_driver_front_inspect;
	public static final int referenceSidePassenger = R.drawable.reference_side_passenger;
	public static final int referenceSidePassengerBackInspect = R.drawable.reference_side_passenger_back_inspect;
	public static final int referenceSidePassengerFrontInspect = R.drawable.reference_side_passenger_front_inspect;
}
