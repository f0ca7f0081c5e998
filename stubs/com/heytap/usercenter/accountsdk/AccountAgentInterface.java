// Stand-in for the legacy account agent's plug-in interface (that SDK is not available here).
package com.heytap.usercenter.accountsdk;

public interface AccountAgentInterface {
}
