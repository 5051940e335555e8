/*
 * Holds integer attribute identifiers grouped into int arrays, one array per style group, plus int
 * constants that name positions inside some of those arrays. The class has no methods and computes
 * nothing. A caller passes one array to a typed-array lookup, then reads each slot of the result
 * with the matching ATTRS_n_INDEX_k constant, so an array and its constants are used as a pair.
 * Each INDEX constant equals its own position number. The same identifier often sits in several
 * arrays at different positions, so a position is meaningful only inside the array it was counted
 * in.
 */
package app.resources;

/**
 * Styleable attribute arrays. The index constants that follow an array are the
 * positions of its entries, as passed to the typed-array getters.
 */
public final class StyleableIds {
    /**
     * Holds 29 values in ascending order, so valid positions are 0 to 28, and no index constants
     * follow it. Its value 2130903422 sits at position 12 here, but at position 3 in ATTRS_11 and
     * position 6 in ATTRS_113. An index taken from another array would therefore read the wrong
     * slot here.
     */
    public static final int[] ATTRS_1 = {2130903109, 2130903116, 2130903117, 2130903316, 2130903317, 2130903318,
            2130903319, 2130903320, 2130903321, 2130903359, 2130903381, 2130903382, 2130903422, 2130903538, 2130903545,
            2130903551, 2130903552, 2130903556, 2130903576, 2130903597, 2130903720, 2130903824, 2130903879, 2130903887,
            2130903888, 2130904002, 2130904006, 2130904134, 2130904147};
    /**
     * A one-entry array, so 0 is its only valid position. Its single value also opens ATTRS_40,
     * ATTRS_65 and ATTRS_96, where it likewise sits at position 0.
     */
    public static final int[] ATTRS_2 = {16842931};
    public static final int[] ATTRS_3 = {16843071};
    /**
     * Has length zero, so no position is valid. Any direct element access such as ATTRS_4[0]
     * throws ArrayIndexOutOfBoundsException, and a lookup with it asks for no attributes.
     */
    public static final int[] ATTRS_4 = new int[0];
    /**
     * Every one of its six values also occurs in ATTRS_1, but at other positions. For example,
     * 2130903538 is position 3 here and position 13 in ATTRS_1, so the two arrays cannot share
     * index numbers.
     */
    public static final int[] ATTRS_5 = {2130903109, 2130903116, 2130903253, 2130903538, 2130904006, 2130904147};
    /**
     * Two entries, positions 0 and 1, with no index constants of its own.
     */
    public static final int[] ATTRS_6 = {2130903446, 2130903582};
    /**
     * The first value comes from the lower numeric range and the remaining seven from the higher
     * range. Position 0 is 16842994 and position 7 is 2130903953.
     */
    public static final int[] ATTRS_7 = {16842994, 2130903170, 2130903171, 2130903709, 2130903710, 2130903819,
            2130903949, 2130903953};
    /**
     * Six values from the lower range only. ATTRS_116 holds the same six values in the same order,
     * so a position counted for one array reads the same identifier in the other.
     */
    public static final int[] ATTRS_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Its second value, 16843161, is also the first value of ATTRS_10 and the only value of
     * ATTRS_117, so the same identifier appears at position 1 here and at position 0 there.
     */
    public static final int[] ATTRS_9 = {16842960, 16843161};
    public static final int[] ATTRS_10 = {16843161, 16843849, 16843850, 16843851};

    /**
     * Eight values: three from the lower range, then five from the higher range. The constants
     * below therefore cover positions 0 to 7 with no gap.
     */
    public static final int[] ATTRS_11 = {16842964, 16843919, 16844096, 2130903422, 2130903447, 2130903699,
            2130903700, 2130903991};
    /**
     * Each constant is just the slot number within ATTRS_11. ATTRS_11_INDEX_3 reads the result
     * slot for 2130903422, and ATTRS_11_INDEX_7, the last valid slot, reads 2130903991. An index
     * of 8 would be past the end of this eight-entry array.
     */
    public static final int ATTRS_11_INDEX_0 = 0;
    public static final int ATTRS_11_INDEX_1 = 1;
    public static final int ATTRS_11_INDEX_2 = 2;
    public static final int ATTRS_11_INDEX_3 = 3;
    public static final int ATTRS_11_INDEX_4 = 4;
    public static final int ATTRS_11_INDEX_5 = 5;
    public static final int ATTRS_11_INDEX_6 = 6;
    public static final int ATTRS_11_INDEX_7 = 7;

    /**
     * Four values with no index constants, so readers count positions 0 to 3 themselves.
     */
    public static final int[] ATTRS_12 = {2130903985, 2130903986, 2130903988, 2130903989};

    /**
     * Three values with constants for all three positions. INDEX_2 reads 2130903697, the last
     * slot.
     */
    public static final int[] ATTRS_13 = {2130903695, 2130903696, 2130903697};
    public static final int ATTRS_13_INDEX_0 = 0;
    public static final int ATTRS_13_INDEX_1 = 1;
    public static final int ATTRS_13_INDEX_2 = 2;

    /**
     * Four values, one from the lower range at position 0 and three from the higher range at
     * positions 1 to 3.
     */
    public static final int[] ATTRS_14 = {16843033, 2130903975, 2130904132, 2130904133};
    /**
     * Same shape as ATTRS_14: one lower-range value at position 0, then three higher-range values.
     */
    public static final int[] ATTRS_15 = {16843074, 2130904128, 2130904129, 2130904130};
    /**
     * Seven lower-range values only. Its first value, 16842804, also opens ATTRS_17, ATTRS_26,
     * ATTRS_81, ATTRS_126 and ATTRS_128 at position 0.
     */
    public static final int[] ATTRS_16 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Twenty-two values: 16842804 at position 0, then 21 values from the higher range.
     */
    public static final int[] ATTRS_17 = {16842804, 2130903103, 2130903104, 2130903105, 2130903106, 2130903107,
            2130903403, 2130903404, 2130903405, 2130903406, 2130903408, 2130903409, 2130903410, 2130903411, 2130903426,
            2130903485, 2130903516, 2130903525, 2130903623, 2130903702, 2130904049, 2130904104};
    /**
     * Holds 127 values in ascending order, valid positions 0 to 126, with no index constants.
     * Positions 0 and 1 hold the two lower-range values, so the first higher-range value,
     * 2130903043, is at position 2. Inserting or removing a value anywhere shifts every later
     * position by one.
     */
    public static final int[] ATTRS_18 = {16842839, 16842926, 2130903043, 2130903044, 2130903045, 2130903046,
            2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903055,
            2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065,
            2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074,
            2130903075, 2130903080, 2130903082, 2130903083, 2130903084, 2130903085, 2130903102, 2130903145, 2130903163,
            2130903164, 2130903165, 2130903166, 2130903167, 2130903173, 2130903174, 2130903200, 2130903210, 2130903266,
            2130903267, 2130903268, 2130903270, 2130903271, 2130903272, 2130903273, 2130903290, 2130903292, 2130903303,
            2130903331, 2130903378, 2130903379, 2130903380, 2130903384, 2130903389, 2130903415, 2130903416, 2130903419,
            2130903420, 2130903421, 2130903551, 2130903569, 2130903705, 2130903706, 2130903707, 2130903708, 2130903711,
            2130903712, 2130903713, 2130903714, 2130903715, 2130903716, 2130903717, 2130903718, 2130903719, 2130903850,
            2130903851, 2130903852, 2130903878, 2130903880, 2130903896, 2130903898, 2130903899, 2130903900, 2130903926,
            2130903929, 2130903930, 2130903931, 2130903963, 2130903964, 2130904014, 2130904072, 2130904074, 2130904075,
            2130904076, 2130904078, 2130904079, 2130904080, 2130904081, 2130904092, 2130904093, 2130904149, 2130904150,
            2130904152, 2130904153, 2130904186, 2130904200, 2130904201, 2130904202, 2130904203, 2130904204, 2130904205,
            2130904206, 2130904207, 2130904208, 2130904209};

