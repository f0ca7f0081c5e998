package com.oplus.aicallassistant.translate.backup_restore;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "ballPallDomesticAall";

  public static final int VERSION_CODE = 15006002;

  public static final String LIBRARY_PACKAGE_NAME = "com.oplus.aicallassistant.translate.backup_restore";

  public static final String FLAVOR_b = "ball";

  public static final String FLAVOR_product = "pall";

  public static final String FLAVOR_region = "domestic";

  public static final String FLAVOR_apilevel = "aall";
}
