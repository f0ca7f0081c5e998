/*
 * Exposes two array resource identifiers as static int fields for other code to read.
 */
package app.resources;

public abstract class ArrayRes
{
 /** 
 * <br>
 * <b>Value:</b> 2131689478
 */
  public static int array_7f0f0006 = 2131689478;

 /** 
 * <br>
 * <b>Value:</b> 2131689479
 */
  public static int array_7f0f0007 = 2131689479;
}
