/*
 * Exposes view ID resource identifiers as static int fields of an abstract class. Most fields hold
 * a literal whose name suffix spells the same number in hexadecimal, for example 0x7f09004a is
 * 2131296330. The last five fields copy their values from the app's generated R class when IdRes
 * is initialized.
 */
package app.resources;

/**
 * No field is final, so readers get each value at run time and cannot use one as a constant
 * expression such as a switch case label.
 */
public abstract class IdRes
{
  /**
   * 0x7f090000 is 2131296256, and 0x4a is 74, so the value is 2131296330. The next two fields
   * follow it one by one.
   */
  public static int id_7f09004a = 2131296330;

  public static int id_7f09004b = 2131296331;

  public static int id_7f09004c = 2131296332;

  public static int id_7f09005c = 2131296348;

  public static int id_7f09005d = 2131296349;

  public static int id_7f09005e = 2131296350;

  public static int id_7f09007b = 2131296379;

  public static int id_7f09007c = 2131296380;

  public static int id_7f09007d = 2131296381;

  public static int id_7f09007f = 2131296383;

  public static int id_7f090080 = 2131296384;

  public static int id_7f090081 = 2131296385;

  public static int id_7f090082 = 2131296386;

  public static int id_7f090083 = 2131296387;

  public static int id_7f090084 = 2131296388;

  public static int id_7f090093 = 2131296403;

  public static int id_7f090096 = 2131296406;

  public static int id_7f0900a4 = 2131296420;

  public static int id_7f0900a5 = 2131296421;

  public static int id_7f0900b0 = 2131296432;

  public static int id_7f0900b9 = 2131296441;

  public static int id_7f0900cc = 2131296460;

  public static int id_7f0900cd = 2131296461;

  public static int id_7f0900d3 = 2131296467;

  public static int id_7f0900d5 = 2131296469;

  public static int id_7f0900d6 = 2131296470;

  public static int id_7f0900db = 2131296475;

  public static int id_7f0900e0 = 2131296480;

  public static int id_7f0900e1 = 2131296481;

  public static int id_7f0900e2 = 2131296482;

  public static int id_7f0900ed = 2131296493;

  public static int id_7f0900ee = 2131296494;

  public static int id_7f0900f3 = 2131296499;

  public static int id_7f0900f4 = 2131296500;

  public static int id_7f0900f6 = 2131296502;

  public static int id_7f0900f7 = 2131296503;

  public static int id_7f0900f8 = 2131296504;

  public static int id_7f0900f9 = 2131296505;

  public static int id_7f09010e = 2131296526;

  public static int id_7f090111 = 2131296529;

  public static int id_7f090130 = 2131296560;

  /**
   * After 0x130 the list jumps 72 entries to 0x178, which is 376, giving 2131296632.
   */
  public static int id_7f090178 = 2131296632;

  public static int id_7f09017d = 2131296637;

  public static int id_7f09017f = 2131296639;

  public static int id_7f090186 = 2131296646;

  public static int id_7f0901a3 = 2131296675;

  public static int id_7f0901ae = 2131296686;

  public static int id_7f0901cb = 2131296715;

  public static int id_7f0901d1 = 2131296721;

  public static int id_7f090230 = 2131296816;

  public static int id_7f09023d = 2131296829;

  public static int id_7f090245 = 2131296837;

  public static int id_7f090246 = 2131296838;

  public static int id_7f090247 = 2131296839;

  public static int id_7f090248 = 2131296840;

  public static int id_7f090249 = 2131296841;

  public static int id_7f09024a = 2131296842;

  public static int id_7f09024c = 2131296844;

  public static int id_7f09024d = 2131296845;

  public static int id_7f090255 = 2131296853;

  public static int id_7f090258 = 2131296856;

  public static int id_7f09025a = 2131296858;

  public static int id_7f09025b = 2131296859;

  public static int id_7f090272 = 2131296882;

  public static int id_7f090280 = 2131296896;

  public static int id_7f090281 = 2131296897;

  public static int id_7f090284 = 2131296900;

  public static int id_7f090287 = 2131296903;

  public static int id_7f09028b = 2131296907;

  public static int id_7f09028f = 2131296911;

  public static int id_7f090291 = 2131296913;

  public static int id_7f090292 = 2131296914;

  public static int id_7f090294 = 2131296916;

  public static int id_7f0902a9 = 2131296937;

  public static int id_7f0902df = 2131296991;

  public static int id_7f0902e4 = 2131296996;

  public static int id_7f0902e5 = 2131296997;

  public static int id_7f0902e6 = 2131296998;

  public static int id_7f0902e7 = 2131296999;

  public static int id_7f090302 = 2131297026;

  public static int id_7f090305 = 2131297029;

  public static int id_7f090312 = 2131297042;

  public static int id_7f090314 = 2131297044;

  public static int id_7f090315 = 2131297045;

  public static int id_7f09031b = 2131297051;

  public static int id_7f090343 = 2131297091;

  public static int id_7f090345 = 2131297093;

  /**
   * This is the highest literal here: 0x347 is 839, and 2131296256 + 839 = 2131297095.
   */
  public static int id_7f090347 = 2131297095;

  // Read by the settings shell (app.base).
  public static int fragmentContainer = com.oplus.aicallassis.R.id.fragment_container;
  /**
   * Like the field above it, this takes the R class value instead of a literal, so no suffix check
   * applies. It is set during IdRes initialization, after the literal fields.
   */
  public static int coordinatorLayout = com.oplus.aicallassis.R.id.coordinator_layout;
  public static int toolbar = com.oplus.aicallassis.R.id.toolbar;
  public static int appBarLayout = com.oplus.aicallassis.R.id.app_bar_layout;
  public static int bottomSpace = com.oplus.aicallassis.R.id.bottom_space;
}
