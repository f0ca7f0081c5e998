/*
 * Exposes dimension resource identifiers as public static int fields of an abstract class, so code
 * reads them as DimenRes.name without making an instance. Most fields hold a literal number, and
 * the hexadecimal suffix of the name spells that same number: in dimen_7f070058, 0x7f070058 is
 * 2131165272. The last four fields instead copy their values from the app's generated R class
 * while DimenRes is initialized. Nothing in the class computes, checks or changes a value after
 * initialization.
 */
package app.resources;

/**
 * Every field here is public static and none is final, so none is a compile-time constant. Readers
 * fetch the value at run time instead of having the number inlined into their own code, and no
 * field can serve as a switch case label.
 */
public abstract class DimenRes
{
 /** 
 * <br>
 * <b>Value:</b> 2131165272
 */
  public static int dimen_7f070058 = 2131165272;

 /** 
 * <br>
 * <b>Value:</b> 2131165274
 */
  public static int dimen_7f07005a = 2131165274;

 /** 
 * <br>
 * <b>Value:</b> 2131165275
 */
  public static int dimen_7f07005b = 2131165275;

 /** 
 * <br>
 * <b>Value:</b> 2131165292
 */
  public static int dimen_7f07006c = 2131165292;

 /** 
 * <br>
 * <b>Value:</b> 2131165297
 */
  public static int dimen_7f070071 = 2131165297;

 /** 
 * <br>
 * <b>Value:</b> 2131165298
 */
  public static int dimen_7f070072 = 2131165298;

 /** 
 * <br>
 * <b>Value:</b> 2131165328
 */
  public static int dimen_7f070090 = 2131165328;

 /** 
 * <br>
 * <b>Value:</b> 2131165348
 */
  public static int dimen_7f0700a4 = 2131165348;

 /** 
 * <br>
 * <b>Value:</b> 2131165349
 */
  public static int dimen_7f0700a5 = 2131165349;

 /** 
 * <br>
 * <b>Value:</b> 2131165351
 */
  public static int dimen_7f0700a7 = 2131165351;

 /** 
 * <br>
 * <b>Value:</b> 2131165352
 */
  public static int dimen_7f0700a8 = 2131165352;

 /** 
 * <br>
 * <b>Value:</b> 2131165354
 */
  public static int dimen_7f0700aa = 2131165354;

 /** 
 * <br>
 * <b>Value:</b> 2131165359
 */
  public static int dimen_7f0700af = 2131165359;

 /** 
 * <br>
 * <b>Value:</b> 2131165361
 */
  public static int dimen_7f0700b1 = 2131165361;

 /** 
 * <br>
 * <b>Value:</b> 2131165363
 */
  public static int dimen_7f0700b3 = 2131165363;

 /** 
 * <br>
 * <b>Value:</b> 2131165365
 */
  public static int dimen_7f0700b5 = 2131165365;

 /** 
 * <br>
 * <b>Value:</b> 2131165366
 */
  public static int dimen_7f0700b6 = 2131165366;

 /** 
 * <br>
 * <b>Value:</b> 2131165368
 */
  public static int dimen_7f0700b8 = 2131165368;

 /** 
 * <br>
 * <b>Value:</b> 2131165370
 */
  public static int dimen_7f0700ba = 2131165370;

 /** 
 * <br>
 * <b>Value:</b> 2131165375
 */
  public static int dimen_7f0700bf = 2131165375;

 /** 
 * <br>
 * <b>Value:</b> 2131165376
 */
  public static int dimen_7f0700c0 = 2131165376;

 /** 
 * <br>
 * <b>Value:</b> 2131165377
 */
  public static int dimen_7f0700c1 = 2131165377;

 /** 
 * <br>
 * <b>Value:</b> 2131165379
 */
  public static int dimen_7f0700c3 = 2131165379;

 /** 
 * <br>
 * <b>Value:</b> 2131165380
 */
  public static int dimen_7f0700c4 = 2131165380;

 /** 
 * <br>
 * <b>Value:</b> 2131165382
 */
  public static int dimen_7f0700c6 = 2131165382;

 /** 
 * <br>
 * <b>Value:</b> 2131165385
 */
  public static int dimen_7f0700c9 = 2131165385;

