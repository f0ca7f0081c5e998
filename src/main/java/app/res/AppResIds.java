/*
 * Holds two mutable static integer resource ids as public fields.
 */
package app.res;

public abstract class AppResIds {
    // Resource ids
    public static int resIdOne = 2131099819;

    public static int resIdTwo = 2131099820;
}
