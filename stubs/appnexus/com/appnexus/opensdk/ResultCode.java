// Stand-in for the AppNexus (Xandr) Mobile SDK, which no registry serves: every request ends in "unable to fill".
package com.appnexus.opensdk;

public final class ResultCode {
    public static final ResultCode UNABLE_TO_FILL = new ResultCode(2, "Unable to fill");

    private final int code;
    private final String message;

    private ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
