package lib.frame.module.http;

/**
 * The one setting that points the app's remote addresses at the replacement servers on this
 * machine: the system property below ("http://127.0.0.1:port"). Unset, every address stands as
 * the code writes it.
 */
public class ServerAddress {
    public static final String PROPERTY = "beltetix.server";

    /**
     * url with its scheme, host and port replaced by the setting's address when it is set.
     */
    public static String of(String url) {
        // Read on every call, so a change to the property applies to the next address.
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int host = url.indexOf("://");
        if (host < 0) {
            return url;
        }
        int path = host + 3;
        while (path < url.length() && "/?#".indexOf(url.charAt(path)) < 0) {
            path++;
        }
        return server + url.substring(path);
    }
}