 /** 
 * <br>
 * <b>Value:</b> 2131165388
 */
  public static int dimen_7f0700cc = 2131165388;

 /** 
 * <br>
 * <b>Value:</b> 2131165396
 */
  public static int dimen_7f0700d4 = 2131165396;

 /** 
 * <br>
 * <b>Value:</b> 2131165397
 */
  public static int dimen_7f0700d5 = 2131165397;

 /** 
 * <br>
 * <b>Value:</b> 2131165400
 */
  public static int dimen_7f0700d8 = 2131165400;

 /** 
 * <br>
 * <b>Value:</b> 2131165401
 */
  public static int dimen_7f0700d9 = 2131165401;

 /** 
 * <br>
 * <b>Value:</b> 2131165404
 */
  public static int dimen_7f0700dc = 2131165404;

 /** 
 * <br>
 * <b>Value:</b> 2131165414
 */
  public static int dimen_7f0700e6 = 2131165414;

 /** 
 * <br>
 * <b>Value:</b> 2131165415
 */
  public static int dimen_7f0700e7 = 2131165415;

 /** 
 * <br>
 * <b>Value:</b> 2131165416
 */
  public static int dimen_7f0700e8 = 2131165416;

 /** 
 * <br>
 * <b>Value:</b> 2131165417
 */
  public static int dimen_7f0700e9 = 2131165417;

 /** 
 * <br>
 * <b>Value:</b> 2131165418
 */
  public static int dimen_7f0700ea = 2131165418;

 /** 
 * <br>
 * <b>Value:</b> 2131165419
 */
  public static int dimen_7f0700eb = 2131165419;

  /**
   * From here on the fields carry no Javadoc value note, so the number appears only in the
   * initializer. The entry part jumps from 0xeb above to 0xf5, so entries 0xec through 0xf4 have
   * no field in this class. Check: 0x7f070000 is 2131165184, and 0xf5 is 245, giving 2131165429.
   */
  public static int dimen_7f0700f5 = 2131165429;

  /**
   * The entries 0xf5 through 0xfc are consecutive, so each value here is the one above plus one;
   * 0xf6 gives 2131165184 + 246 = 2131165430.
   */
  public static int dimen_7f0700f6 = 2131165430;

  public static int dimen_7f0700f7 = 2131165431;

  public static int dimen_7f0700f8 = 2131165432;

  public static int dimen_7f0700f9 = 2131165433;

  public static int dimen_7f0700fa = 2131165434;

  /**
   * Name and value agree only while the decimal initializer equals the suffix read as hexadecimal.
   * For example, 0xfb is 251, and 2131165184 + 251 = 2131165435, as written. A field added by hand
   * must keep that match, or its name will point at a different entry than its value.
   */
  public static int dimen_7f0700fb = 2131165435;

  public static int dimen_7f0700fc = 2131165436;

  /**
   * Another gap follows: after 0xfc the next entry is 0x10e, 18 higher. 0x10e is 270, so the value
   * is 2131165184 + 270 = 2131165454.
   */
  public static int dimen_7f07010e = 2131165454;

  public static int dimen_7f07010f = 2131165455;

  public static int dimen_7f070111 = 2131165457;

  public static int dimen_7f070112 = 2131165458;

  public static int dimen_7f070113 = 2131165459;

  public static int dimen_7f070114 = 2131165460;

  public static int dimen_7f070115 = 2131165461;

  public static int dimen_7f070116 = 2131165462;

  public static int dimen_7f070117 = 2131165463;

  public static int dimen_7f070118 = 2131165464;

  public static int dimen_7f070119 = 2131165465;

  /**
   * 0x11f follows 0x119, so the five entries 0x11a to 0x11e are skipped. 0x11f is 287, giving
   * 2131165471.
   */
  public static int dimen_7f07011f = 2131165471;

  public static int dimen_7f070120 = 2131165472;

  public static int dimen_7f070121 = 2131165473;

  public static int dimen_7f070123 = 2131165475;

  public static int dimen_7f070124 = 2131165476;

  public static int dimen_7f070126 = 2131165478;

  /**
   * The list keeps climbing in small steps with holes, here from 0x126 to 0x12c. 0x12c is 300, and
   * 2131165184 + 300 = 2131165484.
   */
  public static int dimen_7f07012c = 2131165484;

