// Stand-in for the RxTool utility library: time helpers.
package com.vondear.rxtool;

public class RxTimeTool {

    public static long getCurTimeMills() {
        return System.currentTimeMillis();
    }
}
