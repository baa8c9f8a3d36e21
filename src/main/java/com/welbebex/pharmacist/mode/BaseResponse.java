/*
 * Generic envelope that backend answers decode into: a success flag, a payload of type T and an
 * error message, read only through getters.
 */
package com.welbebex.pharmacist.mode;

/**
 * The backend's answer envelope: success flag, the result and the error message.
 */
public class BaseResponse<T> {

    private boolean success;
    private T result;
    private String errMsg;

    public boolean isSuccess() {
        return success;
    }

    public T getResult() {
        return result;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
