// Stand-in for the account SDK's keep-rule annotation (the SDK is not available here).
package com.platform.usercenter.basic.annotation;

public @interface Keep {
}
