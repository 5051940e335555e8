/*
 * Maps names to integer view ids for code that finds or compares views. Like the string table, it
 * mixes literal ids written into the source with names copied from the generated R.id table, and
 * no field depends on another. The literals come four to a group. The named ids are split into a
 * general block and a block for binding classes.
 */
package app.ids;

import ai.selromex.tcheksdk.R;

/**
 * Only static final ints, so it acts as a namespace; no view lookup happens here, and each id is
 * used only through a lookup made elsewhere.
 */
public final class ViewIds {
	/**
	 * Literal ids are constant expressions and are inlined into readers at compile time, so a
	 * changed value reaches only readers that are recompiled; if no view in the inflated hierarchy
	 * carries an id, Android's findViewById returns null rather than throwing.
	 */
	public static final int view7f090089 = 2131296393;
	public static final int view7f090149 = 2131296585;
	public static final int view7f090202 = 2131296770;
	public static final int view7f0902ad = 2131296941;

	/**
	 * In these first groups the four columns rise from 2131296393, 2131296585, 2131296770 and
	 * 2131296941.
	 */
	public static final int view7f09008b = 2131296395;
	public static final int view7f09014a = 2131296586;
	public static final int view7f090211 = 2131296785;
	public static final int view7f0902ae = 2131296942;

	public static final int view7f09008c = 2131296396;
	public static final int view7f09014e = 2131296590;
	public static final int view7f09021e = 2131296798;
	public static final int view7f0902af = 2131296943;

	public static final int view7f09008d = 2131296397;
	public static final int view7f09014f = 2131296591;
	public static final int view7f09021f = 2131296799;
	public static final int view7f0902b0 = 2131296944;

	public static final int view7f09008e = 2131296398;
	public static final int view7f09015a = 2131296602;
	public static final int view7f090223 = 2131296803;
	public static final int view7f0902b1 = 2131296945;

	public static final int view7f09008f = 2131296399;
	public static final int view7f09015f = 2131296607;
	public static final int view7f090224 = 2131296804;
	public static final int view7f0902b2 = 2131296946;

	public static final int view7f090090 = 2131296400;
	public static final int view7f090161 = 2131296609;
	public static final int view7f090225 = 2131296805;
	public static final int view7f0902b3 = 2131296947;

	public static final int view7f090091 = 2131296401;
	public static final int view7f090166 = 2131296614;
	public static final int view7f090226 = 2131296806;
	public static final int view7f0902b4 = 2131296948;

	public static final int view7f090092 = 2131296402;
	public static final int view7f090167 = 2131296615;
	public static final int view7f090227 = 2131296807;
	public static final int view7f0902b5 = 2131296949;

	public static final int view7f090093 = 2131296403;
	public static final int view7f09016a = 2131296618;
	public static final int view7f090228 = 2131296808;
	public static final int view7f0902b6 = 2131296950;

	public static final int view7f090099 = 2131296409;
	public static final int view7f09016b = 2131296619;
	public static final int view7f090229 = 2131296809;
	public static final int view7f0902b7 = 2131296951;

	public static final int view7f0900a9 = 2131296425;
	public static final int view7f09016c = 2131296620;
	public static final int view7f090230 = 2131296816;
	public static final int view7f0902b8 = 2131296952;

	public static final int view7f0900aa = 2131296426;
	public static final int view7f09016e = 2131296622;
	public static final int view7f090231 = 2131296817;
	public static final int view7f0902b9 = 2131296953;

	public static final int view7f0900ab = 2131296427;
	public static final int view7f090187 = 2131296647;
	public static final int view7f090232 = 2131296818;
	public static final int view7f0902ba = 2131296954;

	public static final int view7f0900ac = 2131296428;
	public static final int view7f090188 = 2131296648;
	public static final int view7f090233 = 2131296819;
	public static final int view7f0902bb = 2131296955;

	public static final int view7f0900b0 = 2131296432;
	public static final int view7f090189 = 2131296649;
	public static final int view7f090234 = 2131296820;
	public static final int view7f0902bc = 2131296956;