  public static int dimen_7f07012d = 2131165485;

  public static int dimen_7f07012e = 2131165486;

  public static int dimen_7f070136 = 2131165494;

  public static int dimen_7f070137 = 2131165495;

  public static int dimen_7f070138 = 2131165496;

  public static int dimen_7f070139 = 2131165497;

  public static int dimen_7f07013a = 2131165498;

  public static int dimen_7f07013b = 2131165499;

  /**
   * 0x140 is 320, so the value is 2131165504. The entries 0x13c to 0x13f between this field and
   * the one above have no field.
   */
  public static int dimen_7f070140 = 2131165504;

  public static int dimen_7f070142 = 2131165506;

  public static int dimen_7f070143 = 2131165507;

  public static int dimen_7f070145 = 2131165509;

  public static int dimen_7f07014e = 2131165518;

  /**
   * 0x15b is 347, so the value is 2131165531. It sits alone between 0x14e above and 0x15f below.
   */
  public static int dimen_7f07015b = 2131165531;

  public static int dimen_7f07015f = 2131165535;

  public static int dimen_7f070163 = 2131165539;

  public static int dimen_7f070164 = 2131165540;

  public static int dimen_7f070165 = 2131165541;

  public static int dimen_7f070167 = 2131165543;

  public static int dimen_7f070168 = 2131165544;

  public static int dimen_7f070169 = 2131165545;

  public static int dimen_7f07016a = 2131165546;

  public static int dimen_7f07016b = 2131165547;

  public static int dimen_7f07016c = 2131165548;

  public static int dimen_7f07016d = 2131165549;

  public static int dimen_7f07016e = 2131165550;

  /**
   * This line falls inside the run from 0x167 to 0x17d, where each field is one above the last.
   * 0x16f is 367, giving 2131165551.
   */
  public static int dimen_7f07016f = 2131165551;

  public static int dimen_7f070170 = 2131165552;

  public static int dimen_7f070171 = 2131165553;

  public static int dimen_7f070172 = 2131165554;

  public static int dimen_7f070173 = 2131165555;

  public static int dimen_7f070174 = 2131165556;

  public static int dimen_7f070175 = 2131165557;

  public static int dimen_7f070176 = 2131165558;

  public static int dimen_7f070177 = 2131165559;

  public static int dimen_7f070178 = 2131165560;

  public static int dimen_7f070179 = 2131165561;

  public static int dimen_7f07017a = 2131165562;

  public static int dimen_7f07017b = 2131165563;

  public static int dimen_7f07017c = 2131165564;

  public static int dimen_7f07017d = 2131165565;

  /**
   * 0x17e is skipped inside this run, so the value jumps by two, from 2131165565 to 2131165567
   * (0x17f is 383).
   */
  public static int dimen_7f07017f = 2131165567;

  public static int dimen_7f070180 = 2131165568;

  public static int dimen_7f070181 = 2131165569;

  public static int dimen_7f070182 = 2131165570;

  public static int dimen_7f070183 = 2131165571;

  /**
   * A large jump follows, from 0x183 to 0x212, 143 entries higher. 0x212 is 530, so the value is
   * 2131165184 + 530 = 2131165714.
   */
  public static int dimen_7f070212 = 2131165714;

  public static int dimen_7f070216 = 2131165718;

  public static int dimen_7f070218 = 2131165720;

  public static int dimen_7f070225 = 2131165733;

  public static int dimen_7f070226 = 2131165734;

  public static int dimen_7f070228 = 2131165736;

  public static int dimen_7f07022c = 2131165740;

  public static int dimen_7f070236 = 2131165750;

  public static int dimen_7f070237 = 2131165751;

  public static int dimen_7f070238 = 2131165752;

  public static int dimen_7f070239 = 2131165753;

  public static int dimen_7f07023a = 2131165754;

  public static int dimen_7f07023e = 2131165758;

  public static int dimen_7f07023f = 2131165759;

  /**
   * 0x284 is 644, so the value is 2131165828. It is 69 entries past 0x23f above, and the next
   * field, 0x290, is 12 further on.
   */
  public static int dimen_7f070284 = 2131165828;

