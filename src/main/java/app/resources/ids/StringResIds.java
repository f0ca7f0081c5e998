/*
 * Holds 46 int string identifiers as static, non-final fields of an abstract class, read by name
 * without an instance. Every value starts with 0x7f09 and no two are equal, so each field names a
 * different value.
 */
package app.resources.ids;

public abstract class StringResIds {
    /**
     * Every stringUpper field holds a larger value than every field from stringA to stringZ. For
     * example, stringUpperA's 0x7f090186 comes just after stringZ's 0x7f09017b, so when sorted by
     * value the lowercase group comes first, even though it is declared second.
     */
    public static int stringUpperA = 0x7f090186;
    public static int stringUpperB = 0x7f090190;
    public static int stringUpperC = 0x7f0901ae;
    public static int stringUpperD = 0x7f0901cc;
    public static int stringUpperE = 0x7f09025b;
    public static int stringUpperF = 0x7f090265;
    public static int stringUpperG = 0x7f0902a8;
    public static int stringUpperH = 0x7f0902d7;
    public static int stringUpperI = 0x7f0902e0;
    public static int stringUpperJ = 0x7f0902e1;
    public static int stringUpperK = 0x7f0902fe;
    public static int stringUpperL = 0x7f0902ff;
    public static int stringUpperM = 0x7f090300;
    public static int stringUpperN = 0x7f090319;
    public static int stringUpperO = 0x7f090321;
    public static int stringUpperP = 0x7f090322;
    public static int stringUpperQ = 0x7f090323;
    public static int stringUpperR = 0x7f090324;
    public static int stringUpperS = 0x7f090325;
    /**
     * At 0x7f090342, stringUpperT holds the largest value in the class.
     */
    public static int stringUpperT = 0x7f090342;
    /**
     * Within each group, the values rise in the alphabetical order of the names; for example,
     * stringC, stringD and stringE hold the consecutive values 0x7f090064, 0x7f090065 and
     * 0x7f090066.
     */
    public static int stringA = 0x7f09000e;
    public static int stringB = 0x7f090061;
    public static int stringC = 0x7f090064;
    public static int stringD = 0x7f090065;
    public static int stringE = 0x7f090066;
    public static int stringF = 0x7f09008a;
    public static int stringG = 0x7f090092;
    public static int stringH = 0x7f09009a;
    public static int stringI = 0x7f0900b8;
    public static int stringJ = 0x7f0900ba;
    public static int stringK = 0x7f0900d4;
    public static int stringL = 0x7f0900d7;
    public static int stringM = 0x7f0900d8;
    public static int stringN = 0x7f0900dd;
    public static int stringO = 0x7f0900de;
    public static int stringP = 0x7f0900df;
    public static int stringQ = 0x7f0900e3;
    public static int stringR = 0x7f0900e4;
    public static int stringS = 0x7f0900e5;
    public static int stringT = 0x7f0900e6;
    public static int stringU = 0x7f09011f;
    public static int stringV = 0x7f090130;
    public static int stringW = 0x7f090173;
    public static int stringX = 0x7f090174;
    public static int stringY = 0x7f09017a;
    public static int stringZ = 0x7f09017b;
}
