package lib.frame.module.http;

/**
 * The reply envelope of the content backend: {"code": 1, "message": "...", "results": ...}; code 1
 * is success.
 */
public class HttpResult<T> {
    /**
     * 1 means success; HttpHelper gives resultType 1 only for this value.
     */
    private int code;
    private String message;
    private T results;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResults() {
        return results;
    }
}
