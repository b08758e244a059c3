// Stand-in for the TuSDK camera SDK: what a camera or editor component hands its delegate.
package org.lasque.tusdk.core;

import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;

public class TuSdkResult {

    public ImageSqlInfo imageSqlInfo;
}
