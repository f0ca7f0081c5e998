/*
 * Holds one mutable static integer resource id as a public field.
 */
package app.res;

public abstract class StyleResIds {

    // Resource id
    public static int resId = 2131821053;

}
