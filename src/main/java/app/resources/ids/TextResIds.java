/*
 * Holds 16 int text identifiers as static, non-final fields of an abstract class. Every value
 * starts with 0x7f11, and no two are equal.
 */
package app.resources.ids;

public abstract class TextResIds {
    /**
     * textA's value does not follow the alphabetical order of the names: its 0x7f11025b is above
     * textO's 0x7f110259, and only textP holds a larger value.
     */
    public static int textA = 0x7f11025b;
    public static int textB = 0x7f11023d;
    public static int textC = 0x7f11023e;
    public static int textD = 0x7f110240;
    public static int textE = 0x7f110242;
    public static int textF = 0x7f110244;
    public static int textG = 0x7f110245;
    public static int textH = 0x7f110246;
    public static int textI = 0x7f110249;
    public static int textJ = 0x7f11024b;
    public static int textK = 0x7f11024c;
    public static int textL = 0x7f11024d;
    public static int textM = 0x7f11024e;
    public static int textN = 0x7f110250;
    public static int textO = 0x7f110259;
    public static int textP = 0x7f11051e;
}
