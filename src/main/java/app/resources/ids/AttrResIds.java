/*
 * Holds 19 int attribute identifiers as static fields of an abstract class, so other code reads
 * them by name without an instance. Every value starts with 0x7f04, and the values rise strictly
 * from attrA to attrS. The fields are not final, so each read happens at run time and none can be
 * a switch case label.
 */
package app.resources.ids;

public abstract class AttrResIds {
    public static int attrA = 0x7f04019d;
    public static int attrB = 0x7f0401c5;
    public static int attrC = 0x7f0401ce;
    public static int attrD = 0x7f0401d1;
    public static int attrE = 0x7f04029d;
    public static int attrF = 0x7f0402b1;
    public static int attrG = 0x7f0402c1;
    public static int attrH = 0x7f0402d7;
    public static int attrI = 0x7f0402de;
    public static int attrJ = 0x7f04031b;
    public static int attrK = 0x7f04031c;
    public static int attrL = 0x7f040379;
    public static int attrM = 0x7f04037a;
    public static int attrN = 0x7f040381;
    public static int attrO = 0x7f040383;
    public static int attrP = 0x7f040386;
    public static int attrQ = 0x7f040391;
    public static int attrR = 0x7f040393;
    public static int attrS = 0x7f040411;
}
