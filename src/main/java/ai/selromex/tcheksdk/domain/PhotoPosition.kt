/*
 * Maps a current photo position to its resource ids. PhotoPosition holds one mutable Angle,
 * starting at front. The Angle enum lists 18 positions, and its four lookups turn one position
 * into an angle drawable, a reference drawable, an overlay drawable and a name string id. Because
 * angle is a var, one instance can be moved to another position and its lookups read again. Each
 * lookup is a plain when table with no state, so it can be called on any Angle in any order.
 */
package ai.selromex.tcheksdk.domain

import app.ids.DrawableRes
import app.ids.StringIds

/**
 * angle is internal and var; a new instance starts at front unless another Angle is passed in.
 */
internal class PhotoPosition(internal var angle: Angle = Angle.front) {
    /**
     * Each lookup below is an exhaustive when with no else branch, so a new entry will not compile
     * until all four methods map it; renaming or reordering entries changes name() and ordinal.
     */
    internal enum class Angle {
        /**
         * Each base position is followed by its Inspect entries: the side positions have two and
         * the others have one, and sidePassenger lists BackInspect before FrontInspect, the
         * reverse of sideDriver.
         */
        front,
        frontInspect,
        frontT34Driver,
        frontT34DriverInspect,
        sideDriver,
        sideDriverFrontInspect,
        sideDriverBackInspect,
        backT34Driver,
        backT34DriverInspect,
        back,
        backInspect,
        backT34Passenger,
        backT34PassengerInspect,
        sidePassenger,
        sidePassengerBackInspect,
        sidePassengerFrontInspect,
        frontT34Passenger,
        frontT34PassengerInspect;

        /**
         * Angle drawable lookup: front, back, the sides and their Inspect entries each get their
         * own drawable, but each T34 Inspect entry returns its base entry's id, so
         * frontT34DriverInspect yields angleFrontT34Driver.
         */
        fun getImageAngleResId(): Int {
            return when (this) {
                front -> DrawableRes.angleFront
                frontInspect -> DrawableRes.angleFrontInspect
                frontT34Driver -> DrawableRes.angleFrontT34Driver
                frontT34DriverInspect -> DrawableRes.angleFrontT34Driver
                sideDriver -> DrawableRes.angleSideDriver
                sideDriverFrontInspect -> DrawableRes.angleSideDriverFrontInspect
                sideDriverBackInspect -> DrawableRes.angleSideDriverBackInspect
                backT34Driver -> DrawableRes.angleBackT34Driver
                backT34DriverInspect -> DrawableRes.angleBackT34Driver
                back -> DrawableRes.angleBack
                backInspect -> DrawableRes.angleBackInspect
                backT34Passenger -> DrawableRes.angleBackT34Passenger
                backT34PassengerInspect -> DrawableRes.angleBackT34Passenger
                sidePassenger -> DrawableRes.angleSidePassenger
                sidePassengerBackInspect -> DrawableRes.angleSidePassengerBackInspect
                sidePassengerFrontInspect -> DrawableRes.angleSidePassengerFrontInspect
                frontT34Passenger -> DrawableRes.angleFrontT34Passenger
                frontT34PassengerInspect -> DrawableRes.angleFrontT34Passenger
            }
        }

