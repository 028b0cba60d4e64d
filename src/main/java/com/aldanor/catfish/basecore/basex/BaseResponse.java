/*
 * Generic envelope for server replies. RxHelper.handleResult reads the code, message and data from
 * it.
 */
package com.aldanor.catfish.basecore.basex;

/**
 * 服务端统一返回格式：code 为 0 表示成功，message 是提示信息，data 是数据
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        // Any nonzero code counts as failure; for example, code 1 gives false.
        return code == 0;
    }
}
