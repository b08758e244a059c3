package lib.frame.module.http;

/**
 * The form fields of a request that HttpHelper posts.
 */
public class RequestParams extends com.loopj.android.http.RequestParams {
}
