// Stand-in for the RxTool utility library: a plain toast on the context given to RxTool.init.
package com.vondear.rxtool.view;

import android.widget.Toast;

import com.vondear.rxtool.RxTool;

public class RxToast {

    public static void showToast(String str) {
        Toast.makeText(RxTool.getContext(), str, Toast.LENGTH_SHORT).show();
    }
}