	/**
	 * Columns here keep rising within their own ranges; the second column jumps from 2131296652 to
	 * 2131296684, so gaps between neighbours are normal.
	 */
	public static final int view7f0900b4 = 2131296436;
	public static final int view7f09018c = 2131296652;
	public static final int view7f090251 = 2131296849;
	public static final int view7f0902c1 = 2131296961;

	public static final int view7f0900b7 = 2131296439;
	public static final int view7f0901ac = 2131296684;
	public static final int view7f090252 = 2131296850;
	public static final int view7f0902c3 = 2131296963;

	public static final int view7f0900ba = 2131296442;
	public static final int view7f0901ad = 2131296685;
	public static final int view7f090253 = 2131296851;
	public static final int view7f0902c4 = 2131296964;

	public static final int view7f0900bb = 2131296443;
	public static final int view7f0901bb = 2131296699;
	public static final int view7f09025b = 2131296859;
	public static final int view7f0902c5 = 2131296965;

	public static final int view7f0900bc = 2131296444;
	public static final int view7f0901c1 = 2131296705;
	public static final int view7f09027e = 2131296894;
	public static final int view7f0902c7 = 2131296967;

	public static final int view7f0900c3 = 2131296451;
	public static final int view7f0901c5 = 2131296709;
	public static final int view7f09027f = 2131296895;
	public static final int view7f0902c8 = 2131296968;

	public static final int view7f0900c8 = 2131296456;
	public static final int view7f0901c7 = 2131296711;
	public static final int view7f090280 = 2131296896;
	public static final int view7f0902c9 = 2131296969;

	public static final int view7f0900c9 = 2131296457;
	public static final int view7f0901ce = 2131296718;
	public static final int view7f090281 = 2131296897;
	public static final int view7f0902ca = 2131296970;

	public static final int view7f0900ca = 2131296458;
	public static final int view7f0901d4 = 2131296724;
	public static final int view7f090282 = 2131296898;
	public static final int view7f0902cb = 2131296971;

	public static final int view7f0900cb = 2131296459;
	public static final int view7f0901d8 = 2131296728;
	public static final int view7f090283 = 2131296899;
	public static final int view7f0902d5 = 2131296981;

	/**
	 * Each column continues from a lower start. The first column here rises from 2131296271 to
	 * 2131296392, then picks up at 2131296393 in the top group. The other columns interleave the
	 * same way, so read column by column the literals form one strictly ascending run with no
	 * value repeated.
	 */
	public static final int view7f09000f = 2131296271;
	public static final int view7f0900cc = 2131296460;
	public static final int view7f0901dc = 2131296732;
	public static final int view7f090285 = 2131296901;

	public static final int view7f090031 = 2131296305;
	public static final int view7f0900cd = 2131296461;
	public static final int view7f0901dd = 2131296733;
	public static final int view7f090289 = 2131296905;

	public static final int view7f09003f = 2131296319;
	public static final int view7f0900ce = 2131296462;
	public static final int view7f0901de = 2131296734;
	public static final int view7f09028b = 2131296907;

	public static final int view7f090040 = 2131296320;
	public static final int view7f0900d0 = 2131296464;
	public static final int view7f0901df = 2131296735;
	public static final int view7f09028d = 2131296909;

	public static final int view7f090041 = 2131296321;
	public static final int view7f0900d6 = 2131296470;
	public static final int view7f0901e0 = 2131296736;
	public static final int view7f090297 = 2131296919;

	public static final int view7f090042 = 2131296322;
	public static final int view7f0900d7 = 2131296471;
	public static final int view7f0901e1 = 2131296737;
	public static final int view7f090298 = 2131296920;

	public static final int view7f090043 = 2131296323;
	public static final int view7f0900da = 2131296474;
	public static final int view7f0901e2 = 2131296738;
	public static final int view7f090299 = 2131296921;

	public static final int view7f090044 = 2131296324;
	public static final int view7f0900e9 = 2131296489;
	public static final int view7f0901e6 = 2131296742;
	public static final int view7f09029a = 2131296922;

