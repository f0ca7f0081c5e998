/*
 * Holds 79 int identifiers as static, non-final fields of an abstract class, so other code reads
 * them by name, as in IdResIds.idA, without an instance. Every value starts with 0x7f07 and no two
 * are equal, so comparing an id against these fields matches at most one of them. The fields are
 * not final, so each read happens at run time and none can be a switch case label.
 */
package app.resources.ids;

public abstract class IdResIds {
    /**
     * Sorted by value, the fields run idA to idZ, then idUpperA to idUpperZ, then idA0 to idZ0,
     * and idUpperA0 comes last; the declaration order differs from this.
     */
    public static int idUpperA = 0x7f070414;
    /**
     * Although it is named next to idUpperA, its value 0x7f070942 is the largest in the class,
     * just above idZ0's 0x7f07093d.
     */
    public static int idUpperA0 = 0x7f070942;
    public static int idUpperB = 0x7f070419;
    public static int idUpperC = 0x7f07041f;
    public static int idUpperD = 0x7f070420;
    public static int idUpperE = 0x7f070421;
    public static int idUpperF = 0x7f070426;
    public static int idUpperG = 0x7f070427;
    /**
     * Values jump from idUpperG's 0x7f070427 to 0x7f0704d0 here, so fields that are next to each
     * other alphabetically do not always hold consecutive numbers.
     */
    public static int idUpperH = 0x7f0704d0;
    public static int idUpperI = 0x7f0704d1;
    public static int idUpperJ = 0x7f0704d2;
    public static int idUpperK = 0x7f0704d4;
    public static int idUpperL = 0x7f0704d5;
    public static int idUpperM = 0x7f0704d6;
    public static int idUpperN = 0x7f0704d7;
    public static int idUpperO = 0x7f0704d8;
    public static int idUpperP = 0x7f0704d9;
    public static int idUpperQ = 0x7f0704da;
    public static int idUpperR = 0x7f0704db;
    public static int idUpperS = 0x7f0704de;
    public static int idUpperT = 0x7f0705ab;
    public static int idUpperU = 0x7f0705b0;
    public static int idUpperV = 0x7f0705b1;
    public static int idUpperW = 0x7f0705b2;
    public static int idUpperX = 0x7f0705b3;
    public static int idUpperY = 0x7f0705ba;
    public static int idUpperZ = 0x7f0705bb;
    /**
     * At 0x7f07006a, idA holds the smallest value in the class; idB to idD hold the consecutive
     * values 0x7f070156 to 0x7f070158.
     */
    public static int idA = 0x7f07006a;
    public static int idA0 = 0x7f0705bc;
    public static int idB = 0x7f070156;
    public static int idB0 = 0x7f0705bd;
    public static int idC = 0x7f070157;
    public static int idC0 = 0x7f0705bf;
    public static int idD = 0x7f070158;
    public static int idD0 = 0x7f0705c1;
    public static int idE = 0x7f070185;
    public static int idE0 = 0x7f0705c2;
    public static int idF = 0x7f070186;
    public static int idF0 = 0x7f0705c3;
    public static int idG = 0x7f070188;
    public static int idG0 = 0x7f0705c5;
    public static int idH = 0x7f070189;
    public static int idH0 = 0x7f0705c6;
    public static int idI = 0x7f07030b;
    public static int idI0 = 0x7f0705c7;
    public static int idJ = 0x7f070401;
    public static int idJ0 = 0x7f0705c8;
    public static int idK = 0x7f070402;
    public static int idK0 = 0x7f0705c9;
    public static int idL = 0x7f070403;
    public static int idL0 = 0x7f0705ca;
    public static int idM = 0x7f070404;
    public static int idM0 = 0x7f0705cb;
    public static int idN = 0x7f070405;
    /**
     * From idN0 onwards, the values jump to 0x7f0708c3 and above, higher than every field from
     * idUpperA to idUpperZ.
     */
    public static int idN0 = 0x7f0708c3;
    public static int idO = 0x7f070406;
    public static int idO0 = 0x7f0708c5;
    public static int idP = 0x7f070407;
    public static int idP0 = 0x7f0708c6;
    public static int idQ = 0x7f070408;
    public static int idQ0 = 0x7f0708cb;
    public static int idR = 0x7f070409;
    public static int idR0 = 0x7f0708db;
    public static int idS = 0x7f07040a;
    public static int idS0 = 0x7f070910;
    public static int idT = 0x7f07040c;
    public static int idT0 = 0x7f070911;
    public static int idU = 0x7f07040d;
    public static int idU0 = 0x7f070914;
    public static int idV = 0x7f07040e;
    public static int idV0 = 0x7f070915;
    public static int idW = 0x7f07040f;
    public static int idW0 = 0x7f070929;
    public static int idX = 0x7f070410;
    public static int idX0 = 0x7f070934;
    public static int idY = 0x7f070411;
    public static int idY0 = 0x7f07093c;
    public static int idZ = 0x7f070412;
    public static int idZ0 = 0x7f07093d;
}
