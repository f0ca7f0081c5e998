// Stand-in for the account SDK's constants (the SDK is not available here).
package com.platform.usercenter.common.constants;

public final class AcConstants {
    public static final String PACKAGE_NAME_OPS_ACCOUNT = "com.oplus.account.ops";

    private AcConstants() {
    }
}
