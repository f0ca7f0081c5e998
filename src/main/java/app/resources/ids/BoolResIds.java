/*
 * Holds one int bool identifier, boolA, as a static, non-final field.
 */
package app.resources.ids;

public abstract class BoolResIds {
    public static int boolA = 0x7f0a001d;
}
