package com.ironsource.mediationsdk.l1;

/**
 * Stand-in for the IronSource error.
 */
public class c_2 {
    private final int code;
    private final String message;

    public c_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "errorCode:" + code + ", errorMessage:" + message;
    }
}
