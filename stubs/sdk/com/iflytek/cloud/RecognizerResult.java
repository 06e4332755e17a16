package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC (com.iflytek.cloud): one dictation result in iFlytek's JSON form.
 */
public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
