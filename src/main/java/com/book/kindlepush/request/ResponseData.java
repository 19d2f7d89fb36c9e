package com.book.kindlepush.request;

/**
 * Result of one executed request as OkHttpExecutor fills it. Until set, successful is false, code
 * is 0 and result is null. A failed I/O call leaves code and result that way.
 */
public class ResponseData {

    private boolean successful;
    private String result;
    private int code;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "MyResponse{" +
                "isSuccessful=" + successful +
                ", result='" + result + '\'' +
                ", code=" + code +
                '}';
    }
}
