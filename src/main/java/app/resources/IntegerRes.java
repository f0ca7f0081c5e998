package app.resources;

/**
 * This holder is abstract. Each suffix is its value in hex, with prefix 0x7f0a, and 0x7f0a0013 =
 * 2131361792 + 19 = 2131361811.
 */
public abstract class IntegerRes
{
 /** 
 * <br>
 * <b>Value:</b> 2131361811
 */
  public static int integer_7f0a0013 = 2131361811;

 /** 
 * <br>
 * <b>Value:</b> 2131361815
 */
  public static int integer_7f0a0017 = 2131361815;

 /** 
 * <br>
 * <b>Value:</b> 2131361816
 */
  public static int integer_7f0a0018 = 2131361816;

 /** 
 * <br>
 * <b>Value:</b> 2131361817
 */
  public static int integer_7f0a0019 = 2131361817;

 /** 
 * <br>
 * <b>Value:</b> 2131361818
 */
  public static int integer_7f0a001a = 2131361818;

 /** 
 * <br>
 * <b>Value:</b> 2131361819
 */
  public static int integer_7f0a001b = 2131361819;

 /** 
 * <br>
 * <b>Value:</b> 2131361827
 */
  public static int integer_7f0a0023 = 2131361827;

 /** 
 * <br>
 * <b>Value:</b> 2131361904
 */
  public static int integer_7f0a0070 = 2131361904;
}
