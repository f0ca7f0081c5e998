package app.resources;

/**
 * This holder is abstract, and each suffix is its value in hex. Every value starts with 0x7f08, so
 * entries lie from 2131230720 upward. For example, 0x7f080259 is 2131230720 + 601 = 2131231321.
 * The values rise through the class but skip numbers, such as 0x2b8 to 0x2c9. The fields are
 * static and not final, so they are not constant expressions and cannot serve as switch case
 * labels.
 */
public abstract class DrawableRes
{
 /** 
 * <br>
 * <b>Value:</b> 2131231321
 */
  public static int drawable_7f080259 = 2131231321;

 /** 
 * <br>
 * <b>Value:</b> 2131231336
 */
  public static int drawable_7f080268 = 2131231336;

 /** 
 * <br>
 * <b>Value:</b> 2131231337
 */
  public static int drawable_7f080269 = 2131231337;

 /** 
 * <br>
 * <b>Value:</b> 2131231346
 */
  public static int drawable_7f080272 = 2131231346;

 /** 
 * <br>
 * <b>Value:</b> 2131231347
 */
  public static int drawable_7f080273 = 2131231347;

 /** 
 * <br>
 * <b>Value:</b> 2131231348
 */
  public static int drawable_7f080274 = 2131231348;

 /** 
 * <br>
 * <b>Value:</b> 2131231349
 */
  public static int drawable_7f080275 = 2131231349;

 /** 
 * <br>
 * <b>Value:</b> 2131231364
 */
  public static int drawable_7f080284 = 2131231364;

 /** 
 * <br>
 * <b>Value:</b> 2131231365
 */
  public static int drawable_7f080285 = 2131231365;

 /** 
 * <br>
 * <b>Value:</b> 2131231387
 */
  public static int drawable_7f08029b = 2131231387;

 /** 
 * <br>
 * <b>Value:</b> 2131231416
 */
  public static int drawable_7f0802b8 = 2131231416;

 /** 
 * <br>
 * <b>Value:</b> 2131231433
 */
  public static int drawable_7f0802c9 = 2131231433;

 /** 
 * <br>
 * <b>Value:</b> 2131231454
 */
  public static int drawable_7f0802de = 2131231454;

 /** 
 * <br>
 * <b>Value:</b> 2131231455
 */
  public static int drawable_7f0802df = 2131231455;

 /** 
 * <br>
 * <b>Value:</b> 2131231456
 */
  public static int drawable_7f0802e0 = 2131231456;

 /** 
 * <br>
 * <b>Value:</b> 2131231462
 */
  public static int drawable_7f0802e6 = 2131231462;

 /** 
 * <br>
 * <b>Value:</b> 2131231464
 */
  public static int drawable_7f0802e8 = 2131231464;

 /** 
 * <br>
 * <b>Value:</b> 2131231475
 */
  public static int drawable_7f0802f3 = 2131231475;

 /** 
 * <br>
 * <b>Value:</b> 2131231476
 */
  public static int drawable_7f0802f4 = 2131231476;

 /** 
 * <br>
 * <b>Value:</b> 2131231518
 */
  public static int drawable_7f08031e = 2131231518;

 /** 
 * <br>
 * <b>Value:</b> 2131231519
 */
  public static int drawable_7f08031f = 2131231519;

 /** 
 * <br>
 * <b>Value:</b> 2131231538
 */
  public static int drawable_7f080332 = 2131231538;

 /** 
 * <br>
 * <b>Value:</b> 2131231545
 */
  public static int drawable_7f080339 = 2131231545;

 /** 
 * <br>
 * <b>Value:</b> 2131231585
 */
  public static int drawable_7f080361 = 2131231585;

 /** 
 * <br>
 * <b>Value:</b> 2131231604
 */
  public static int drawable_7f080374 = 2131231604;

 /** 
 * <br>
 * <b>Value:</b> 2131231616
 */
  public static int drawable_7f080380 = 2131231616;

 /** 
 * <br>
 * <b>Value:</b> 2131231735
 */
  public static int drawable_7f0803f7 = 2131231735;

 /** 
 * <br>
 * <b>Value:</b> 2131231737
 */
  public static int drawable_7f0803f9 = 2131231737;

 /** 
 * <br>
 * <b>Value:</b> 2131231738
 */
  public static int drawable_7f0803fa = 2131231738;

 /** 
 * <br>
 * <b>Value:</b> 2131231739
 */
  public static int drawable_7f0803fb = 2131231739;

 /** 
 * <br>
 * <b>Value:</b> 2131231740
 */
  public static int drawable_7f0803fc = 2131231740;

  // Read by the settings shell (app.base).
  public static int backIcon = com.oplus.aicallassis.R.drawable.back_icon;
}