	public static final int view7f090050 = 2131296336;
	public static final int view7f0900fd = 2131296509;
	public static final int view7f0901e7 = 2131296743;
	public static final int view7f09029b = 2131296923;

	public static final int view7f090051 = 2131296337;
	public static final int view7f0900fe = 2131296510;
	public static final int view7f0901e8 = 2131296744;
	public static final int view7f09029c = 2131296924;

	public static final int view7f09006d = 2131296365;
	public static final int view7f0900ff = 2131296511;
	public static final int view7f0901e9 = 2131296745;
	public static final int view7f09029d = 2131296925;

	public static final int view7f090072 = 2131296370;
	public static final int view7f090100 = 2131296512;
	public static final int view7f0901ea = 2131296746;
	public static final int view7f09029e = 2131296926;

	public static final int view7f090078 = 2131296376;
	public static final int view7f090105 = 2131296517;
	public static final int view7f0901f0 = 2131296752;
	public static final int view7f09029f = 2131296927;

	public static final int view7f090079 = 2131296377;
	public static final int view7f090106 = 2131296518;
	public static final int view7f0901f1 = 2131296753;
	public static final int view7f0902a0 = 2131296928;

	public static final int view7f09007a = 2131296378;
	public static final int view7f090125 = 2131296549;
	public static final int view7f0901f2 = 2131296754;
	public static final int view7f0902a1 = 2131296929;

	public static final int view7f09007b = 2131296379;
	public static final int view7f090127 = 2131296551;
	public static final int view7f0901f3 = 2131296755;
	public static final int view7f0902a2 = 2131296930;

	public static final int view7f09007c = 2131296380;
	public static final int view7f090133 = 2131296563;
	public static final int view7f0901f4 = 2131296756;
	public static final int view7f0902a3 = 2131296931;

	public static final int view7f09007d = 2131296381;
	public static final int view7f090134 = 2131296564;
	public static final int view7f0901f5 = 2131296757;
	public static final int view7f0902a4 = 2131296932;

	public static final int view7f09007e = 2131296382;
	public static final int view7f090137 = 2131296567;
	public static final int view7f0901f6 = 2131296758;
	public static final int view7f0902a5 = 2131296933;

	public static final int view7f09007f = 2131296383;
	public static final int view7f09013c = 2131296572;
	public static final int view7f0901f7 = 2131296759;
	public static final int view7f0902a6 = 2131296934;

	public static final int view7f090080 = 2131296384;
	public static final int view7f09013d = 2131296573;
	public static final int view7f0901f8 = 2131296760;
	public static final int view7f0902a7 = 2131296935;

	public static final int view7f090081 = 2131296385;
	public static final int view7f09013e = 2131296574;
	public static final int view7f0901f9 = 2131296761;
	public static final int view7f0902a8 = 2131296936;

	public static final int view7f090082 = 2131296386;
	public static final int view7f09013f = 2131296575;
	public static final int view7f0901fa = 2131296762;
	public static final int view7f0902a9 = 2131296937;

	public static final int view7f090084 = 2131296388;
	public static final int view7f090146 = 2131296582;
	public static final int view7f0901fb = 2131296763;
	public static final int view7f0902aa = 2131296938;

	public static final int view7f090087 = 2131296391;
	public static final int view7f090147 = 2131296583;
	public static final int view7f0901fc = 2131296764;
	public static final int view7f0902ab = 2131296939;

	/**
	 * Last literal group; its 2131296392, 2131296584, 2131296765 and 2131296940 sit just below the
	 * top-group starts 2131296393, 2131296585, 2131296770 and 2131296941.
	 */
	public static final int view7f090088 = 2131296392;
	public static final int view7f090148 = 2131296584;
	public static final int view7f0901fd = 2131296765;
	public static final int view7f0902ac = 2131296940;

