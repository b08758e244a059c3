// Stand-in for the TuSDK camera SDK: an image known by its file path.
package org.lasque.tusdk.core.utils.sqllite;

public class ImageSqlInfo {

    public String path;
}
