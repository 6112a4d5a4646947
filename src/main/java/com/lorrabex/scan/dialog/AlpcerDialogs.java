package com.lorrabex.scan.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class AlpcerDialogs {
    public static AlertDialog showTipDialog(Context context, String title, String content, String button) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(content).setPositiveButton(button, null).show();
    }
}
