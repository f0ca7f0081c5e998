/*
 * Holds 20 int menu identifiers as static, non-final fields of an abstract class. Every value
 * starts with 0x7f0c, and the values rise strictly from menuA to menuT, so none repeats.
 */
package app.resources.ids;

public abstract class MenuResIds {
    /**
     * Some neighbours hold consecutive values: menuA and menuB, menuC to menuE, and menuF to
     * menuJ. Elsewhere there are gaps, so a value cannot be worked out from the field next to it.
     */
    public static int menuA = 0x7f0c0075;
    public static int menuB = 0x7f0c0076;
    public static int menuC = 0x7f0c0080;
    public static int menuD = 0x7f0c0081;
    public static int menuE = 0x7f0c0082;
    public static int menuF = 0x7f0c0085;
    public static int menuG = 0x7f0c0086;
    public static int menuH = 0x7f0c0087;
    public static int menuI = 0x7f0c0088;
    public static int menuJ = 0x7f0c0089;
    public static int menuK = 0x7f0c0091;
    public static int menuL = 0x7f0c0092;
    public static int menuM = 0x7f0c0096;
    public static int menuN = 0x7f0c0097;
    public static int menuO = 0x7f0c00ad;
    public static int menuP = 0x7f0c00c3;
    public static int menuQ = 0x7f0c00c4;
    public static int menuR = 0x7f0c00c5;
    public static int menuS = 0x7f0c00db;
    public static int menuT = 0x7f0c00dc;
}
