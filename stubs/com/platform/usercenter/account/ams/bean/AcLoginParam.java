// Stand-in for the account SDK's login parameters (the SDK is not available here).
package com.platform.usercenter.account.ams.bean;

public class AcLoginParam {
}