    /**
     * Twelve values, all from the higher range, with constants below for every position from 0 to
     * 11.
     */
    public static final int[] ATTRS_19 = {2130903110, 2130903120, 2130903121, 2130903123, 2130903124, 2130903125,
            2130903553, 2130903554, 2130903768, 2130903831, 2130904184, 2130904185};
    /**
     * Constants run 0 to 11 without a gap. For example, INDEX_6 reads the slot for 2130903553 and
     * INDEX_11 reads 2130904185.
     */
    public static final int ATTRS_19_INDEX_0 = 0;
    public static final int ATTRS_19_INDEX_1 = 1;
    public static final int ATTRS_19_INDEX_2 = 2;
    public static final int ATTRS_19_INDEX_3 = 3;
    public static final int ATTRS_19_INDEX_4 = 4;
    public static final int ATTRS_19_INDEX_5 = 5;
    public static final int ATTRS_19_INDEX_6 = 6;
    public static final int ATTRS_19_INDEX_7 = 7;
    public static final int ATTRS_19_INDEX_8 = 8;
    public static final int ATTRS_19_INDEX_9 = 9;
    public static final int ATTRS_19_INDEX_10 = 10;
    public static final int ATTRS_19_INDEX_11 = 11;

    /**
     * Nine values: one lower-range value, then eight higher-range values. No index constants
     * accompany it.
     */
    public static final int[] ATTRS_20 = {16843065, 2130903543, 2130903577, 2130903780, 2130903942, 2130903944,
            2130904161, 2130904164, 2130904166};
    /**
     * Twelve higher-range values. 2130903422 is at position 1 here, another example of one
     * identifier holding different positions in different arrays.
     */
    public static final int[] ATTRS_21 = {2130903118, 2130903422, 2130903464, 2130903465, 2130903466, 2130903467,
            2130903468, 2130903546, 2130903823, 2130903843, 2130903845, 2130903846};
    /**
     * Two values, the lower-range one at position 0.
     */
    public static final int[] ATTRS_22 = {16843072, 2130903591};

    /**
     * Holds 22 values, positions 0 to 21, but the constants below stop at INDEX_20. Position 21
     * holds 2130903939, so a read of that slot would use the literal 21. Positions 13 to 19 hold
     * the same seven values, in the same order, as the whole of ATTRS_57.
     */
    public static final int[] ATTRS_23 = {16843039, 16843040, 16843840, 2130903118, 2130903132, 2130903133,
            2130903134, 2130903135, 2130903136, 2130903138, 2130903139, 2130903140, 2130903531, 2130903725, 2130903726,
            2130903727, 2130903843, 2130903845, 2130903846, 2130903849, 2130903936, 2130903939};
    /**
     * Each constant equals its slot. INDEX_0 to INDEX_2 read the three lower-range values, and
     * INDEX_3 onward read the higher-range ones, starting with 2130903118.
     */
    public static final int ATTRS_23_INDEX_0 = 0;
    public static final int ATTRS_23_INDEX_1 = 1;
    public static final int ATTRS_23_INDEX_2 = 2;
    public static final int ATTRS_23_INDEX_3 = 3;
    public static final int ATTRS_23_INDEX_4 = 4;
    public static final int ATTRS_23_INDEX_5 = 5;
    public static final int ATTRS_23_INDEX_6 = 6;
    public static final int ATTRS_23_INDEX_7 = 7;
    public static final int ATTRS_23_INDEX_8 = 8;
    public static final int ATTRS_23_INDEX_9 = 9;
    public static final int ATTRS_23_INDEX_10 = 10;
    public static final int ATTRS_23_INDEX_11 = 11;
    public static final int ATTRS_23_INDEX_12 = 12;
    public static final int ATTRS_23_INDEX_13 = 13;
    public static final int ATTRS_23_INDEX_14 = 14;
    public static final int ATTRS_23_INDEX_15 = 15;
    public static final int ATTRS_23_INDEX_16 = 16;
    public static final int ATTRS_23_INDEX_17 = 17;
    public static final int ATTRS_23_INDEX_18 = 18;
    public static final int ATTRS_23_INDEX_19 = 19;
    public static final int ATTRS_23_INDEX_20 = 20;

    /**
     * A one-entry array, so only position 0 is valid.
     */
    public static final int[] ATTRS_24 = {2130903086};

    /**
     * Holds 13 values, positions 0 to 12. Its values at positions 8 to 12 (2130903322, 323, 325,
     * 326, 328) also occur in ATTRS_110, where they sit at different positions.
     */
    public static final int[] ATTRS_25 = {16843071, 16843072, 2130903177, 2130903178, 2130903179, 2130903181,
            2130903182, 2130903183, 2130903322, 2130903323, 2130903325, 2130903326, 2130903328};
    /**
     * The only constant for this array. Position 3 counts the two lower-range values at positions
     * 0 and 1, so it reads 2130903179, the second higher-range value.
     */
    public static final int ATTRS_25_INDEX_3 = 3;

