/*
 * Builds an indeterminate progress dialog with the given theme, using a default loading text when
 * message is null; the caller must show it.
 */
package com.lorrabex.scan.custom;

import android.app.ProgressDialog;
import android.content.Context;

public class MyAlertDialog {
    public static ProgressDialog progressDialog(Context context, int theme, String message) {
        ProgressDialog dialog = new ProgressDialog(context, theme);
        dialog.setIndeterminate(true);
        dialog.setMessage(message == null ? "加载中..." : message);
        return dialog;
    }
}
