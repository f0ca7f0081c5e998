package app.resources;

/**
 * This holder is abstract, and each suffix is its value in hex under the prefix 0x7f11
 * (2131820544). For example, 0x7f110009 = 2131820544 + 9 = 2131820553. The values rise through the
 * class with wide gaps. The fields are not final, so they are not constant expressions and cannot
 * be switch case labels.
 */
public abstract class StyleRes
{
 /** 
 * <br>
 * <b>Value:</b> 2131820553
 */
  public static int style_7f110009 = 2131820553;

 /** 
 * <br>
 * <b>Value:</b> 2131820579
 */
  public static int style_7f110023 = 2131820579;

 /** 
 * <br>
 * <b>Value:</b> 2131820583
 */
  public static int style_7f110027 = 2131820583;

 /** 
 * <br>
 * <b>Value:</b> 2131820887
 */
  public static int style_7f110157 = 2131820887;

 /** 
 * <br>
 * <b>Value:</b> 2131820889
 */
  public static int style_7f110159 = 2131820889;

 /** 
 * <br>
 * <b>Value:</b> 2131820901
 */
  public static int style_7f110165 = 2131820901;

 /** 
 * <br>
 * <b>Value:</b> 2131820902
 */
  public static int style_7f110166 = 2131820902;

 /** 
 * <br>
 * <b>Value:</b> 2131820904
 */
  public static int style_7f110168 = 2131820904;

 /** 
 * <br>
 * <b>Value:</b> 2131820996
 */
  public static int style_7f1101c4 = 2131820996;

  /**
   * 0x1ec is 492, so this value is 2131820544 + 492 = 2131821036. It lies between 0x1c4
   * (2131820996) and 0x207 (2131821063).
   */
  public static int style_7f1101ec = 2131821036;

 /** 
 * <br>
 * <b>Value:</b> 2131821063
 */
  public static int style_7f110207 = 2131821063;

 /** 
 * <br>
 * <b>Value:</b> 2131821453
 */
  public static int style_7f11038d = 2131821453;

 /** 
 * <br>
 * <b>Value:</b> 2131821454
 */
  public static int style_7f11038e = 2131821454;

 /** 
 * <br>
 * <b>Value:</b> 2131821480
 */
  public static int style_7f1103a8 = 2131821480;

 /** 
 * <br>
 * <b>Value:</b> 2131821806
 */
  public static int style_7f1104ee = 2131821806;

 /** 
 * <br>
 * <b>Value:</b> 2131821807
 */
  public static int style_7f1104ef = 2131821807;

 /** 
 * <br>
 * <b>Value:</b> 2131821808
 */
  public static int style_7f1104f0 = 2131821808;

 /** 
 * <br>
 * <b>Value:</b> 2131821812
 */
  public static int style_7f1104f4 = 2131821812;

 /** 
 * <br>
 * <b>Value:</b> 2131821871
 */
  public static int style_7f11052f = 2131821871;

 /** 
 * <br>
 * <b>Value:</b> 2131821875
 */
  public static int style_7f110533 = 2131821875;

 /** 
 * <br>
 * <b>Value:</b> 2131821876
 */
  public static int style_7f110534 = 2131821876;

 /** 
 * <br>
 * <b>Value:</b> 2131822226
 */
  public static int style_7f110692 = 2131822226;

 /** 
 * <br>
 * <b>Value:</b> 2131822227
 */
  public static int style_7f110693 = 2131822227;

 /** 
 * <br>
 * <b>Value:</b> 2131822228
 */
  public static int style_7f110694 = 2131822228;

 /** 
 * <br>
 * <b>Value:</b> 2131822246
 */
  public static int style_7f1106a6 = 2131822246;

 /** 
 * <br>
 * <b>Value:</b> 2131822249
 */
  public static int style_7f1106a9 = 2131822249;
}
