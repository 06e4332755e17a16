package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC (com.iflytek.cloud): an engine error with its iFlytek error code.
 */
public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