  public static int dimen_7f070290 = 2131165840;

  public static int dimen_7f0702ad = 2131165869;

  public static int dimen_7f0702ae = 2131165870;

  public static int dimen_7f0702b0 = 2131165872;

  public static int dimen_7f0702b1 = 2131165873;

  public static int dimen_7f0702b2 = 2131165874;

  public static int dimen_7f0702b3 = 2131165875;

  public static int dimen_7f0702b4 = 2131165876;

  public static int dimen_7f0702b5 = 2131165877;

  /**
   * This field restarts the run after 0x2b6 and 0x2b7 are skipped. 0x2b8 is 696, giving
   * 2131165880, and the fields continue one by one up to 0x2c3.
   */
  public static int dimen_7f0702b8 = 2131165880;

  public static int dimen_7f0702b9 = 2131165881;

  public static int dimen_7f0702ba = 2131165882;

  public static int dimen_7f0702bb = 2131165883;

  public static int dimen_7f0702bc = 2131165884;

  public static int dimen_7f0702bd = 2131165885;

  public static int dimen_7f0702be = 2131165886;

  public static int dimen_7f0702bf = 2131165887;

  public static int dimen_7f0702c0 = 2131165888;

  public static int dimen_7f0702c1 = 2131165889;

  public static int dimen_7f0702c2 = 2131165890;

  public static int dimen_7f0702c3 = 2131165891;

  public static int dimen_7f0702c8 = 2131165896;

  public static int dimen_7f0702c9 = 2131165897;

  public static int dimen_7f0702ca = 2131165898;

  public static int dimen_7f0702cb = 2131165899;

  public static int dimen_7f0702d0 = 2131165904;

  public static int dimen_7f0702d4 = 2131165908;

  public static int dimen_7f0702d7 = 2131165911;

  public static int dimen_7f0702d8 = 2131165912;

  public static int dimen_7f0702d9 = 2131165913;

  public static int dimen_7f0702da = 2131165914;

  /**
   * 0x2ec is 748, so the value is 2131165932. The entries from 0x2db to 0x2eb have no field here.
   */
  public static int dimen_7f0702ec = 2131165932;

  public static int dimen_7f0702ed = 2131165933;

  public static int dimen_7f0702f2 = 2131165938;

  public static int dimen_7f0702f4 = 2131165940;

  public static int dimen_7f0702f5 = 2131165941;

  public static int dimen_7f0702f8 = 2131165944;

  public static int dimen_7f0702fa = 2131165946;

  public static int dimen_7f0702fd = 2131165949;

  public static int dimen_7f0702fe = 2131165950;

  public static int dimen_7f0702ff = 2131165951;

  public static int dimen_7f070300 = 2131165952;

  public static int dimen_7f070303 = 2131165955;

  public static int dimen_7f070308 = 2131165960;

  public static int dimen_7f07030f = 2131165967;

  public static int dimen_7f07031b = 2131165979;

  public static int dimen_7f07031c = 2131165980;

  public static int dimen_7f07031f = 2131165983;

  public static int dimen_7f070320 = 2131165984;

  public static int dimen_7f070327 = 2131165991;

  public static int dimen_7f070328 = 2131165992;

  public static int dimen_7f070329 = 2131165993;

  public static int dimen_7f07032a = 2131165994;

  public static int dimen_7f07032c = 2131165996;

  public static int dimen_7f07032d = 2131165997;

  public static int dimen_7f07032f = 2131165999;

  public static int dimen_7f070330 = 2131166000;

  public static int dimen_7f070331 = 2131166001;

  public static int dimen_7f070332 = 2131166002;

  public static int dimen_7f070334 = 2131166004;

  public static int dimen_7f070342 = 2131166018;

  public static int dimen_7f070343 = 2131166019;

  public static int dimen_7f070346 = 2131166022;

  public static int dimen_7f070347 = 2131166023;

  public static int dimen_7f070349 = 2131166025;

  public static int dimen_7f07034a = 2131166026;

  public static int dimen_7f07034b = 2131166027;

  public static int dimen_7f07034d = 2131166029;

  public static int dimen_7f070350 = 2131166032;

  /**
   * 0x377 is 887, giving 2131166071. It lies 39 entries past 0x350 above.
   */
  public static int dimen_7f070377 = 2131166071;

