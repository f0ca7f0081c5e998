/*
 * Checked exception carrying one ErrorCode; callers read the code, and both getMessage and
 * toString print only its name.
 */
package com.oplus.vd.record;

public class VDException extends Exception {
    private final ErrorCode mCode;

    public enum ErrorCode {
        FAILURE_UNKNOWN, FAILURE_NO_PERMISSION, FAILURE_DUPLICATE_REQUEST,
        FAILURE_CONFLICT, FAILURE_BINDER_DIED,
        FAILURE_SHARED_MEMORY,
    }

    public VDException(ErrorCode code) {
        mCode = code;
    }

    /**
     * Maps the integer codes in Constants to an ErrorCode, and any other value becomes
     * FAILURE_UNKNOWN, so FAILURE_BINDER_DIED and FAILURE_SHARED_MEMORY are only reached through
     * the other constructor.
     */
    public VDException(int code) {
        switch (code) {
            case Constants.FAILURE_NO_PERMISSION:
                mCode = ErrorCode.FAILURE_NO_PERMISSION;
                break;
            case Constants.FAILURE_DUPLICATE_REQUEST:
                mCode = ErrorCode.FAILURE_DUPLICATE_REQUEST;
                break;
            case Constants.FAILURE_CONFLICT:
                mCode = ErrorCode.FAILURE_CONFLICT;
                break;
            default:
                mCode = ErrorCode.FAILURE_UNKNOWN;
                break;
        }
    }

    public ErrorCode getCode() {
        return mCode;
    }

    @Override
    public String getMessage() {
        return "VDException: " + mCode.name();
    }

    @Override
    public String toString() {
        return "VDException: " + mCode.name();
    }
}
