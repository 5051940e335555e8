/*
 * Maps names to integer string-resource ids so other code can refer to text through the fields of
 * one class. Two kinds of field sit side by side: literal ids written into the source, and names
 * copied from the generated R.string table. No field reads another, so their order and blank-line
 * grouping have no effect on class initialization. The fields are final, so callers can only read
 * them, and turning an id into text is left to whatever resource lookup a caller makes.
 */
package app.ids;

import ai.selromex.tcheksdk.R;

/**
 * Final, with only static final ints, so it serves as a namespace; nothing in it looks up, formats
 * or caches any text.
 */
public final class StringIds {
	/**
	 * Each literal is a constant expression, so javac copies the number into every class that
	 * reads it; a value changed here reaches those readers only once they are recompiled too.
	 */
	public static final int string7f12016a = 2131886442;
	/**
	 * Nothing at build time checks these literals against the resource table; if one matches no
	 * resource, a Resources lookup with it throws Resources.NotFoundException at run time rather
	 * than failing compilation.
	 */
	public static final int string7f1201c9 = 2131886537;

	/**
	 * Down the file, the first literal of each two-value group rises from 2131886442 and the
	 * second from 2131886537, with no value repeated.
	 */
	public static final int string7f12016c = 2131886444;
	public static final int string7f1201ca = 2131886538;

	public static final int string7f12016d = 2131886445;
	public static final int string7f1201ce = 2131886542;

	public static final int string7f12016f = 2131886447;
	public static final int string7f1201d0 = 2131886544;

	public static final int string7f120170 = 2131886448;
	public static final int string7f1201d1 = 2131886545;

	public static final int string7f120171 = 2131886449;
	public static final int string7f1201d2 = 2131886546;

	public static final int string7f120174 = 2131886452;
	public static final int string7f1201d6 = 2131886550;

	public static final int string7f120176 = 2131886454;
	public static final int string7f1201e5 = 2131886565;

	public static final int string7f120177 = 2131886455;
	public static final int string7f1201e6 = 2131886566;

	public static final int string7f120179 = 2131886457;
	public static final int string7f1201f3 = 2131886579;

	public static final int string7f12017a = 2131886458;
	public static final int string7f1201f4 = 2131886580;

	public static final int string7f12017f = 2131886463;
	public static final int string7f1201f5 = 2131886581;

	public static final int string7f120180 = 2131886464;
	public static final int string7f1201f6 = 2131886582;

	public static final int string7f120181 = 2131886465;
	public static final int string7f1201f7 = 2131886583;

	public static final int string7f120182 = 2131886466;
	public static final int string7f1201f8 = 2131886584;

	public static final int string7f120184 = 2131886468;
	public static final int string7f1201fe = 2131886590;

	public static final int string7f120187 = 2131886471;
	public static final int string7f1201ff = 2131886591;

	public static final int string7f12018a = 2131886474;
	public static final int string7f120200 = 2131886592;

	public static final int string7f12018b = 2131886475;
	public static final int string7f120201 = 2131886593;

	public static final int string7f12018d = 2131886477;
	public static final int string7f120202 = 2131886594;

	public static final int string7f12018e = 2131886478;
	public static final int string7f120203 = 2131886595;

	public static final int string7f12018f = 2131886479;
	public static final int string7f120207 = 2131886599;

	public static final int string7f120190 = 2131886480;
	public static final int string7f120208 = 2131886600;

	public static final int string7f120191 = 2131886481;
	public static final int string7f120209 = 2131886601;

	public static final int string7f120192 = 2131886482;
	public static final int string7f12020a = 2131886602;

	public static final int string7f120193 = 2131886483;
	public static final int string7f12020b = 2131886603;

	/**
	 * From here the groups hold three literals, and the extra leading value, 2131886122 here and
	 * then 2131886352 upward, lies below every value in the two-literal groups above.
	 */
	public static final int string7f12002a = 2131886122;
	public static final int string7f120194 = 2131886484;
	public static final int string7f12020c = 2131886604;

	public static final int string7f120110 = 2131886352;
	public static final int string7f120195 = 2131886485;
	public static final int string7f12020d = 2131886605;

	public static final int string7f120113 = 2131886355;
	public static final int string7f120196 = 2131886486;
	public static final int string7f12020e = 2131886606;

	public static final int string7f120119 = 2131886361;
	public static final int string7f120198 = 2131886488;
	public static final int string7f12020f = 2131886607;

	public static final int string7f12011a = 2131886362;
	public static final int string7f120199 = 2131886489;
	public static final int string7f120210 = 2131886608;

