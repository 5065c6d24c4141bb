/*
 * Unchecked, so an Rx Func1.call can throw it without declaring it; it keeps the server's code and
 * msg, with msg also used as the exception message.
 */
package com.altatix.api.exception;

/**
 * 服务器返回的错误（code 不为 0）
 */
public class ServerException extends RuntimeException {

    private int code;
    private String msg;

    public ServerException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
