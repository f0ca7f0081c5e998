/*
 * Binding resource ids, whose only entry, _all, has id zero.
 */
package com.oplus.aicallassistant.translate.backup_restore;

public class BR {
  public static final int _all = 0;
}
