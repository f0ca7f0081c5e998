// Stand-in for the account SDK's error codes (the SDK is not available here).
package com.platform.usercenter.account.ams.ipc;

public enum ResponseEnum {
    ERROR_NOT_LOGIN(-1001, "not signed in"),
    ERROR_UNKNOWN_CLIENT_ERROR(-1002, "unknown client error"),
    ERROR_GET_OP_AGENT_ERROR(-1003, "get op agent error");

    private final int code;
    private final String remark;

    ResponseEnum(int code, String remark) {
        this.code = code;
        this.remark = remark;
    }

    public int getCode() {
        return code;
    }

    public String getRemark() {
        return remark;
    }
}
