package com.lorrabex.scan.custom;

import android.app.ProgressDialog;
import android.content.Context;

public class MyAlertDialog {
    public static ProgressDialog progressDialog(Context context, int theme, String msg) {
        ProgressDialog dialog = new ProgressDialog(context, theme);
        dialog.setMessage(msg == null ? "加载中..." : msg);
        return dialog;
    }
}
