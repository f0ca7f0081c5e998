/*
 * Holds no members, and its private constructor prevents creating instances.
 */
package com.oplus.aicallassistant.translate.backup_restore;

public final class ResourceIds {

    private ResourceIds() {

    }

}
