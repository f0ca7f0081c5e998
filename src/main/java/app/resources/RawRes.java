/*
 * Exposes one raw resource identifier, 0x7f0e0002, as a static field.
 */
package app.resources;

public abstract class RawRes
{
  public static int raw_7f0e0002 = 2131623938;
}
