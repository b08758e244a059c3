/*
 * Builds and shows an AlertDialog with a title, message and negative and positive buttons in one
 * call, returning the shown dialog so the caller can dismiss it.
 */
package lib.frame.view.dlg;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A two-button system dialog.
 */
public class DlgSys {

    public static AlertDialog show(Context context, String title, String msg,
                                   String negText, DialogInterface.OnClickListener negListener,
                                   String posText, DialogInterface.OnClickListener posListener) {
        // A null listener leaves that button only closing the dialog.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(negText, negListener)
                .setPositiveButton(posText, posListener)
                .show();
    }
}