	public static final int string7f12011b = 2131886363;
	public static final int string7f12019e = 2131886494;
	public static final int string7f120211 = 2131886609;

	public static final int string7f12011c = 2131886364;
	public static final int string7f1201a0 = 2131886496;
	public static final int string7f120213 = 2131886611;

	public static final int string7f12011d = 2131886365;
	public static final int string7f1201a1 = 2131886497;
	public static final int string7f120214 = 2131886612;

	public static final int string7f12011e = 2131886366;
	public static final int string7f1201a2 = 2131886498;
	public static final int string7f120215 = 2131886613;

	public static final int string7f12011f = 2131886367;
	public static final int string7f1201a3 = 2131886499;
	public static final int string7f120216 = 2131886614;

	public static final int string7f120120 = 2131886368;
	public static final int string7f1201a4 = 2131886500;
	public static final int string7f120217 = 2131886615;

	public static final int string7f120123 = 2131886371;
	public static final int string7f1201a5 = 2131886501;
	public static final int string7f120218 = 2131886616;

	public static final int string7f120124 = 2131886372;
	public static final int string7f1201a8 = 2131886504;
	public static final int string7f120219 = 2131886617;

	public static final int string7f120125 = 2131886373;
	public static final int string7f1201ae = 2131886510;
	public static final int string7f12021a = 2131886618;

	public static final int string7f120126 = 2131886374;
	public static final int string7f1201b3 = 2131886515;
	public static final int string7f12021b = 2131886619;

	public static final int string7f120127 = 2131886375;
	public static final int string7f1201b4 = 2131886516;
	public static final int string7f12021c = 2131886620;

	public static final int string7f120128 = 2131886376;
	public static final int string7f1201b5 = 2131886517;
	public static final int string7f12021d = 2131886621;

	public static final int string7f12012a = 2131886378;
	public static final int string7f1201b6 = 2131886518;
	public static final int string7f12021e = 2131886622;

	public static final int string7f12012b = 2131886379;
	public static final int string7f1201b7 = 2131886519;
	public static final int string7f12021f = 2131886623;

	public static final int string7f12012c = 2131886380;
	public static final int string7f1201b8 = 2131886520;
	public static final int string7f120220 = 2131886624;

	public static final int string7f12012d = 2131886381;
	public static final int string7f1201be = 2131886526;
	public static final int string7f120222 = 2131886626;

	public static final int string7f12012e = 2131886382;
	public static final int string7f1201c3 = 2131886531;
	public static final int string7f120225 = 2131886629;

	public static final int string7f12012f = 2131886383;
	public static final int string7f1201c4 = 2131886532;
	public static final int string7f12022b = 2131886635;

	public static final int string7f12015b = 2131886427;
	public static final int string7f1201c5 = 2131886533;
	public static final int string7f12022d = 2131886637;

	/**
	 * The third column of the three-literal groups rises from 2131886604 and ends here at
	 * 2131886641, just after 2131886603, the last second value of the two-literal groups.
	 */
	public static final int string7f120168 = 2131886440;
	public static final int string7f1201c7 = 2131886535;
	public static final int string7f120231 = 2131886641;

	/**
	 * The final group holds two literals. Read column by column, all literals form one strictly
	 * ascending run. The leading values end at 2131886441, just below 2131886442 at the top. The
	 * second values end at 2131886536, just below 2131886537. So no two literals in this class
	 * share a value.
	 */
	public static final int string7f120169 = 2131886441;
	public static final int string7f1201c8 = 2131886536;

