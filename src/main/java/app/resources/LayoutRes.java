/*
 * Exposes layout resource identifiers as static int fields, as literals whose name suffix spells
 * the value in hexadecimal, plus three fields copied from the app's generated R class.
 */
package app.resources;

public abstract class LayoutRes
{
 /** 
 * <br>
 * <b>Value:</b> 2131492895
 */
  public static int layout_7f0c001f = 2131492895;

 /** 
 * <br>
 * <b>Value:</b> 2131492896
 */
  public static int layout_7f0c0020 = 2131492896;

 /** 
 * <br>
 * <b>Value:</b> 2131492955
 */
  public static int layout_7f0c005b = 2131492955;

 /** 
 * <br>
 * <b>Value:</b> 2131492957
 */
  public static int layout_7f0c005d = 2131492957;

 /** 
 * <br>
 * <b>Value:</b> 2131492958
 */
  public static int layout_7f0c005e = 2131492958;

 /** 
 * <br>
 * <b>Value:</b> 2131492965
 */
  public static int layout_7f0c0065 = 2131492965;

 /** 
 * <br>
 * <b>Value:</b> 2131492967
 */
  public static int layout_7f0c0067 = 2131492967;

 /** 
 * <br>
 * <b>Value:</b> 2131492973
 */
  public static int layout_7f0c006d = 2131492973;

 /** 
 * <br>
 * <b>Value:</b> 2131492986
 */
  public static int layout_7f0c007a = 2131492986;

 /** 
 * <br>
 * <b>Value:</b> 2131492987
 */
  public static int layout_7f0c007b = 2131492987;

 /** 
 * <br>
 * <b>Value:</b> 2131492988
 */
  public static int layout_7f0c007c = 2131492988;

 /** 
 * <br>
 * <b>Value:</b> 2131492989
 */
  public static int layout_7f0c007d = 2131492989;

 /** 
 * <br>
 * <b>Value:</b> 2131493039
 */
  public static int layout_7f0c00af = 2131493039;

  /**
   * Unlike most fields around it, this one has no Javadoc note. 0x7f0c0000 is 2131492864, and 0xb3
   * is 179, giving 2131493043.
   */
  public static int layout_7f0c00b3 = 2131493043;

  public static int layout_7f0c00b4 = 2131493044;

  public static int layout_7f0c00b6 = 2131493046;

  public static int layout_7f0c00ba = 2131493050;

 /** 
 * <br>
 * <b>Value:</b> 2131493055
 */
  public static int layout_7f0c00bf = 2131493055;

  // Read by the settings shell (app.base).
  public static int activityLayout = com.oplus.aicallassis.R.layout.activity_settings;
  /**
   * This field takes its value from the R class, like the field above it, rather than from a
   * literal.
   */
  public static int recyclerView = com.oplus.aicallassis.R.layout.preference_recycler_view;
  public static int htmlRecyclerView = com.oplus.aicallassis.R.layout.html_recycler_view;
}