  public static int dimen_7f070378 = 2131166072;

  /**
   * 0x3cf is 975, so the value is 2131166159. The whole stretch 0x379 to 0x3ce is absent.
   */
  public static int dimen_7f0703cf = 2131166159;

  public static int dimen_7f0703d0 = 2131166160;

  public static int dimen_7f0703d1 = 2131166161;

  public static int dimen_7f0703d3 = 2131166163;

  public static int dimen_7f0703d5 = 2131166165;

  public static int dimen_7f0703d9 = 2131166169;

  public static int dimen_7f0703da = 2131166170;

  public static int dimen_7f0703df = 2131166175;

  public static int dimen_7f0703e0 = 2131166176;

  public static int dimen_7f0703e2 = 2131166178;

  public static int dimen_7f0703e3 = 2131166179;

  public static int dimen_7f0703e9 = 2131166185;

  public static int dimen_7f0703ea = 2131166186;

  public static int dimen_7f0703ef = 2131166191;

  public static int dimen_7f0703f3 = 2131166195;

  public static int dimen_7f0703f4 = 2131166196;

  public static int dimen_7f0703f5 = 2131166197;

  public static int dimen_7f0703f6 = 2131166198;

  public static int dimen_7f0703f7 = 2131166199;

  public static int dimen_7f0703fa = 2131166202;

  public static int dimen_7f0703fb = 2131166203;

  public static int dimen_7f0703fc = 2131166204;

  public static int dimen_7f0703fd = 2131166205;

  /**
   * 0x432 is 1074, giving 2131166258, after a gap of 52 entries from 0x3fd.
   */
  public static int dimen_7f070432 = 2131166258;

  public static int dimen_7f070439 = 2131166265;

  /**
   * This line opens the longest unbroken run in the class: 34 fields from 0x440 (2131166272)
   * through 0x461 (2131166305), each exactly one above the last.
   */
  public static int dimen_7f070440 = 2131166272;

  public static int dimen_7f070441 = 2131166273;

  public static int dimen_7f070442 = 2131166274;

  public static int dimen_7f070443 = 2131166275;

  public static int dimen_7f070444 = 2131166276;

  public static int dimen_7f070445 = 2131166277;

  public static int dimen_7f070446 = 2131166278;

  public static int dimen_7f070447 = 2131166279;

  public static int dimen_7f070448 = 2131166280;

  public static int dimen_7f070449 = 2131166281;

  public static int dimen_7f07044a = 2131166282;

  public static int dimen_7f07044b = 2131166283;

  public static int dimen_7f07044c = 2131166284;

  public static int dimen_7f07044d = 2131166285;

  public static int dimen_7f07044e = 2131166286;

  public static int dimen_7f07044f = 2131166287;

  public static int dimen_7f070450 = 2131166288;

  public static int dimen_7f070451 = 2131166289;

  public static int dimen_7f070452 = 2131166290;

  public static int dimen_7f070453 = 2131166291;

  public static int dimen_7f070454 = 2131166292;

  public static int dimen_7f070455 = 2131166293;

  public static int dimen_7f070456 = 2131166294;

  public static int dimen_7f070457 = 2131166295;

  public static int dimen_7f070458 = 2131166296;

  public static int dimen_7f070459 = 2131166297;

  public static int dimen_7f07045a = 2131166298;

  public static int dimen_7f07045b = 2131166299;

  public static int dimen_7f07045c = 2131166300;

  public static int dimen_7f07045d = 2131166301;

  public static int dimen_7f07045e = 2131166302;

  public static int dimen_7f07045f = 2131166303;

  public static int dimen_7f070460 = 2131166304;

  public static int dimen_7f070461 = 2131166305;

  public static int dimen_7f070465 = 2131166309;

  public static int dimen_7f07046a = 2131166314;

  public static int dimen_7f07046b = 2131166315;

  public static int dimen_7f07046c = 2131166316;

  public static int dimen_7f07046d = 2131166317;

  public static int dimen_7f070471 = 2131166321;

  public static int dimen_7f070472 = 2131166322;

  public static int dimen_7f070474 = 2131166324;

  public static int dimen_7f07047b = 2131166331;

