/*
 * Confirmation dialog whose positive button calls onFragmentOk on the host activity, which must
 * implement OnFragmentInteractionListener; the negative button only closes the dialog.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

public class ThetaTipFragment extends DialogFragment {
    public interface OnFragmentInteractionListener {
        void onFragmentOk();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("请离开相机视野后点击确定开始拍摄")
                .setPositiveButton("确定", (dialog, which) -> ((OnFragmentInteractionListener) getActivity()).onFragmentOk())
                .setNegativeButton("取消", null)
                .create();
    }
}
