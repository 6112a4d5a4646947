/*
 * Builds pickers in a bottom sheet: each string array becomes a NumberPicker column, the columns
 * sit side by side in an inflated layout, and the callback receives selected positions, not
 * strings. showSinglePicker and showTriplePicker build columns plus a confirm Runnable that reads
 * them, then showPicker wires the buttons. showTipDialog is a separate one-button alert.
 */
package com.lorrabex.scan.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lorrabex.scan.R;

public class AlpcerDialogs {
    public interface PickerCallback {
        void onConfirm(int index);

        void onCancel();
    }

    public interface TriplePickerCallback {
        void onConfirm(int index1, int index2, int index3);

        void onCancel();
    }

    public static AlertDialog showTipDialog(Context context, String title, String content, String button) {
        // A null button listener means tapping the button only closes the alert.
        return new AlertDialog.Builder(context).setTitle(title).setMessage(content).setPositiveButton(button, null).show();
    }

    public static BottomSheetDialog showSinglePicker(Activity activity, String title, PickerCallback callback, String[] items) {
        NumberPicker picker = column(activity, items);
        // The lambda reads picker.getValue() only when confirm is tapped, so it reports the wheel
        // position at that moment.
        return showPicker(activity, title, () -> callback.onConfirm(picker.getValue()), callback::onCancel, picker);
    }

    public static BottomSheetDialog showTriplePicker(Activity activity, TriplePickerCallback callback,
                                                     String[] items1, String[] items2, String[] items3) {
        NumberPicker picker1 = column(activity, items1);
        NumberPicker picker2 = column(activity, items2);
        NumberPicker picker3 = column(activity, items3);
        return showPicker(activity, null, () -> callback.onConfirm(picker1.getValue(), picker2.getValue(), picker3.getValue()),
                callback::onCancel, picker1, picker2, picker3);
    }

    private static NumberPicker column(Activity activity, String[] items) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(0);
        // An empty array gives a maximum of -1, below the minimum of 0, so each array needs at
        // least one item; three items give values 0 to 2.
        picker.setMaxValue(items.length - 1);
        picker.setDisplayedValues(items);
        picker.setWrapSelectorWheel(false);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values are scrolled rather than typed.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private static BottomSheetDialog showPicker(Activity activity, String title, Runnable onConfirm, Runnable onCancel,
                                                NumberPicker... columns) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View view = View.inflate(activity, R.layout.dialog_picker, null);
        ((TextView) view.findViewById(R.id.tv_picker_title)).setText(title);
        LinearLayout row = view.findViewById(R.id.ll_picker_columns);
        for (NumberPicker column : columns) {
            // Zero width with weight 1 splits the row evenly, so three columns each get a third.
            row.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        view.findViewById(R.id.tv_picker_cancel).setOnClickListener(v -> dialog.cancel());
        view.findViewById(R.id.tv_picker_confirm).setOnClickListener(v -> {
            // dismiss, unlike cancel, does not fire the cancel listener, so confirming never also
            // calls onCancel.
            dialog.dismiss();
            onConfirm.run();
        });
        // Every cancellation, the cancel button as well as the back key, reaches onCancel through
        // this one listener.
        dialog.setOnCancelListener(d -> onCancel.run());
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }
}