	/**
	 * Names the code reads, bound to the strings (src/main/res/values) that define them.
	 */
	public static final int back = R.string.back;
	/**
	 * Each right-hand side must name an existing string resource; a missing or renamed resource
	 * stops compilation at that line instead of surfacing at run time.
	 */
	public static final int close = R.string.close;
	/**
	 * R.string holds one id per name, shared by every translated or configuration-specific copy of
	 * that string, so which text appears is decided by the device configuration at lookup time,
	 * not here.
	 */
	public static final int damageAdded = R.string.damageAdded;
	/**
	 * damageCount, noDamage and oneDamage are separate R.string entries, not an R.plurals
	 * resource, so choosing among them by count is left to the caller.
	 */
	public static final int damageCount = R.string.damageCount;
	public static final int detectVin = R.string.detectVin;
	/**
	 * The error names form one alphabetical run, as does the whole named block, so a new entry
	 * belongs where its spelling sorts.
	 */
	public static final int errorAllPhotoNotUploaded = R.string.errorAllPhotoNotUploaded;
	public static final int errorCannotBeCalledLocally = R.string.errorCannotBeCalledLocally;
	public static final int errorNameInvalid = R.string.errorNameInvalid;
	public static final int errorNoInternet = R.string.errorNoInternet;
	public static final int errorOldSelromexEmpty = R.string.errorOldSelromexEmpty;
	public static final int errorPhotoBadAngle = R.string.errorPhotoBadAngle;
	public static final int errorPhotoBadQuality = R.string.errorPhotoBadQuality;
	public static final int errorPhotoDataNil = R.string.errorPhotoDataNil;
	public static final int errorPhotoNotACar = R.string.errorPhotoNotACar;
	public static final int errorPvo2NotResponding = R.string.errorPvo2NotResponding;
	public static final int errorSelromexNotExist = R.string.errorSelromexNotExist;
	public static final int errorToken = R.string.errorToken;
	public static final int errorUnknown = R.string.errorUnknown;
	public static final int errorUnknownDamageLocation = R.string.errorUnknownDamageLocation;
	public static final int errorUnknownDamageSeverity = R.string.errorUnknownDamageSeverity;
	public static final int errorUnknownDamageType = R.string.errorUnknownDamageType;
	public static final int errorVinNotDetected = R.string.errorVinNotDetected;
	/**
	 * Dialog texts come as separate Message and Title ids for each dialog (exit, forceFinish,
	 * restoreShoot, permissionDenied), so each dialog needs both resources.
	 */
	public static final int exitDialogMessage = R.string.exitDialogMessage;
	public static final int exitDialogTitle = R.string.exitDialogTitle;
	public static final int forceFinishDialogMessage = R.string.forceFinishDialogMessage;
	public static final int forceFinishDialogTitle = R.string.forceFinishDialogTitle;
	/**
	 * front and back are standalone labels with their own ids, distinct from sideFront, sideBack
	 * and the position names below.
	 */
	public static final int front = R.string.front;
	public static final int labelNew = R.string.labelNew;
	public static final int labelOld = R.string.labelOld;
	/**
	 * Field names copy the resource names exactly, snake_case included, so searching for a
	 * resource name finds its field.
	 */
	public static final int new_damage = R.string.new_damage;
	public static final int no = R.string.no;
	public static final int noDamage = R.string.noDamage;
	public static final int old_damage = R.string.old_damage;
	public static final int oneDamage = R.string.oneDamage;
	public static final int openSettings = R.string.openSettings;
	public static final int permissionDeniedMessage = R.string.permissionDeniedMessage;
	public static final int permissionDeniedTitle = R.string.permissionDeniedTitle;
	public static final int photoAdded = R.string.photoAdded;
	public static final int photoIndexTitle = R.string.photoIndexTitle;
	/**
	 * Each front or back position, plain or with a T34Driver or T34Passenger suffix, has a
	 * matching Inspect id, and each pair is two separate resources.
	 */
	public static final int positionBack = R.string.positionBack;
	public static final int positionBackInspect = R.string.positionBackInspect;
	public static final int positionBackT34Driver = R.string.positionBackT34Driver;
	public static final int positionBackT34DriverInspect = R.string.positionBackT34DriverInspect;
	public static final int positionBackT34Passenger = R.string.positionBackT34Passenger;
	public static final int positionBackT34PassengerInspect = R.string.positionBackT34PassengerInspect;
	public static final int positionFront = R.string.positionFront;
	public static final int positionFrontInspect = R.string.positionFrontInspect;
	public static final int positionFrontT34Driver = R.string.positionFrontT34Driver;
	public static final int positionFrontT34DriverInspect = R.string.positionFrontT34DriverInspect;
	public static final int positionFrontT34Passenger = R.string.positionFrontT34Passenger;
	public static final int positionFrontT34PassengerInspect = R.string.positionFrontT34PassengerInspect;
	/**
	 * Side positions differ: instead of one Inspect id each, positionSideDriver and
	 * positionSidePassenger each have separate BackInspect and FrontInspect ids.
	 */
	public static final int positionSideDriver = R.string.positionSideDriver;
	public static final int positionSideDriverBackInspect = R.string.positionSideDriverBackInspect;
	public static final int positionSideDriverFrontInspect = R.string.positionSideDriverFrontInspect;
	public static final int positionSidePassenger = R.string.positionSidePassenger;
	public static final int positionSidePassengerBackInspect = R.string.positionSidePassengerBackInspect;
	public static final int positionSidePassengerFrontInspect = R.string.positionSidePassengerFrontInspect;
	public static final int repairCostWithoutTax = R.string.repairCostWithoutTax;
	public static final int resourceNotFound = R.string.resourceNotFound;
	public static final int restoreShootDialogMessage = R.string.restoreShootDialogMessage;
	public static final int restoreShootDialogTitle = R.string.restoreShootDialogTitle;
	/**
	 * Six names, sev0Name through sev5Name. Nothing here groups them into an array or map, so code
	 * that picks one by a number needs its own mapping, and only 0 to 5 have entries.
	 */
	public static final int sev0Name = R.string.sev0Name;
	public static final int sev1Name = R.string.sev1Name;
	public static final int sev2Name = R.string.sev2Name;
	public static final int sev3Name = R.string.sev3Name;
	public static final int sev4Name = R.string.sev4Name;
	public static final int sev5Name = R.string.sev5Name;
	public static final int shoot_picture_number = R.string.shoot_picture_number;
	/**
	 * Six side labels, sideBack through sideTop, including sideOther; they are resources separate
	 * from the position names above.
	 */
	public static final int sideBack = R.string.sideBack;
	public static final int sideFront = R.string.sideFront;
	public static final int sideLeft = R.string.sideLeft;
	public static final int sideOther = R.string.sideOther;
	public static final int sideRight = R.string.sideRight;
	public static final int sideTop = R.string.sideTop;
	/**
	 * The thirdParty names, alphabetical like the rest, mix IsFunctional or IsUpToDate texts with
	 * Report section labels; each is its own resource id.
	 */
	public static final int thirdPartyBrakingSystemIsFunctional = R.string.thirdPartyBrakingSystemIsFunctional;
	public static final int thirdPartyDirectionIsFunctional = R.string.thirdPartyDirectionIsFunctional;
	public static final int thirdPartyEngineIsFunctional = R.string.thirdPartyEngineIsFunctional;
	public static final int thirdPartyGearBoxIsFunctional = R.string.thirdPartyGearBoxIsFunctional;
	public static final int thirdPartyKeysCount = R.string.thirdPartyKeysCount;
	public static final int thirdPartyMileage = R.string.thirdPartyMileage;
	/**
	 * PeriodStartOnly and PeriodStartToEnd are two separate resources, one text per period form;
	 * nothing here chooses between them.
	 */
	public static final int thirdPartyPeriodStartOnly = R.string.thirdPartyPeriodStartOnly;
	public static final int thirdPartyPeriodStartToEnd = R.string.thirdPartyPeriodStartToEnd;
	public static final int thirdPartyReportExtraData = R.string.thirdPartyReportExtraData;
	public static final int thirdPartyReportImportation = R.string.thirdPartyReportImportation;
	public static final int thirdPartyReportMake = R.string.thirdPartyReportMake;
	public static final int thirdPartyReportMechanicalState = R.string.thirdPartyReportMechanicalState;
	public static final int thirdPartyReportModel = R.string.thirdPartyReportModel;
	public static final int thirdPartyReportPeriod = R.string.thirdPartyReportPeriod;
	public static final int thirdPartyReportSectionVehicle = R.string.thirdPartyReportSectionVehicle;
	public static final int thirdPartyReportTires = R.string.thirdPartyReportTires;
	public static final int thirdPartyReportVersion = R.string.thirdPartyReportVersion;
	public static final int thirdPartyTimingBeltIsUpToDate = R.string.thirdPartyTimingBeltIsUpToDate;
	/**
	 * TiresLessThan and TiresMoreThan are two separate resources, one text per case; nothing here
	 * chooses between them.
	 */
	public static final int thirdPartyTiresLessThan = R.string.thirdPartyTiresLessThan;
	public static final int thirdPartyTiresMoreThan = R.string.thirdPartyTiresMoreThan;
	public static final int thirdPartyVehicleHasBeenAccidented = R.string.thirdPartyVehicleHasBeenAccidented;
	public static final int thirdPartyVehicleIsFunctional = R.string.thirdPartyVehicleIsFunctional;
	public static final int thirdPartyVehicleOverhaulUpToDate = R.string.thirdPartyVehicleOverhaulUpToDate;
	/**
	 * The block ends with tutorialStep, validate, vinNotDetectedTitle and yes, in alphabetical
	 * order like the rest.
	 */
	public static final int tutorialStep = R.string.tutorialStep;
	public static final int validate = R.string.validate;
	public static final int vinNotDetectedTitle = R.string.vinNotDetectedTitle;
	public static final int yes = R.string.yes;

}