  public static int dimen_7f07047c = 2131166332;

  public static int dimen_7f070488 = 2131166344;

  public static int dimen_7f07048a = 2131166346;

  public static int dimen_7f07048b = 2131166347;

  public static int dimen_7f07048f = 2131166351;

  /**
   * Another unbroken run starts here, 23 fields from 0x4a6 (1190, giving 2131166374) through 0x4bc
   * (2131166396).
   */
  public static int dimen_7f0704a6 = 2131166374;

  public static int dimen_7f0704a7 = 2131166375;

  public static int dimen_7f0704a8 = 2131166376;

  public static int dimen_7f0704a9 = 2131166377;

  public static int dimen_7f0704aa = 2131166378;

  public static int dimen_7f0704ab = 2131166379;

  public static int dimen_7f0704ac = 2131166380;

  public static int dimen_7f0704ad = 2131166381;

  public static int dimen_7f0704ae = 2131166382;

  public static int dimen_7f0704af = 2131166383;

  public static int dimen_7f0704b0 = 2131166384;

  public static int dimen_7f0704b1 = 2131166385;

  public static int dimen_7f0704b2 = 2131166386;

  public static int dimen_7f0704b3 = 2131166387;

  public static int dimen_7f0704b4 = 2131166388;

  public static int dimen_7f0704b5 = 2131166389;

  public static int dimen_7f0704b6 = 2131166390;

  public static int dimen_7f0704b7 = 2131166391;

  public static int dimen_7f0704b8 = 2131166392;

  public static int dimen_7f0704b9 = 2131166393;

  public static int dimen_7f0704ba = 2131166394;

  public static int dimen_7f0704bb = 2131166395;

  public static int dimen_7f0704bc = 2131166396;

  public static int dimen_7f0704cc = 2131166412;

  public static int dimen_7f0704cd = 2131166413;

  public static int dimen_7f0704e0 = 2131166432;

  public static int dimen_7f0704e1 = 2131166433;

  public static int dimen_7f0704e2 = 2131166434;

  /**
   * 0x51f is 1311, so the value is 2131166495. The following run, 0x529 to 0x534, continues one by
   * one.
   */
  public static int dimen_7f07051f = 2131166495;

  public static int dimen_7f070529 = 2131166505;

  public static int dimen_7f07052a = 2131166506;

  public static int dimen_7f07052b = 2131166507;

  public static int dimen_7f07052c = 2131166508;

  public static int dimen_7f07052d = 2131166509;

  public static int dimen_7f07052e = 2131166510;

  public static int dimen_7f07052f = 2131166511;

  public static int dimen_7f070530 = 2131166512;

  public static int dimen_7f070531 = 2131166513;

  public static int dimen_7f070532 = 2131166514;

  public static int dimen_7f070533 = 2131166515;

  public static int dimen_7f070534 = 2131166516;

  public static int dimen_7f070554 = 2131166548;

  public static int dimen_7f070555 = 2131166549;

  public static int dimen_7f070556 = 2131166550;

  public static int dimen_7f070557 = 2131166551;

  public static int dimen_7f070558 = 2131166552;

  public static int dimen_7f070563 = 2131166563;

  /**
   * 0x579 is 1401, giving 2131166585. The next run skips 0x580, 0x588 and 0x589, so the values
   * step by two at those points.
   */
  public static int dimen_7f070579 = 2131166585;

  public static int dimen_7f07057a = 2131166586;

  public static int dimen_7f07057b = 2131166587;

  public static int dimen_7f07057c = 2131166588;

  public static int dimen_7f07057d = 2131166589;

  public static int dimen_7f07057e = 2131166590;

  public static int dimen_7f07057f = 2131166591;

  public static int dimen_7f070581 = 2131166593;

  public static int dimen_7f070582 = 2131166594;

  public static int dimen_7f070583 = 2131166595;

  public static int dimen_7f070584 = 2131166596;

  public static int dimen_7f070585 = 2131166597;

  public static int dimen_7f070586 = 2131166598;

  public static int dimen_7f070587 = 2131166599;

  public static int dimen_7f07058a = 2131166602;

  public static int dimen_7f07058b = 2131166603;

  public static int dimen_7f07058c = 2131166604;