	/**
	 * Names the code reads, bound to the ids of the layouts (src/main/res) that define them.
	 */
	public static final int actionBodyDamage = R.id.actionBodyDamage;
	/**
	 * This block is alphabetical. R.id gives one integer per id name, so every layout that
	 * declares the same id name yields this same value, and a lookup finds whichever such view the
	 * searched hierarchy holds.
	 */
	public static final int actionExtraDamage = R.id.actionExtraDamage;
	public static final int addButton = R.id.addButton;
	public static final int angleButton = R.id.angleButton;
	public static final int angleImage = R.id.angleImage;
	public static final int backButton = R.id.backButton;
	public static final int cardView = R.id.cardView;
	public static final int damagesRecyclerView = R.id.damagesRecyclerView;
	public static final int dismissButton = R.id.dismissButton;
	public static final int firstAction = R.id.firstAction;
	/**
	 * guideline and guidelineV are two distinct ids; a layout that declares only one of them gives
	 * no view for the other.
	 */
	public static final int guideline = R.id.guideline;
	public static final int guidelineV = R.id.guidelineV;
	public static final int hintImage = R.id.hintImage;
	public static final int secondAction = R.id.secondAction;
	/**
	 * signatureCard and signatureView are separate ids; a lookup by one never returns the view
	 * carrying the other.
	 */
	public static final int signatureCard = R.id.signatureCard;
	public static final int signatureView = R.id.signatureView;
	public static final int submitButton = R.id.submitButton;
	public static final int subtitleText = R.id.subtitleText;
	/**
	 * The thirdParty text and list ids are separate names from the generic firstText and
	 * secondText ids in the block below, so the two sets never resolve to the same view.
	 */
	public static final int thirdPartyFirstText = R.id.thirdPartyFirstText;
	public static final int thirdPartyList = R.id.thirdPartyList;
	public static final int thirdPartySecondText = R.id.thirdPartySecondText;
	public static final int thumbCard = R.id.thumbCard;
	public static final int titleText = R.id.titleText;

	/**
	 * Names the binding classes read, bound to the ids of their layouts.
	 */
	public static final int formThirdInput = R.id.formThirdInput;
	/**
	 * Unlike the block above, these names follow no alphabetical order; as none reads another,
	 * they can be sorted or regrouped without changing any value.
	 */
	public static final int formFirstText = R.id.formFirstText;
	public static final int formSecondText = R.id.formSecondText;
	public static final int rowText = R.id.rowText;
	public static final int headerFirstText = R.id.headerFirstText;
	public static final int photoImage = R.id.photoImage;
	/**
	 * firstText through fourthText, itemFirstText, headerFirstText and formFirstText are all
	 * distinct R.id names, so each has its own id even when layouts place them alike.
	 */
	public static final int firstText = R.id.firstText;
	public static final int secondText = R.id.secondText;
	/**
	 * The form input ids run formFirstInput to formFourthInput, spread through the block; each
	 * must exist in some layout or this line fails to compile.
	 */
	public static final int formFirstInput = R.id.formFirstInput;
	public static final int thirdText = R.id.thirdText;
	public static final int fourthText = R.id.fourthText;
	/**
	 * hotSpotView and hotSpotCardView are separate ids, so a lookup for one never returns the
	 * other.
	 */
	public static final int hotSpotView = R.id.hotSpotView;
	public static final int hotSpotCardView = R.id.hotSpotCardView;
	public static final int itemButton = R.id.itemButton;
	public static final int maximizeImage = R.id.maximizeImage;
	public static final int headerSecondText = R.id.headerSecondText;
	public static final int itemSecondText = R.id.itemSecondText;
	public static final int formSecondInput = R.id.formSecondInput;
	public static final int formFourthInput = R.id.formFourthInput;
	public static final int rowImage = R.id.rowImage;
	public static final int photoLabel = R.id.photoLabel;
	public static final int itemFirstText = R.id.itemFirstText;
	/**
	 * Last entry; any new binding id goes anywhere in this block, since the names here keep no
	 * order.
	 */
	public static final int headerIcon = R.id.headerIcon;

}