    /**
     * Holds 42 values in ascending order, positions 0 to 41: seven lower-range values, then 35
     * higher-range values.
     */
    public static final int[] ATTRS_26 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
            2130903203, 2130903204, 2130903208, 2130903209, 2130903211, 2130903212, 2130903213, 2130903215, 2130903216,
            2130903217, 2130903218, 2130903219, 2130903220, 2130903221, 2130903226, 2130903227, 2130903228, 2130903230,
            2130903246, 2130903247, 2130903248, 2130903249, 2130903250, 2130903251, 2130903252, 2130903436, 2130903544,
            2130903557, 2130903561, 2130903912, 2130903936, 2130903939, 2130903946, 2130904094, 2130904109};
    /**
     * Constants cover positions 0, 1, 3 to 37 and 39 to 41. Positions 2 and 38 still occupy slots,
     * holding 16842904 and 2130903939. This is why INDEX_3 reads 16842923, the fourth value,
     * rather than the third constant's worth of entries.
     */
    public static final int ATTRS_26_INDEX_0 = 0;
    public static final int ATTRS_26_INDEX_1 = 1;
    public static final int ATTRS_26_INDEX_3 = 3;
    public static final int ATTRS_26_INDEX_4 = 4;
    public static final int ATTRS_26_INDEX_5 = 5;
    public static final int ATTRS_26_INDEX_6 = 6;
    public static final int ATTRS_26_INDEX_7 = 7;
    public static final int ATTRS_26_INDEX_8 = 8;
    public static final int ATTRS_26_INDEX_9 = 9;
    public static final int ATTRS_26_INDEX_10 = 10;
    public static final int ATTRS_26_INDEX_11 = 11;
    public static final int ATTRS_26_INDEX_12 = 12;
    public static final int ATTRS_26_INDEX_13 = 13;
    public static final int ATTRS_26_INDEX_14 = 14;
    public static final int ATTRS_26_INDEX_15 = 15;
    public static final int ATTRS_26_INDEX_16 = 16;
    public static final int ATTRS_26_INDEX_17 = 17;
    public static final int ATTRS_26_INDEX_18 = 18;
    public static final int ATTRS_26_INDEX_19 = 19;
    public static final int ATTRS_26_INDEX_20 = 20;
    public static final int ATTRS_26_INDEX_21 = 21;
    public static final int ATTRS_26_INDEX_22 = 22;
    public static final int ATTRS_26_INDEX_23 = 23;
    public static final int ATTRS_26_INDEX_24 = 24;
    public static final int ATTRS_26_INDEX_25 = 25;
    public static final int ATTRS_26_INDEX_26 = 26;
    public static final int ATTRS_26_INDEX_27 = 27;
    public static final int ATTRS_26_INDEX_28 = 28;
    public static final int ATTRS_26_INDEX_29 = 29;
    public static final int ATTRS_26_INDEX_30 = 30;
    public static final int ATTRS_26_INDEX_31 = 31;
    public static final int ATTRS_26_INDEX_32 = 32;
    public static final int ATTRS_26_INDEX_33 = 33;
    public static final int ATTRS_26_INDEX_34 = 34;
    public static final int ATTRS_26_INDEX_35 = 35;
    public static final int ATTRS_26_INDEX_36 = 36;
    public static final int ATTRS_26_INDEX_37 = 37;
    public static final int ATTRS_26_INDEX_39 = 39;
    public static final int ATTRS_26_INDEX_40 = 40;
    public static final int ATTRS_26_INDEX_41 = 41;

    /**
     * Seven higher-range values with constants for all positions, 0 to 6.
     */
    public static final int[] ATTRS_27 = {2130903202, 2130903222, 2130903223, 2130903224, 2130903933, 2130903954,
            2130903955};
    /**
     * INDEX_4 reads the slot for 2130903933 and INDEX_6 reads 2130903955. ATTRS_72 holds those two
     * values at its positions 1 and 2 instead.
     */
    public static final int ATTRS_27_INDEX_0 = 0;
    public static final int ATTRS_27_INDEX_1 = 1;
    public static final int ATTRS_27_INDEX_2 = 2;
    public static final int ATTRS_27_INDEX_3 = 3;
    public static final int ATTRS_27_INDEX_4 = 4;
    public static final int ATTRS_27_INDEX_5 = 5;
    public static final int ATTRS_27_INDEX_6 = 6;

    /**
     * Three values with no index constants.
     */
    public static final int[] ATTRS_28 = {2130903578, 2130903580, 2130903581};

    /**
     * Two values. INDEX_0 reads 2130903242 and INDEX_1 reads 2130903245.
     */
    public static final int[] ATTRS_29 = {2130903242, 2130903245};
    public static final int ATTRS_29_INDEX_0 = 0;
    public static final int ATTRS_29_INDEX_1 = 1;

    /**
     * Three values. Position 1 holds 2130903756, which is position 0 of the one-entry ATTRS_102.
     */
    public static final int[] ATTRS_30 = {2130903243, 2130903756, 2130903934};
    public static final int ATTRS_30_INDEX_0 = 0;
    public static final int ATTRS_30_INDEX_1 = 1;
    public static final int ATTRS_30_INDEX_2 = 2;

    /**
     * Holds 23 higher-range values, positions 0 to 22. Its value 2130904134 also appears in
     * ATTRS_1 and ATTRS_127.
     */
    public static final int[] ATTRS_31 = {2130903257, 2130903258, 2130903259, 2130903329, 2130903449, 2130903450,
            2130903451, 2130903452, 2130903453, 2130903454, 2130903455, 2130903456, 2130903463, 2130903527, 2130903771,
            2130903921, 2130903923, 2130903992, 2130904134, 2130904136, 2130904137, 2130904144, 2130904148};
    /**
     * Two values with no index constants.
     */
    public static final int[] ATTRS_32 = {2130903633, 2130903634};
    /**
     * Five values: three lower-range, then two higher-range.
     */
    public static final int[] ATTRS_33 = {16843173, 16843551, 16844359, 2130903087, 2130903619};
    /**
     * Four values. 16843015 is at position 0, then three higher-range values.
     */
    public static final int[] ATTRS_34 = {16843015, 2130903168, 2130903175, 2130903176};
    /**
     * Holds 124 values in ascending order, positions 0 to 123: the first 27 are lower-range
     * values, so the first higher-range value, 2130903091, is at position 27. Long runs of
     * consecutive identifiers, such as 2130903635 to 2130903680, are shared with ATTRS_36,
     * ATTRS_38 and ATTRS_63, each at its own offsets.
     */
    public static final int[] ATTRS_35 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130903091, 2130903092, 2130903127, 2130903128, 2130903129, 2130903196, 2130903311, 2130903312, 2130903402,
            2130903496, 2130903497, 2130903498, 2130903499, 2130903500, 2130903501, 2130903502, 2130903503, 2130903504,
            2130903505, 2130903506, 2130903507, 2130903508, 2130903510, 2130903511, 2130903512, 2130903513, 2130903514,
            2130903534, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642,
            2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651,
            2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660,
            2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669,
            2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678,
            2130903679, 2130903680, 2130903682, 2130903683, 2130903684, 2130903685, 2130903686, 2130903687, 2130903688,
            2130903689, 2130903690, 2130903693, 2130903698, 2130903813, 2130903814, 2130903858, 2130903865, 2130903871,
            2130903890, 2130903891, 2130903892, 2130904169, 2130904171, 2130904173, 2130904191};
    /**
     * A long array that starts with 25 lower-range values, so the first higher-range value,
     * 2130903127, is at position 25. In ATTRS_35 the same value is at position 29.
     */
    public static final int[] ATTRS_36 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
            16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071,
            16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903127, 2130903128,
            2130903129, 2130903196, 2130903234, 2130903235, 2130903236, 2130903237, 2130903238, 2130903308, 2130903311,
            2130903312, 2130903496, 2130903497, 2130903498, 2130903499, 2130903500, 2130903501, 2130903502, 2130903503,
            2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903510, 2130903511, 2130903512, 2130903513,
            2130903514, 2130903534, 2130903627, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640,
            2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649,
            2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658,
            2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667,
            2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676,
            2130903677, 2130903678, 2130903679, 2130903680, 2130903682, 2130903683, 2130903684, 2130903685, 2130903686,
            2130903687, 2130903688, 2130903689, 2130903690, 2130903693, 2130903694, 2130903698};
    /**
     * Two values with no index constants.
     */
    public static final int[] ATTRS_37 = {2130903314, 2130903870};
    /**
     * Another long array that overlaps heavily with ATTRS_35. Its extra lower-range values
     * 16843189 and 16843190 at positions 13 and 14 push every later shared value two or more slots
     * further than in ATTRS_35.
     */
    public static final int[] ATTRS_38 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552,
            16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
            16843770, 16843840, 2130903091, 2130903092, 2130903127, 2130903128, 2130903129, 2130903196, 2130903307,
            2130903311, 2130903312, 2130903376, 2130903402, 2130903496, 2130903497, 2130903498, 2130903499, 2130903500,
            2130903501, 2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903510,
            2130903511, 2130903512, 2130903513, 2130903514, 2130903534, 2130903635, 2130903636, 2130903637, 2130903638,
            2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647,
            2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903654, 2130903655, 2130903656, 2130903657,
            2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666,
            2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675,
            2130903677, 2130903678, 2130903679, 2130903680, 2130903682, 2130903683, 2130903684, 2130903685, 2130903686,
            2130903687, 2130903688, 2130903689, 2130903690, 2130903693, 2130903698, 2130903813, 2130903814, 2130903858,
            2130903865, 2130903871, 2130903892, 2130904171, 2130904173};
    /**
     * Two values, positions 0 and 1.
     */
    public static final int[] ATTRS_39 = {2130903618, 2130903990};
    /**
     * Seven values. 16842931 is at position 0, then six higher-range values.
     */
    public static final int[] ATTRS_40 = {16842931, 2130903630, 2130903631, 2130903632, 2130903681, 2130903691,
            2130903692};
    /**
     * Eleven higher-range values with no index constants.
     */
    public static final int[] ATTRS_41 = {2130903100, 2130903353, 2130903354, 2130903355, 2130903356, 2130903357,
            2130903358, 2130903360, 2130903361, 2130903362, 2130903777};
    /**
     * Eight higher-range values with no index constants.
     */
    public static final int[] ATTRS_42 = {2130903098, 2130903099, 2130903126, 2130903265, 2130903407, 2130903530,
            2130903962, 2130904116};
    /**
     * A single entry, 2130903422, at position 0, the same value that sits at position 3 of
     * ATTRS_11.
     */
    public static final int[] ATTRS_43 = {2130903422};
    /**
     * Six values. 2130903422 sits at position 1 here.
     */
    public static final int[] ATTRS_44 = {2130903256, 2130903422, 2130903457, 2130903544, 2130903946, 2130903950};

    /**
     * Two values with constants for both positions.
     */
    public static final int[] ATTRS_45 = {2130903130, 2130903131};
    public static final int ATTRS_45_INDEX_0 = 0;
    public static final int ATTRS_45_INDEX_1 = 1;

    /**
     * Holds 17 values, positions 0 to 16: one lower-range value, then sixteen higher-range values.
     */
    public static final int[] ATTRS_46 = {16842766, 2130903118, 2130903119, 2130903144, 2130903422, 2130903436,
            2130903469, 2130903470, 2130903544, 2130903555, 2130903770, 2130903885, 2130903912, 2130903936, 2130903939,
            2130903946, 2130904181};
    /**
     * INDEX_0 reads 16842766, the only lower-range value. INDEX_4 reads the slot for 2130903422.
     */
    public static final int ATTRS_46_INDEX_0 = 0;
    public static final int ATTRS_46_INDEX_1 = 1;
    public static final int ATTRS_46_INDEX_2 = 2;
    public static final int ATTRS_46_INDEX_3 = 3;
    public static final int ATTRS_46_INDEX_4 = 4;
    public static final int ATTRS_46_INDEX_5 = 5;
    public static final int ATTRS_46_INDEX_6 = 6;
    public static final int ATTRS_46_INDEX_7 = 7;
    public static final int ATTRS_46_INDEX_8 = 8;
    public static final int ATTRS_46_INDEX_9 = 9;
    public static final int ATTRS_46_INDEX_10 = 10;
    public static final int ATTRS_46_INDEX_11 = 11;
    public static final int ATTRS_46_INDEX_12 = 12;
    /**
     * Numbering jumps from 12 to 15 here. Positions 13 and 14 still occupy slots, holding
     * 2130903936 and 2130903939, so INDEX_15 reads 2130903946 and INDEX_16 reads the last value,
     * 2130904181.
     */
    public static final int ATTRS_46_INDEX_15 = 15;
    public static final int ATTRS_46_INDEX_16 = 16;

    /**
     * One entry, 2130903130, which is also position 0 of ATTRS_45.
     */
    public static final int[] ATTRS_47 = {2130903130};
    public static final int ATTRS_47_INDEX_0 = 0;

    /**
     * Two values with constants for both positions.
     */
    public static final int[] ATTRS_48 = {2130903608, 2130903703};
    public static final int ATTRS_48_INDEX_0 = 0;
    public static final int ATTRS_48_INDEX_1 = 1;

    /**
     * Seven consecutive higher-range identifiers, 2130903517 to 2130903523, with no index
     * constants.
     */
    public static final int[] ATTRS_49 = {2130903517, 2130903518, 2130903519, 2130903520, 2130903521, 2130903522,
            2130903523};
    /**
     * Ten values: five lower-range, then five higher-range.
     */
    public static final int[] ATTRS_50 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903515, 2130903524,
            2130903525, 2130903526, 2130904178};

    /**
     * Three values. The first two are lower-range and the third, 2130903528, is read with INDEX_2.
     */
    public static final int[] ATTRS_51 = {16843017, 16843264, 2130903528};
    public static final int ATTRS_51_INDEX_0 = 0;
    public static final int ATTRS_51_INDEX_1 = 1;
    public static final int ATTRS_51_INDEX_2 = 2;

    /**
     * Three lower-range values. ATTRS_53 keeps the first and last of these but drops 16842960, so
     * 16842961 is at position 2 here and position 1 there.
     */
    public static final int[] ATTRS_52 = {16842755, 16842960, 16842961};
    public static final int[] ATTRS_53 = {16842755, 16842961};
    /**
     * Twelve lower-range values with no index constants.
     */
    public static final int[] ATTRS_54 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051};
    /**
     * Two lower-range values. Its first value also appears in ATTRS_33 and ATTRS_93.
     */
    public static final int[] ATTRS_55 = {16843173, 16844052};
    /**
     * Fourteen higher-range values with no index constants.
     */
    public static final int[] ATTRS_56 = {2130903089, 2130903141, 2130903162, 2130903330, 2130903350, 2130903570,
            2130903571, 2130903572, 2130903573, 2130903841, 2130903914, 2130903915, 2130903917, 2130904193};
    /**
     * Holds exactly the values at positions 13 to 19 of ATTRS_23, in the same order, so position k
     * here matches position k + 13 there. For example, 2130903849 is position 6 here and position
     * 19 there.
     */
    public static final int[] ATTRS_57 = {2130903725, 2130903726, 2130903727, 2130903843, 2130903845, 2130903846,
            2130903849};
    /**
     * Nineteen values: twelve lower-range, then seven higher-range.
     */
    public static final int[] ATTRS_58 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130903352, 2130903529, 2130903813, 2130903815,
            2130904169, 2130904171, 2130904173};
    /**
     * Twenty-one values. The first 16 match the first 16 of ATTRS_61 exactly, so shared positions
     * agree for slots 0 to 15.
     */
    public static final int[] ATTRS_59 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130903352, 2130903529, 2130903813, 2130903815, 2130904171, 2130904173,
            2130904195, 2130904196, 2130904197, 2130904198, 2130904199};
    /**
     * Twelve higher-range values with no index constants.
     */
    public static final int[] ATTRS_60 = {2130903352, 2130903402, 2130903529, 2130903616, 2130903815, 2130903858,
            2130903860, 2130903861, 2130903862, 2130903863, 2130903956, 2130904171};
    /**
     * Differs from ATTRS_59 only in its last five values. Here 2130904194 to 2130904198 fill
     * positions 16 to 20; in ATTRS_59 the same positions hold 2130904195 to 2130904199, so
     * position 17 holds 2130904195 here but 2130904196 there.
     */
    public static final int[] ATTRS_61 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130903352, 2130903529, 2130903813, 2130903815, 2130904171, 2130904173,
            2130904194, 2130904195, 2130904196, 2130904197, 2130904198};
    /**
     * Thirteen higher-range values with no index constants.
     */
    public static final int[] ATTRS_62 = {2130903529, 2130903815, 2130903816, 2130903817, 2130903833, 2130903835,
            2130903836, 2130904175, 2130904176, 2130904177, 2130904188, 2130904189, 2130904190};
    /**
     * A long array beginning with nine lower-range values, so 2130903127 sits at position 9.
     */
    public static final int[] ATTRS_63 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843701, 16843702, 2130903127, 2130903128, 2130903129, 2130903196, 2130903311, 2130903312, 2130903534,
            2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643,
            2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652,
            2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661,
            2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903670, 2130903671,
            2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680,
            2130903682, 2130903683, 2130903684, 2130903685, 2130903686, 2130903687, 2130903688, 2130903689, 2130903690,
            2130903693, 2130903698, 2130903769, 2130903773, 2130903779, 2130903783};
    /**
     * Nine values: five lower-range, then four higher-range.
     */
    public static final int[] ATTRS_64 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130903382, 2130903387,
            2130903774, 2130903945};
    /**
     * Four lower-range values, with 16842931 at position 0.
     */
    public static final int[] ATTRS_65 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] ATTRS_66 = {2130903575, 2130903579};
    /**
     * Two lower-range values with no index constants.
     */
    public static final int[] ATTRS_67 = {16843436, 16843437};

    /**
     * Four values with constants for all of them, 0 to 3.
     */
    public static final int[] ATTRS_68 = {2130903111, 2130903112, 2130903113, 2130903114};
    public static final int ATTRS_68_INDEX_0 = 0;
    public static final int ATTRS_68_INDEX_1 = 1;
    public static final int ATTRS_68_INDEX_2 = 2;
    public static final int ATTRS_68_INDEX_3 = 3;

    /**
     * Six consecutive higher-range identifiers with no index constants.
     */
    public static final int[] ATTRS_69 = {2130903728, 2130903729, 2130903730, 2130903731, 2130903732, 2130903733};

    /**
     * Three values. INDEX_0 reads the lower-range value 16843296, which also appears in ATTRS_108.
     */
    public static final int[] ATTRS_70 = {16843296, 2130903951, 2130903952};
    public static final int ATTRS_70_INDEX_0 = 0;
    public static final int ATTRS_70_INDEX_1 = 1;
    public static final int ATTRS_70_INDEX_2 = 2;

    /**
     * Holds 21 values, positions 0 to 20: six lower-range values, then fifteen higher-range ones.
     */
    public static final int[] ATTRS_71 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903118,
            2130903119, 2130903338, 2130903422, 2130903556, 2130903558, 2130903559, 2130903560, 2130903562, 2130903563,
            2130903912, 2130903936, 2130903939, 2130903994, 2130903995};
    /**
     * INDEX_0 to INDEX_5 read the six lower-range values, and INDEX_6 reads 2130903118.
     */
    public static final int ATTRS_71_INDEX_0 = 0;
    public static final int ATTRS_71_INDEX_1 = 1;
    public static final int ATTRS_71_INDEX_2 = 2;
    public static final int ATTRS_71_INDEX_3 = 3;
    public static final int ATTRS_71_INDEX_4 = 4;
    public static final int ATTRS_71_INDEX_5 = 5;
    public static final int ATTRS_71_INDEX_6 = 6;
    public static final int ATTRS_71_INDEX_7 = 7;
    public static final int ATTRS_71_INDEX_8 = 8;
    public static final int ATTRS_71_INDEX_9 = 9;
    public static final int ATTRS_71_INDEX_10 = 10;
    public static final int ATTRS_71_INDEX_11 = 11;
    public static final int ATTRS_71_INDEX_12 = 12;
    public static final int ATTRS_71_INDEX_13 = 13;
    public static final int ATTRS_71_INDEX_14 = 14;
    public static final int ATTRS_71_INDEX_15 = 15;
    public static final int ATTRS_71_INDEX_16 = 16;
    /**
     * Numbering jumps from 16 to 19. Positions 17 and 18 still hold 2130903936 and 2130903939, so
     * INDEX_19 reads 2130903994 and INDEX_20 reads 2130903995, the last value.
     */
    public static final int ATTRS_71_INDEX_19 = 19;
    public static final int ATTRS_71_INDEX_20 = 20;

    /**
     * Three values. INDEX_1 and INDEX_2 read 2130903933 and 2130903955, which sit at positions 4
     * and 6 in ATTRS_27.
     */
    public static final int[] ATTRS_72 = {2130903201, 2130903933, 2130903955};
    public static final int ATTRS_72_INDEX_0 = 0;
    public static final int ATTRS_72_INDEX_1 = 1;
    public static final int ATTRS_72_INDEX_2 = 2;

    /**
     * Holds 10 values, positions 0 to 9. Constants exist for positions 1 to 4 and 6 to 9; position
     * 0 holds 16843277 and position 5 holds 2130903829.
     */
    public static final int[] ATTRS_73 = {16843277, 2130903366, 2130903367, 2130903368, 2130903369, 2130903829,
            2130903897, 2130904210, 2130904211, 2130904212};
    /**
     * INDEX_1 reads 2130903366, the first higher-range value, because the single lower-range value
     * occupies slot 0.
     */
    public static final int ATTRS_73_INDEX_1 = 1;
    public static final int ATTRS_73_INDEX_2 = 2;
    public static final int ATTRS_73_INDEX_3 = 3;
    public static final int ATTRS_73_INDEX_4 = 4;
    public static final int ATTRS_73_INDEX_6 = 6;
    public static final int ATTRS_73_INDEX_7 = 7;
    public static final int ATTRS_73_INDEX_8 = 8;
    public static final int ATTRS_73_INDEX_9 = 9;

    /**
     * Ten values with constants for every position. The four lower-range values 16843191 to
     * 16843194 fill slots 0 to 3; they also appear at positions 1 to 4 of ATTRS_71.
     */
    public static final int[] ATTRS_74 = {16843191, 16843192, 16843193, 16843194, 2130903589, 2130903601,
            2130903602, 2130903609, 2130903610, 2130903614};
    /**
     * Each constant equals its slot, so INDEX_4 reads 2130903589, the first higher-range value.
     */
    public static final int ATTRS_74_INDEX_0 = 0;
    public static final int ATTRS_74_INDEX_1 = 1;
    public static final int ATTRS_74_INDEX_2 = 2;
    public static final int ATTRS_74_INDEX_3 = 3;
    public static final int ATTRS_74_INDEX_4 = 4;
    public static final int ATTRS_74_INDEX_5 = 5;
    public static final int ATTRS_74_INDEX_6 = 6;
    public static final int ATTRS_74_INDEX_7 = 7;
    public static final int ATTRS_74_INDEX_8 = 8;
    public static final int ATTRS_74_INDEX_9 = 9;

    /**
     * Holds 13 values, positions 0 to 12: 16843237 at position 0, then twelve higher-range values.
     */
    public static final int[] ATTRS_75 = {16843237, 2130903180, 2130903203, 2130903205, 2130903206, 2130903207,
            2130903208, 2130903912, 2130903936, 2130903939, 2130903987, 2130903994, 2130903995};
    /**
     * INDEX_0 to INDEX_7 read positions 0 to 7, ending at 2130903912.
     */
    public static final int ATTRS_75_INDEX_0 = 0;
    public static final int ATTRS_75_INDEX_1 = 1;
    public static final int ATTRS_75_INDEX_2 = 2;
    public static final int ATTRS_75_INDEX_3 = 3;
    public static final int ATTRS_75_INDEX_4 = 4;
    public static final int ATTRS_75_INDEX_5 = 5;
    public static final int ATTRS_75_INDEX_6 = 6;
    public static final int ATTRS_75_INDEX_7 = 7;
    /**
     * Numbering jumps from 7 to 11. Positions 8 to 10 hold 2130903936, 2130903939 and 2130903987,
     * so INDEX_11 reads 2130903994 and INDEX_12 reads 2130903995.
     */
    public static final int ATTRS_75_INDEX_11 = 11;
    public static final int ATTRS_75_INDEX_12 = 12;

    /**
     * Three values. 2130904182 is at position 2 here, position 1 in ATTRS_78 and position 0 in
     * ATTRS_120.
     */
    public static final int[] ATTRS_76 = {2130903175, 2130903195, 2130904182};
    public static final int ATTRS_76_INDEX_0 = 0;
    public static final int ATTRS_76_INDEX_1 = 1;
    public static final int ATTRS_76_INDEX_2 = 2;

    /**
     * Five values with no index constants.
     */
    public static final int[] ATTRS_77 = {2130903383, 2130903385, 2130903386, 2130903388, 2130903624};

    /**
     * Two values, read as INDEX_0 (2130903175) and INDEX_1 (2130904182).
     */
    public static final int[] ATTRS_78 = {2130903175, 2130904182};
    public static final int ATTRS_78_INDEX_0 = 0;
    public static final int ATTRS_78_INDEX_1 = 1;

    /**
     * Holds only 2130903936 and 2130903939, the same pair of values that several larger arrays
     * here hold at slots they have no constants for.
     */
    public static final int[] ATTRS_79 = {2130903936, 2130903939};
    public static final int ATTRS_79_INDEX_0 = 0;
    public static final int ATTRS_79_INDEX_1 = 1;

    /**
     * Three values. Positions 1 and 2 match positions 1 and 2 of ATTRS_81; only position 0
     * differs.
     */
    public static final int[] ATTRS_80 = {16843958, 16844159, 2130903702};
    public static final int ATTRS_80_INDEX_0 = 0;
    public static final int ATTRS_80_INDEX_1 = 1;
    public static final int ATTRS_80_INDEX_2 = 2;

    /**
     * Same last two values as ATTRS_80, with 16842804 at position 0 instead of 16843958.
     */
    public static final int[] ATTRS_81 = {16842804, 16844159, 2130903702};
    public static final int ATTRS_81_INDEX_0 = 0;
    public static final int ATTRS_81_INDEX_1 = 1;
    public static final int ATTRS_81_INDEX_2 = 2;

    /**
     * Two values with no index constants.
     */
    public static final int[] ATTRS_82 = {2130903244, 2130903617};

    /**
     * Five higher-range values with constants for all of them, 0 to 4.
     */
    public static final int[] ATTRS_83 = {2130903721, 2130903723, 2130903823, 2130904003, 2130904135};
    public static final int ATTRS_83_INDEX_0 = 0;
    public static final int ATTRS_83_INDEX_1 = 1;
    public static final int ATTRS_83_INDEX_2 = 2;
    public static final int ATTRS_83_INDEX_3 = 3;
    public static final int ATTRS_83_INDEX_4 = 4;

    /**
     * Six lower-range values with no index constants.
     */
    public static final int[] ATTRS_84 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * Twenty-three values: thirteen lower-range, then ten higher-range.
     */
    public static final int[] ATTRS_85 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
            16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903056, 2130903076, 2130903078, 2130903088,
            2130903315, 2130903562, 2130903563, 2130903832, 2130903943, 2130904155};
    /**
     * Nine values: seven lower-range, then two higher-range.
     */
    public static final int[] ATTRS_86 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            2130903884, 2130903996};
    /**
     * Six consecutive higher-range identifiers, 2130903784 to 2130903789.
     */
    public static final int[] ATTRS_87 = {2130903784, 2130903785, 2130903786, 2130903787, 2130903788, 2130903789};
    /**
     * Ten higher-range values with no index constants.
     */
    public static final int[] ATTRS_88 = {2130903091, 2130903092, 2130903402, 2130903812, 2130903814, 2130903858,
            2130903890, 2130903891, 2130903892, 2130904171};
    /**
     * Two values with no index constants.
     */
    public static final int[] ATTRS_89 = {2130903834, 2130903837};
    /**
     * Six higher-range values with no index constants.
     */
    public static final int[] ATTRS_90 = {2130903095, 2130903351, 2130903627, 2130903790, 2130903813, 2130903947};
    /**
     * Two values, positions 0 and 1.
     */
    public static final int[] ATTRS_91 = {2130903370, 2130903628};
    /**
     * Three consecutive identifiers, 2130904046 to 2130904048.
     */
    public static final int[] ATTRS_92 = {2130904046, 2130904047, 2130904048};
    /**
     * Five values: three lower-range, then two higher-range.
     */
    public static final int[] ATTRS_93 = {16843093, 16843097, 16843173, 2130903724, 2130903936};
    /**
     * Fourteen higher-range values. 2130903422 sits at position 1 here.
     */
    public static final int[] ATTRS_94 = {2130903118, 2130903422, 2130903587, 2130903588, 2130903593, 2130903594,
            2130903598, 2130903599, 2130903600, 2130903612, 2130903613, 2130903614, 2130903622, 2130903775};
    /**
     * Five higher-range values with no index constants.
     */
    public static final int[] ATTRS_95 = {2130903537, 2130903596, 2130903776, 2130903843, 2130903849};
    /**
     * Thirty-five values beginning with four lower-range ones, so the first higher-range value,
     * 2130903147, is at position 4.
     */
    public static final int[] ATTRS_96 = {16842931, 16842964, 16842973, 16843039, 2130903147, 2130903385, 2130903386,
            2130903413, 2130903422, 2130903537, 2130903588, 2130903590, 2130903592, 2130903593, 2130903594, 2130903595,
            2130903600, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903607, 2130903611,
            2130903614, 2130903615, 2130903775, 2130903936, 2130903939, 2130903997, 2130903998, 2130903999, 2130904000,
            2130904156};
    /**
     * Two values with no index constants.
     */
    public static final int[] ATTRS_97 = {2130903241, 2130904044};
    /**
     * Nineteen higher-range values with no index constants.
     */
    public static final int[] ATTRS_98 = {2130903101, 2130903399, 2130903400, 2130903401, 2130903701, 2130903765,
            2130903772, 2130903818, 2130903827, 2130903839, 2130903913, 2130903970, 2130903971, 2130903972, 2130903973,
            2130903974, 2130904157, 2130904158, 2130904159};
    /**
     * Three values: two lower-range, then 2130903840 at position 2.
     */
    public static final int[] ATTRS_99 = {16843126, 16843465, 2130903840};
    /**
     * One entry, so only position 0 is valid.
     */
    public static final int[] ATTRS_100 = {2130903984};
    /**
     * Five values: two lower-range, then three higher-range.
     */
    public static final int[] ATTRS_101 = {16842972, 16843551, 2130903669, 2130903813, 2130904191};

    /**
     * One entry, 2130903756, read at position 0. It sits at position 1 in ATTRS_30.
     */
    public static final int[] ATTRS_102 = {2130903756};
    public static final int ATTRS_102_INDEX_0 = 0;

    /**
     * Two values with no index constants.
     */
    public static final int[] ATTRS_103 = {2130903781, 2130904183};
    public static final int[] ATTRS_104 = {2130903842, 2130903848};
    /**
     * Twelve values: three lower-range, then nine higher-range.
     */
    public static final int[] ATTRS_105 = {16842948, 16842987, 16842993, 2130903471, 2130903472, 2130903473,
            2130903474, 2130903475, 2130903629, 2130903911, 2130903961, 2130903976};
    /**
     * One entry, position 0 only.
     */
    public static final int[] ATTRS_106 = {2130903583};

    /**
     * One entry with its single constant INDEX_0.
     */
    public static final int[] ATTRS_107 = {2130903137};
    public static final int ATTRS_107_INDEX_0 = 0;

    /**
     * Seventeen values: four lower-range, then thirteen higher-range, with no index constants.
     */
    public static final int[] ATTRS_108 = {16842970, 16843039, 16843296, 16843364, 2130903246, 2130903306,
            2130903372, 2130903532, 2130903564, 2130903626, 2130903893, 2130903894, 2130903924, 2130903925, 2130904001,
            2130904010, 2130904192};

    /**
     * Ten higher-range values with constants for every position. The run skips 2130903338 between
     * positions 4 and 5, so INDEX_5 reads 2130903339.
     */
    public static final int[] ATTRS_109 = {2130903333, 2130903334, 2130903335, 2130903336, 2130903337, 2130903339,
            2130903340, 2130903341, 2130903342, 2130903343};
    public static final int ATTRS_109_INDEX_0 = 0;
    public static final int ATTRS_109_INDEX_1 = 1;
    public static final int ATTRS_109_INDEX_2 = 2;
    public static final int ATTRS_109_INDEX_3 = 3;
    public static final int ATTRS_109_INDEX_4 = 4;
    public static final int ATTRS_109_INDEX_5 = 5;
    public static final int ATTRS_109_INDEX_6 = 6;
    public static final int ATTRS_109_INDEX_7 = 7;
    public static final int ATTRS_109_INDEX_8 = 8;
    public static final int ATTRS_109_INDEX_9 = 9;

    /**
     * Eleven higher-range values. Its first seven are the consecutive run 2130903322 to
     * 2130903328, which includes 2130903324 and 2130903327; ATTRS_25 skips those two.
     */
    public static final int[] ATTRS_110 = {2130903322, 2130903323, 2130903324, 2130903325, 2130903326, 2130903327,
            2130903328, 2130903936, 2130903939, 2130903994, 2130903995};

    /**
     * Holds 22 values, positions 0 to 21: five lower-range, then seventeen higher-range.
     */
    public static final int[] ATTRS_111 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130903535, 2130903536,
            2130903620, 2130903621, 2130904117, 2130904118, 2130904119, 2130904120, 2130904121, 2130904125, 2130904126,
            2130904127, 2130904131, 2130904161, 2130904162, 2130904163, 2130904165};
    public static final int ATTRS_111_INDEX_0 = 0;
    /**
     * Numbering skips position 1, which still holds 16842788. INDEX_2 therefore reads 16843078,
     * the third value, and constants continue unbroken up to INDEX_21, the last slot.
     */
    public static final int ATTRS_111_INDEX_2 = 2;
    public static final int ATTRS_111_INDEX_3 = 3;
    public static final int ATTRS_111_INDEX_4 = 4;
    public static final int ATTRS_111_INDEX_5 = 5;
    public static final int ATTRS_111_INDEX_6 = 6;
    public static final int ATTRS_111_INDEX_7 = 7;
    public static final int ATTRS_111_INDEX_8 = 8;
    public static final int ATTRS_111_INDEX_9 = 9;
    public static final int ATTRS_111_INDEX_10 = 10;
    public static final int ATTRS_111_INDEX_11 = 11;
    public static final int ATTRS_111_INDEX_12 = 12;
    public static final int ATTRS_111_INDEX_13 = 13;
    public static final int ATTRS_111_INDEX_14 = 14;
    public static final int ATTRS_111_INDEX_15 = 15;
    public static final int ATTRS_111_INDEX_16 = 16;
    public static final int ATTRS_111_INDEX_17 = 17;
    public static final int ATTRS_111_INDEX_18 = 18;
    public static final int ATTRS_111_INDEX_19 = 19;
    public static final int ATTRS_111_INDEX_20 = 20;
    public static final int ATTRS_111_INDEX_21 = 21;

    /**
     * Three consecutive identifiers with no index constants.
     */
    public static final int[] ATTRS_112 = {2130903958, 2130903959, 2130903960};

    /**
     * Eight values with constants for all of them. INDEX_0 reads the single lower-range value and
     * INDEX_6 reads 2130903422.
     */
    public static final int[] ATTRS_113 = {16843039, 2130903077, 2130903093, 2130903115, 2130903118, 2130903119,
            2130903422, 2130903766};
    public static final int ATTRS_113_INDEX_0 = 0;
    public static final int ATTRS_113_INDEX_1 = 1;
    public static final int ATTRS_113_INDEX_2 = 2;
    public static final int ATTRS_113_INDEX_3 = 3;
    public static final int ATTRS_113_INDEX_4 = 4;
    public static final int ATTRS_113_INDEX_5 = 5;
    public static final int ATTRS_113_INDEX_6 = 6;
    public static final int ATTRS_113_INDEX_7 = 7;

    /**
     * Five values: four lower-range, then 2130903879 at position 4.
     */
    public static final int[] ATTRS_114 = {16842930, 16843126, 16843131, 16843362, 2130903879};
    /**
     * Two values with no index constants.
     */
    public static final int[] ATTRS_115 = {16842960, 2130903313};
    /**
     * Identical in content and order to ATTRS_8, so position k reads the same identifier in both
     * arrays.
     */
    public static final int[] ATTRS_116 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * One entry, 16843161, which is also position 1 of ATTRS_9 and position 0 of ATTRS_10.
     */
    public static final int[] ATTRS_117 = {16843161};
    /**
     * One entry, position 0 only.
     */
    public static final int[] ATTRS_118 = {2130903373};
    /**
     * Fourteen values: three lower-range, then eleven higher-range.
     */
    public static final int[] ATTRS_119 = {16843044, 16843045, 16843074, 2130903948, 2130903969, 2130904012,
            2130904013, 2130904015, 2130904122, 2130904123, 2130904124, 2130904160, 2130904167, 2130904168};

    /**
     * One entry, 2130904182, read at INDEX_0. The same value is position 2 of ATTRS_76.
     */
    public static final int[] ATTRS_120 = {2130904182};
    public static final int ATTRS_120_INDEX_0 = 0;

    /**
     * Three lower-range values with no index constants.
     */
    public static final int[] ATTRS_121 = {16842754, 16842994, 16843087};

    /**
     * Holds 26 higher-range values, positions 0 to 25, with a constant for each. The values are
     * consecutive from 2130904016 to 2130904037, then 2130904039, 2130904041, 2130904042 and
     * 2130904043.
     */
    public static final int[] ATTRS_122 = {2130904016, 2130904017, 2130904018, 2130904019, 2130904020, 2130904021,
            2130904022, 2130904023, 2130904024, 2130904025, 2130904026, 2130904027, 2130904028, 2130904029, 2130904030,
            2130904031, 2130904032, 2130904033, 2130904034, 2130904035, 2130904036, 2130904037, 2130904039, 2130904041,
            2130904042, 2130904043};
    /**
     * INDEX_21 reads 2130904037. INDEX_22 reads 2130904039, not 2130904038, because the run skips
     * that identifier.
     */
    public static final int ATTRS_122_INDEX_0 = 0;
    public static final int ATTRS_122_INDEX_1 = 1;
    public static final int ATTRS_122_INDEX_2 = 2;
    public static final int ATTRS_122_INDEX_3 = 3;
    public static final int ATTRS_122_INDEX_4 = 4;
    public static final int ATTRS_122_INDEX_5 = 5;
    public static final int ATTRS_122_INDEX_6 = 6;
    public static final int ATTRS_122_INDEX_7 = 7;
    public static final int ATTRS_122_INDEX_8 = 8;
    public static final int ATTRS_122_INDEX_9 = 9;
    public static final int ATTRS_122_INDEX_10 = 10;
    public static final int ATTRS_122_INDEX_11 = 11;
    public static final int ATTRS_122_INDEX_12 = 12;
    public static final int ATTRS_122_INDEX_13 = 13;
    public static final int ATTRS_122_INDEX_14 = 14;
    public static final int ATTRS_122_INDEX_15 = 15;
    public static final int ATTRS_122_INDEX_16 = 16;
    public static final int ATTRS_122_INDEX_17 = 17;
    public static final int ATTRS_122_INDEX_18 = 18;
    public static final int ATTRS_122_INDEX_19 = 19;
    public static final int ATTRS_122_INDEX_20 = 20;
    public static final int ATTRS_122_INDEX_21 = 21;
    public static final int ATTRS_122_INDEX_22 = 22;
    public static final int ATTRS_122_INDEX_23 = 23;
    public static final int ATTRS_122_INDEX_24 = 24;
    public static final int ATTRS_122_INDEX_25 = 25;

    /**
     * Holds 16 values, positions 0 to 15: twelve lower-range, then four higher-range.
     */
    public static final int[] ATTRS_123 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843692, 16844165, 2130903516, 2130903525, 2130904049, 2130904104};
    /**
     * Constants cover positions 0 to 10, 12 and 14. Positions 11, 13 and 15 hold 16844165,
     * 2130903525 and 2130904104.
     */
    public static final int ATTRS_123_INDEX_0 = 0;
    public static final int ATTRS_123_INDEX_1 = 1;
    public static final int ATTRS_123_INDEX_2 = 2;
    public static final int ATTRS_123_INDEX_3 = 3;
    public static final int ATTRS_123_INDEX_4 = 4;
    public static final int ATTRS_123_INDEX_5 = 5;
    public static final int ATTRS_123_INDEX_6 = 6;
    public static final int ATTRS_123_INDEX_7 = 7;
    public static final int ATTRS_123_INDEX_8 = 8;
    public static final int ATTRS_123_INDEX_9 = 9;
    public static final int ATTRS_123_INDEX_10 = 10;
    /**
     * INDEX_12 reads 2130903516, the first higher-range value, and INDEX_14 reads 2130904049.
     */
    public static final int ATTRS_123_INDEX_12 = 12;
    public static final int ATTRS_123_INDEX_14 = 14;

    /**
     * One entry with its single constant INDEX_0.
     */
    public static final int[] ATTRS_124 = {2130904099};
    public static final int ATTRS_124_INDEX_0 = 0;

    /**
     * Holds 67 values in ascending order, positions 0 to 66: seven lower-range, then sixty
     * higher-range.
     */
    public static final int[] ATTRS_125 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098,
            2130903151, 2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903157, 2130903158, 2130903159,
            2130903160, 2130903161, 2130903344, 2130903345, 2130903346, 2130903347, 2130903348, 2130903349, 2130903428,
            2130903429, 2130903430, 2130903431, 2130903432, 2130903433, 2130903438, 2130903439, 2130903440, 2130903441,
            2130903442, 2130903443, 2130903444, 2130903448, 2130903539, 2130903540, 2130903541, 2130903542, 2130903547,
            2130903548, 2130903549, 2130903550, 2130903853, 2130903854, 2130903855, 2130903856, 2130903857, 2130903867,
            2130903868, 2130903869, 2130903881, 2130903882, 2130903883, 2130903936, 2130903939, 2130903979, 2130903980,
            2130903981, 2130903982, 2130903983, 2130904007, 2130904008, 2130904009};
    /**
     * INDEX_0 to INDEX_6 read the seven lower-range values, and INDEX_7 reads 2130903151, the
     * first higher-range value.
     */
    public static final int ATTRS_125_INDEX_0 = 0;
    public static final int ATTRS_125_INDEX_1 = 1;
    public static final int ATTRS_125_INDEX_2 = 2;
    public static final int ATTRS_125_INDEX_3 = 3;
    public static final int ATTRS_125_INDEX_4 = 4;
    public static final int ATTRS_125_INDEX_5 = 5;
    public static final int ATTRS_125_INDEX_6 = 6;
    public static final int ATTRS_125_INDEX_7 = 7;
    public static final int ATTRS_125_INDEX_8 = 8;
    public static final int ATTRS_125_INDEX_9 = 9;
    public static final int ATTRS_125_INDEX_10 = 10;
    public static final int ATTRS_125_INDEX_11 = 11;
    public static final int ATTRS_125_INDEX_12 = 12;
    public static final int ATTRS_125_INDEX_13 = 13;
    public static final int ATTRS_125_INDEX_14 = 14;
    public static final int ATTRS_125_INDEX_15 = 15;
    public static final int ATTRS_125_INDEX_16 = 16;
    public static final int ATTRS_125_INDEX_17 = 17;
    public static final int ATTRS_125_INDEX_18 = 18;
    public static final int ATTRS_125_INDEX_19 = 19;
    public static final int ATTRS_125_INDEX_20 = 20;
    public static final int ATTRS_125_INDEX_21 = 21;
    public static final int ATTRS_125_INDEX_22 = 22;
    public static final int ATTRS_125_INDEX_23 = 23;
    public static final int ATTRS_125_INDEX_24 = 24;
    public static final int ATTRS_125_INDEX_25 = 25;
    public static final int ATTRS_125_INDEX_26 = 26;
    public static final int ATTRS_125_INDEX_27 = 27;
    public static final int ATTRS_125_INDEX_28 = 28;
    public static final int ATTRS_125_INDEX_29 = 29;
    public static final int ATTRS_125_INDEX_30 = 30;
    public static final int ATTRS_125_INDEX_31 = 31;
    public static final int ATTRS_125_INDEX_32 = 32;
    public static final int ATTRS_125_INDEX_33 = 33;
    public static final int ATTRS_125_INDEX_34 = 34;
    public static final int ATTRS_125_INDEX_35 = 35;
    public static final int ATTRS_125_INDEX_36 = 36;
    public static final int ATTRS_125_INDEX_37 = 37;
    public static final int ATTRS_125_INDEX_38 = 38;
    public static final int ATTRS_125_INDEX_39 = 39;
    public static final int ATTRS_125_INDEX_40 = 40;
    public static final int ATTRS_125_INDEX_41 = 41;
    public static final int ATTRS_125_INDEX_42 = 42;
    public static final int ATTRS_125_INDEX_43 = 43;
    public static final int ATTRS_125_INDEX_44 = 44;
    public static final int ATTRS_125_INDEX_45 = 45;
    public static final int ATTRS_125_INDEX_46 = 46;
    public static final int ATTRS_125_INDEX_47 = 47;
    public static final int ATTRS_125_INDEX_48 = 48;
    public static final int ATTRS_125_INDEX_49 = 49;
    public static final int ATTRS_125_INDEX_50 = 50;
    public static final int ATTRS_125_INDEX_51 = 51;
    public static final int ATTRS_125_INDEX_52 = 52;
    public static final int ATTRS_125_INDEX_53 = 53;
    public static final int ATTRS_125_INDEX_54 = 54;
    public static final int ATTRS_125_INDEX_55 = 55;
    public static final int ATTRS_125_INDEX_56 = 56;
    /**
     * Numbering jumps from 56 to 59. Positions 57 and 58 hold 2130903936 and 2130903939, so
     * INDEX_59 reads 2130903979 and INDEX_66 reads the last value, 2130904009.
     */
    public static final int ATTRS_125_INDEX_59 = 59;
    public static final int ATTRS_125_INDEX_60 = 60;
    public static final int ATTRS_125_INDEX_61 = 61;
    public static final int ATTRS_125_INDEX_62 = 62;
    public static final int ATTRS_125_INDEX_63 = 63;
    public static final int ATTRS_125_INDEX_64 = 64;
    public static final int ATTRS_125_INDEX_65 = 65;
    public static final int ATTRS_125_INDEX_66 = 66;

    /**
     * Three values with a constant for each. 16842804 is at position 0.
     */
    public static final int[] ATTRS_126 = {16842804, 2130903434, 2130903435};
    public static final int ATTRS_126_INDEX_0 = 0;
    public static final int ATTRS_126_INDEX_1 = 1;
    public static final int ATTRS_126_INDEX_2 = 2;

    /**
     * Thirty values: two lower-range, then twenty-eight higher-range. Its run 2130903316 to
     * 2130903321 also appears in ATTRS_1 at positions 3 to 8, but here it fills positions 5 to 10.
     */
    public static final int[] ATTRS_127 = {16842927, 16843072, 2130903169, 2130903254, 2130903255, 2130903316,
            2130903317, 2130903318, 2130903319, 2130903320, 2130903321, 2130903720, 2130903722, 2130903767, 2130903775,
            2130903821, 2130903822, 2130903879, 2130904002, 2130904004, 2130904005, 2130904134, 2130904138, 2130904139,
            2130904140, 2130904141, 2130904142, 2130904143, 2130904145, 2130904146};

    /**
     * Eight values: seven lower-range, then 2130903118 at position 7.
     */
    public static final int[] ATTRS_128 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
            2130903118};
    /**
     * Each constant equals its slot. INDEX_7 reads 2130903118, the last slot of this eight-entry
     * array.
     */
    public static final int ATTRS_128_INDEX_0 = 0;
    public static final int ATTRS_128_INDEX_1 = 1;
    public static final int ATTRS_128_INDEX_2 = 2;
    public static final int ATTRS_128_INDEX_3 = 3;
    public static final int ATTRS_128_INDEX_4 = 4;
    public static final int ATTRS_128_INDEX_5 = 5;
    public static final int ATTRS_128_INDEX_6 = 6;
    public static final int ATTRS_128_INDEX_7 = 7;

    /**
     * Twelve values: eleven lower-range, then 2130904169 at position 11.
     */
    public static final int[] ATTRS_129 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130904169};
    /**
     * Eleven values. 16842960 is at position 0, then ten higher-range values.
     */
    public static final int[] ATTRS_130 = {16842960, 2130903108, 2130903309, 2130903310, 2130903417, 2130903628,
            2130903810, 2130903858, 2130903977, 2130904170, 2130904172};
    /**
     * Five higher-range values. Its first value, 2130903313, is position 1 of ATTRS_115.
     */
    public static final int[] ATTRS_131 = {2130903313, 2130903906, 2130903907, 2130903908, 2130903909};
    /**
     * Five values: two lower-range, then three higher-range.
     */
    public static final int[] ATTRS_132 = {16842752, 16842970, 2130903844, 2130903847, 2130904114};
    /**
     * Three values. 16842964 is at position 0, and the same value opens ATTRS_11 and ATTRS_71.
     */
    public static final int[] ATTRS_133 = {16842964, 2130903118, 2130903119};
    /**
     * One entry, position 0 only.
     */
    public static final int[] ATTRS_134 = {16842948};
    /**
     * Three lower-range values with no index constants.
     */
    public static final int[] ATTRS_135 = {16842960, 16842994, 16842995};
}
