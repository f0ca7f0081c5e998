/*
 * Exposes string resource identifiers as static int fields. Each literal matches its name's
 * hexadecimal suffix, for example 0x7f100048 is 2131755080. The last field copies its value from
 * the app's generated R class during initialization.
 */
package app.resources;

public abstract class StringRes
{
 /** 
 * <br>
 * <b>Value:</b> 2131755080
 */
  public static int string_7f100048 = 2131755080;

 /** 
 * <br>
 * <b>Value:</b> 2131755081
 */
  public static int string_7f100049 = 2131755081;

 /** 
 * <br>
 * <b>Value:</b> 2131755111
 */
  public static int string_7f100067 = 2131755111;

 /** 
 * <br>
 * <b>Value:</b> 2131755114
 */
  public static int string_7f10006a = 2131755114;

  /**
   * This field has no Javadoc note. 0x7f100000 is 2131755008, and 0x6e is 110, giving 2131755118.
   */
  public static int string_7f10006e = 2131755118;

 /** 
 * <br>
 * <b>Value:</b> 2131755121
 */
  public static int string_7f100071 = 2131755121;

 /** 
 * <br>
 * <b>Value:</b> 2131755136
 */
  public static int string_7f100080 = 2131755136;

 /** 
 * <br>
 * <b>Value:</b> 2131755137
 */
  public static int string_7f100081 = 2131755137;

 /** 
 * <br>
 * <b>Value:</b> 2131755139
 */
  public static int string_7f100083 = 2131755139;

 /** 
 * <br>
 * <b>Value:</b> 2131755141
 */
  public static int string_7f100085 = 2131755141;

 /** 
 * <br>
 * <b>Value:</b> 2131755142
 */
  public static int string_7f100086 = 2131755142;

 /** 
 * <br>
 * <b>Value:</b> 2131755143
 */
  public static int string_7f100087 = 2131755143;

  public static int string_7f10008a = 2131755146;

 /** 
 * <br>
 * <b>Value:</b> 2131755150
 */
  public static int string_7f10008e = 2131755150;

 /** 
 * <br>
 * <b>Value:</b> 2131755151
 */
  public static int string_7f10008f = 2131755151;

  /**
   * 0xc1 is 193, giving 2131755201. It follows 0x8f after a gap of 50 entries.
   */
  public static int string_7f1000c1 = 2131755201;

  public static int string_7f1000c2 = 2131755202;

 /** 
 * <br>
 * <b>Value:</b> 2131755211
 */
  public static int string_7f1000cb = 2131755211;

 /** 
 * <br>
 * <b>Value:</b> 2131755212
 */
  public static int string_7f1000cc = 2131755212;

  public static int string_7f1000cd = 2131755213;

  public static int string_7f100110 = 2131755280;

  public static int string_7f100111 = 2131755281;

 /** 
 * <br>
 * <b>Value:</b> 2131755284
 */
  public static int string_7f100114 = 2131755284;

 /** 
 * <br>
 * <b>Value:</b> 2131755286
 */
  public static int string_7f100116 = 2131755286;

  /**
   * The list jumps from 0x116 to 0x1b4, which is 436, so the value is 2131755008 + 436 =
   * 2131755444.
   */
  public static int string_7f1001b4 = 2131755444;

  public static int string_7f1001b5 = 2131755445;

 /** 
 * <br>
 * <b>Value:</b> 2131755456
 */
  public static int string_7f1001c0 = 2131755456;

  /**
   * 0x1d8 is 472, giving 2131755480. Then 0x1d9 to 0x1dc are skipped before 0x1dd.
   */
  public static int string_7f1001d8 = 2131755480;

  public static int string_7f1001dd = 2131755485;

  public static int string_7f1001de = 2131755486;

  /**
   * This field ends the run from 0x1dd to 0x1df. 0x1df is 479, giving 2131755487.
   */
  public static int string_7f1001df = 2131755487;

 /** 
 * <br>
 * <b>Value:</b> 2131755491
 */
  public static int string_7f1001e3 = 2131755491;

 /** 
 * <br>
 * <b>Value:</b> 2131755492
 */
  public static int string_7f1001e4 = 2131755492;

 /** 
 * <br>
 * <b>Value:</b> 2131755649
 */
  public static int string_7f100281 = 2131755649;

 /** 
 * <br>
 * <b>Value:</b> 2131755650
 */
  public static int string_7f100282 = 2131755650;

 /** 
 * <br>
 * <b>Value:</b> 2131755651
 */
  public static int string_7f100283 = 2131755651;

  // Read by the settings shell (app.base).
  public static int navigationBack = com.oplus.aicallassis.R.string.navigation_back;
}
