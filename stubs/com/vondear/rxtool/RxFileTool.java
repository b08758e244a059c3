// Stand-in for the RxTool utility library: file helpers.
package com.vondear.rxtool;

import java.io.File;

public class RxFileTool {

    public static boolean isFileExists(String filePath) {
        return filePath != null && new File(filePath).exists();
    }
}
