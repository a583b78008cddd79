package com.ironsource.mediationsdk.logger;

/**
 * Stand-in for the IronSource error.
 */
public class IronSourceError {
    /**
     * Readable only through toString here; the real class has getErrorCode and getErrorMessage.
     */
    private final int code;
    private final String message;

    public IronSourceError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "errorCode:" + code + ", errorMessage:" + message;
    }
}