  public static int dimen_7f07058e = 2131166606;

  /**
   * 0x5cd is 1485, giving 2131166669. It lies 63 entries past 0x58e, and 0x5d4 follows it 7
   * entries on.
   */
  public static int dimen_7f0705cd = 2131166669;

  public static int dimen_7f0705d4 = 2131166676;

  public static int dimen_7f070616 = 2131166742;

  public static int dimen_7f070618 = 2131166744;

  public static int dimen_7f07061a = 2131166746;

  public static int dimen_7f07061b = 2131166747;

  public static int dimen_7f07061c = 2131166748;

  public static int dimen_7f070624 = 2131166756;

  /**
   * The widest jump in the list: from 0x624 to 0x8ba, 662 entries. 0x8ba is 2234, and 2131165184 +
   * 2234 = 2131167418.
   */
  public static int dimen_7f0708ba = 2131167418;

  public static int dimen_7f0708f5 = 2131167477;

  public static int dimen_7f070913 = 2131167507;

  public static int dimen_7f07094c = 2131167564;

  public static int dimen_7f07094d = 2131167565;

  public static int dimen_7f07094f = 2131167567;

  public static int dimen_7f070950 = 2131167568;

  public static int dimen_7f070951 = 2131167569;

  public static int dimen_7f070952 = 2131167570;

  public static int dimen_7f070953 = 2131167571;

  public static int dimen_7f070964 = 2131167588;

  public static int dimen_7f070965 = 2131167589;

  /**
   * The final run begins at 0x96f (2415, giving 2131167599). Inside it, 0x976, 0x977 and 0x97a are
   * skipped, so the values jump at 897 and 901.
   */
  public static int dimen_7f07096f = 2131167599;

  public static int dimen_7f070970 = 2131167600;

  public static int dimen_7f070971 = 2131167601;

  public static int dimen_7f070972 = 2131167602;

  public static int dimen_7f070973 = 2131167603;

  public static int dimen_7f070974 = 2131167604;

  public static int dimen_7f070975 = 2131167605;

  public static int dimen_7f070978 = 2131167608;

  public static int dimen_7f070979 = 2131167609;

  public static int dimen_7f07097b = 2131167611;

  public static int dimen_7f07097c = 2131167612;

  public static int dimen_7f07097d = 2131167613;

  public static int dimen_7f07097e = 2131167614;

  public static int dimen_7f07097f = 2131167615;

  public static int dimen_7f070980 = 2131167616;

  public static int dimen_7f070981 = 2131167617;

  public static int dimen_7f070982 = 2131167618;

  public static int dimen_7f070983 = 2131167619;

  public static int dimen_7f070984 = 2131167620;

  public static int dimen_7f070985 = 2131167621;

  public static int dimen_7f070986 = 2131167622;

  public static int dimen_7f070987 = 2131167623;

  public static int dimen_7f070988 = 2131167624;

  public static int dimen_7f070989 = 2131167625;

  public static int dimen_7f07098a = 2131167626;

  public static int dimen_7f07098b = 2131167627;

  /**
   * This is the highest literal in the class: 0x98c is 2444, and 2131165184 + 2444 = 2131167628.
   * It also ends the literal fields; the four fields below take their values from elsewhere.
   */
  public static int dimen_7f07098c = 2131167628;

  // Read by the settings shell (app.base).
  public static int listTopOffset = com.oplus.aicallassis.R.dimen.list_top_offset;
  /**
   * Like the field above it, this one holds no literal. It takes whatever value the generated R
   * class field has, so its number is set by that class and not written in DimenRes. Its name
   * carries no hexadecimal suffix to check against.
   */
  public static int listBottomOffset = com.oplus.aicallassis.R.dimen.list_bottom_offset;
  /**
   * Assigned during static initialization, in source order after the literal fields. A change to
   * how the R class defines this entry changes what readers of this field see.
   */
  public static int listBottomPadding = com.oplus.aicallassis.R.dimen.list_bottom_padding;
  /**
   * This is the last of the four R-derived fields. Like the others, it is public, static and not
   * final, so it can be read and also reassigned through DimenRes.bottomNavHeight.
   */
  public static int bottomNavHeight = com.oplus.aicallassis.R.dimen.bottom_nav_height;
}