        /**
         * Reference drawable lookup with the opposite sharing: frontInspect and backInspect return
         * referenceFront and referenceBack, while each T34 Inspect entry has its own reference.
         */
        fun getImageReferenceResId(): Int {
            return when (this) {
                front -> DrawableRes.referenceFront
                frontInspect -> DrawableRes.referenceFront
                frontT34Driver -> DrawableRes.referenceFrontT34Driver
                frontT34DriverInspect -> DrawableRes.referenceFrontT34DriverInspect
                sideDriver -> DrawableRes.referenceSideDriver
                sideDriverFrontInspect -> DrawableRes.referenceSideDriverFrontInspect
                sideDriverBackInspect -> DrawableRes.referenceSideDriverBackInspect
                backT34Driver -> DrawableRes.referenceBackT34Driver
                backT34DriverInspect -> DrawableRes.referenceBackT34DriverInspect
                back -> DrawableRes.referenceBack
                backInspect -> DrawableRes.referenceBack
                backT34Passenger -> DrawableRes.referenceBackT34Passenger
                backT34PassengerInspect -> DrawableRes.referenceBackT34PassengerInspect
                sidePassenger -> DrawableRes.referenceSidePassenger
                sidePassengerBackInspect -> DrawableRes.referenceSidePassengerBackInspect
                sidePassengerFrontInspect -> DrawableRes.referenceSidePassengerFrontInspect
                frontT34Passenger -> DrawableRes.referenceFrontT34Passenger
                frontT34PassengerInspect -> DrawableRes.referenceFrontT34PassengerInspect
            }
        }

        /**
         * Overlay drawable lookup; every one of the 18 entries maps to its own, differently named
         * overlay, with no sharing.
         */
        fun getImageOverlayResId(): Int {
            return when (this) {
                front -> DrawableRes.overlayFront
                frontInspect -> DrawableRes.overlayFrontInspect
                frontT34Driver -> DrawableRes.overlayFrontT34Driver
                frontT34DriverInspect -> DrawableRes.overlayFrontT34DriverInspect
                sideDriver -> DrawableRes.overlaySideDriver
                sideDriverFrontInspect -> DrawableRes.overlaySideDriverFrontInspect
                sideDriverBackInspect -> DrawableRes.overlaySideDriverBackInspect
                backT34Driver -> DrawableRes.overlayBackT34Driver
                backT34DriverInspect -> DrawableRes.overlayBackT34DriverInspect
                back -> DrawableRes.overlayBack
                backInspect -> DrawableRes.overlayBackInspect
                backT34Passenger -> DrawableRes.overlayBackT34Passenger
                backT34PassengerInspect -> DrawableRes.overlayBackT34PassengerInspect
                sidePassenger -> DrawableRes.overlaySidePassenger
                sidePassengerBackInspect -> DrawableRes.overlaySidePassengerBackInspect
                sidePassengerFrontInspect -> DrawableRes.overlaySidePassengerFrontInspect
                frontT34Passenger -> DrawableRes.overlayFrontT34Passenger
                frontT34PassengerInspect -> DrawableRes.overlayFrontT34PassengerInspect
            }
        }

        /**
         * Name string lookup; like the overlays, every entry has its own StringIds member, so two
         * positions that share a drawable still have separate names, for example backT34Driver and
         * backT34DriverInspect.
         */
        fun getNameResId(): Int {
            return when (this) {
                front -> StringIds.positionFront
                frontInspect -> StringIds.positionFrontInspect
                frontT34Driver -> StringIds.positionFrontT34Driver
                frontT34DriverInspect -> StringIds.positionFrontT34DriverInspect
                sideDriver -> StringIds.positionSideDriver
                sideDriverFrontInspect -> StringIds.positionSideDriverFrontInspect
                sideDriverBackInspect -> StringIds.positionSideDriverBackInspect
                backT34Driver -> StringIds.positionBackT34Driver
                backT34DriverInspect -> StringIds.positionBackT34DriverInspect
                back -> StringIds.positionBack
                backInspect -> StringIds.positionBackInspect
                backT34Passenger -> StringIds.positionBackT34Passenger
                backT34PassengerInspect -> StringIds.positionBackT34PassengerInspect
                sidePassenger -> StringIds.positionSidePassenger
                sidePassengerBackInspect -> StringIds.positionSidePassengerBackInspect
                sidePassengerFrontInspect -> StringIds.positionSidePassengerFrontInspect
                frontT34Passenger -> StringIds.positionFrontT34Passenger
                frontT34PassengerInspect -> StringIds.positionFrontT34PassengerInspect
            }
        }
    }
}
