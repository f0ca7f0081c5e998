/*
 * Holds int arrays of identifier values together with plain int values from 0 to 27 that serve as
 * positions in such arrays. A caller reads one slot of an array through an index field, so the
 * index must stay below the length of the array it is used with. Nothing in this class records
 * which array an index belongs to. Every field is static and non-final, so all code that reads a
 * field sees the same value.
 */
package app.resources.ids;

public abstract class StyleableIndexes {
    /**
     * Equal values, such as indexA1 = 4 and indexC0 = 4, select the same slot when used with the
     * same array. A change to an array's layout may therefore require several index fields to
     * change together.
     */
    public static int indexA0 = 2;
    public static int indexA1 = 4;
    public static int indexB= 0;
    public static int indexB0 = 3;
    public static int indexC = 1;
    public static int indexC0 = 4;
    public static int indexC1 = 0;
    public static int indexD = 2;
    public static int indexD1 = 1;
    public static int indexE = 3;
    public static int indexE0 = 0;
    public static int indexE1 = 2;
    public static int indexF = 4;
    public static int indexF1 = 3;
    /**
     * The fields indexG to indexJ hold 5, 6, 7 and 8, so they need an array of at least nine
     * entries. iconTintStyleable has exactly nine, so indexJ = 8 would read its last value,
     * 0x7f0408c2.
     */
    public static int indexG = 5;
    public static int indexG0 = 0;
    public static int indexH = 6;
    public static int indexH0 = 1;
    public static int indexH1 = 0;
    public static int indexI = 7;
    public static int indexI0 = 2;
    public static int indexJ = 8;
    public static int indexJ0 = 3;
    public static int indexJ1 = 0;
    public static int indexK0 = 4;
    public static int indexK1 = 1;
    public static int indexL = 0;
    public static int indexL0 = 5;
    public static int indexL1 = 2;
    public static int indexM = 1;
    public static int indexM0 = 7;
    public static int indexM1 = 3;
    public static int indexN = 2;
    public static int indexN0 = 8;
    public static int indexN1 = 5;
    public static int indexO = 3;
    public static int indexO0 = 9;
    public static int indexO1 = 6;
    /**
     * From indexP0 = 10 onwards, the 0-suffixed values rise to 27, skipping 11 and 24. A larger
     * index needs a longer array; for example, indexZ0 = 21 fits only arrays of 22 or more
     * entries.
     */
    public static int indexP0 = 10;
    public static int indexP1 = 7;
    public static int indexQ = 0;
    public static int indexQ0 = 12;
    public static int indexQ1 = 8;
    public static int indexR = 1;
    public static int indexR0 = 13;
    public static int indexR1 = 9;
    public static int indexS = 2;
    public static int indexS0 = 14;
    public static int indexS1 = 10;
    public static int indexT0 = 15;
    public static int indexT1 = 11;
    public static int indexU = 0;
    public static int indexU0 = 16;
    public static int indexU1 = 12;
    public static int indexV0 = 17;
    public static int indexV1 = 13;
    public static int indexW = 0;
    public static int indexW0 = 18;
    public static int indexW1 = 14;
    public static int indexX0 = 19;
    public static int indexX1 = 15;
    public static int indexY = 0;
    public static int indexY0 = 20;
    public static int indexY1 = 16;
    public static int indexZ = 1;
    public static int indexZ0 = 21;
    public static int indexZ1 = 17;
    public static int indexUpperA = 2;
    public static int indexUpperA0 = 22;
    public static int indexUpperA1 = 18;
    public static int indexUpperB = 3;
    public static int indexUpperB0 = 23;
    public static int indexUpperB1 = 19;
    /**
     * The fields indexUpperC0 to indexUpperE0 hold 25 to 27, so they need at least 28 entries.
     * Only layoutParamsStyleable is that long; used with the 24-entry themeStyleable, these
     * indexes would throw ArrayIndexOutOfBoundsException.
     */
    public static int indexUpperC0 = 25;
    public static int indexUpperC1 = 20;
    public static int indexUpperD= 0;
    public static int indexUpperD0 = 26;
    public static int indexUpperD1 = 21;
    public static int indexUpperE0 = 27;
    /**
     * From here the values restart at 0 and never exceed 11. The largest, indexUpperO0 = 11, fits
     * only arrays of at least 12 entries, such as viewStyleable, whose slot 11 holds 0x7f04088e.
     */
    public static int indexUpperF = 0;
    public static int indexUpperG0 = 1;
    public static int indexUpperG1 = 0;
    public static int indexUpperH = 0;
    public static int indexUpperH0 = 2;
    public static int indexUpperI = 1;
    public static int indexUpperI0 = 3;
    public static int indexUpperJ0 = 4;
    public static int indexUpperK = 0;
    public static int indexUpperK0 = 7;
    public static int indexUpperL = 1;
    public static int indexUpperL0 = 8;
    public static int indexUpperM = 2;
    public static int indexUpperM0 = 9;
    public static int indexUpperN = 3;
    public static int indexUpperN0 = 10;
    public static int indexUpperO = 4;
    public static int indexUpperO0 = 11;
    public static int indexUpperP = 5;
    public static int indexUpperQ0 = 0;
    public static int indexUpperR = 0;
    public static int indexUpperR0 = 1;
    public static int indexUpperS = 1;
    public static int indexUpperS0 = 2;
    public static int indexUpperT = 2;
    public static int indexUpperU0 = 1;
    public static int indexUpperV = 0;
    public static int indexUpperW = 1;
    public static int indexUpperW0 = 0;
    public static int indexUpperX0 = 1;
    public static int indexUpperY = 0;
    public static int indexUpperY0 = 2;
    public static int indexUpperZ = 1;
    public static int indexUpperZ0 = 3;
    /**
     * Each array lists its values in strictly ascending numeric order. Inserting an entry shifts
     * every later position by one, so every index field that points past the new entry must also
     * grow by one, or it will read a neighbouring value.
     */
    public static int[] iconTintStyleable = { 0x7f040061, 0x7f040063, 0x7f040064,
            0x7f040571, 0x7f040574, 0x7f0405bc, 0x7f0407ca, 0x7f04086f, 0x7f0408c2 };
    public static int[] paddingStyleable = { 0x7f0400bc, 0x7f0400bd, 0x7f0400be, 0x7f0400bf };
    public static int[] marginStyleable = { 0x7f0401c8, 0x7f0401ca, 0x7f040635 };
    /**
     * A one-entry array like this one accepts only index 0. The same holds for shapeStyleable,
     * radiusStyleable, strokeStyleable, selectorStyleable, badgeStyleable and chipStyleable.
     */
    public static int[] elevationStyleable = { 0x7f0401cd };
    public static int[] shapeStyleable = { 0x7f040470 };
    public static int[] textAppearanceStyleable = { 0x7f04019c, 0x7f0401a9, 0x7f0402d3, 0x7f0402df };
    public static int[] radiusStyleable = { 0x7f040315 };
    public static int[] strokeStyleable = { 0x7f040514 };
    public static int[] animationStyleable = { 0x7f04024e, 0x7f0402b2 };
    public static int[] colorStyleable = { 0x7f040071, 0x7f040599, 0x7f04059a, 0x7f04072e, 0x7f04072f, 0x7f040730 };
    public static int[] gradientStyleable = { 0x7f040441, 0x7f040442, 0x7f040849 };
    public static int[] spacingStyleable = { 0x7f0402d6, 0x7f0402d8 };
    /**
     * Values starting with 0x0101 come before those starting with 0x7f04 here because they are
     * numerically smaller, which keeps the array in ascending order.
     */
    public static int[] androidAttrStyleable = { 0x01010024, 0x010100b2, 0x010101f8, 0x7f040551, 0x7f04068b };
    public static int[] selectorStyleable = { 0x7f0408d0 };
    /**
     * This array has twenty-eight entries, at positions 0 to 27, making it the longest array in
     * the class.
     */
    public static int[] layoutParamsStyleable = { 0x7f040062, 0x7f0401a4, 0x7f0401a5, 0x7f0401ac, 0x7f0401ec, 0x7f040255, 0x7f040258,
            0x7f040274, 0x7f040297, 0x7f040298, 0x7f0402ab, 0x7f0402ee, 0x7f040371, 0x7f040373, 0x7f04038d, 0x7f04038e,
            0x7f04043d, 0x7f04043e, 0x7f040440, 0x7f0404cc, 0x7f0404cd, 0x7f040554, 0x7f040576, 0x7f0405a3, 0x7f0405aa,
            0x7f0405b6, 0x7f040723, 0x7f04087d };
    public static int[] viewStyleable = { 0x7f04043f, 0x7f04057d, 0x7f04057e, 0x7f04057f, 0x7f040580, 0x7f0405a8,
            0x7f0405b4, 0x7f04084a, 0x7f04084b, 0x7f040881, 0x7f040882, 0x7f04088e };
    public static int[] tabStyleable = { 0x7f04073a, 0x7f04073b, 0x7f04073c };
    public static int[] scrollStyleable = { 0x7f040443, 0x7f040444 };
    public static int[] toolbarStyleable = { 0x7f040077, 0x7f040480, 0x7f0405bb, 0x7f04078b, 0x7f040890 };
    public static int[] checkableStyleable = { 0x7f040251, 0x7f0402dc, 0x7f0402e0, 0x7f040416 };
    public static int[] badgeStyleable = { 0x7f040558 };
    /**
     * This array has twenty-four entries, at positions 0 to 23, so indexUpperB0 = 23 is the
     * highest index value that fits it.
     */
    public static int[] themeStyleable = { 0x7f04019e, 0x7f0401aa, 0x7f040278, 0x7f040279, 0x7f0402b3, 0x7f0402b4, 0x7f0402b5,
            0x7f0402b6, 0x7f0402d4, 0x7f0402d5, 0x7f040306, 0x7f04030a, 0x7f04030b, 0x7f04030c, 0x7f04030d, 0x7f04030e,
            0x7f04030f, 0x7f040310, 0x7f040311, 0x7f040312, 0x7f040313, 0x7f040410, 0x7f040412, 0x7f040415 };
    /**
     * This array has ten entries, every one starting with 0x0101, so the valid positions are 0 to
     * 9.
     */
    public static int[] androidStateStyleable = { 0x0101009c, 0x0101009d, 0x0101009e, 0x010100a1, 0x010100a7, 0x010102fe, 0x0101031b,
            0x01010367, 0x01010368, 0x01010369 };
    public static int[] chipStyleable = { 0x7f04038f };
}
