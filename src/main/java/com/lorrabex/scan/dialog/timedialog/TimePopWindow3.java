/*
 * Popup with year, month and optional day wheels whose listener receives the chosen date as
 * strings. Changing year or month recomputes the day range through fitDays, and setDate seeds the
 * wheels in an order that keeps the day in range. Confirm dismisses and reports; cancel only
 * reports.
 */
package com.lorrabex.scan.dialog.timedialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.lorrabex.scan.R;

import java.util.Calendar;

public class TimePopWindow3 extends PopupWindow {
    public interface OnBirthListener {
        void onClick(String year, String month, String day);

        void onCancel();
    }

    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private OnBirthListener mListener;

    public TimePopWindow3(Context context, boolean showDay) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_time, null));
        View view = getContentView();
        mYear = view.findViewById(R.id.np_year);
        mMonth = view.findViewById(R.id.np_month);
        mDay = view.findViewById(R.id.np_day);
        mYear.setMinValue(2000);
        mYear.setMaxValue(Calendar.getInstance().get(Calendar.YEAR));
        mMonth.setMinValue(1);
        mMonth.setMaxValue(12);
        // The day's upper bound is set only by fitDays, which runs on a year or month change or
        // from setDate.
        mDay.setMinValue(1);
        mDay.setVisibility(showDay ? View.VISIBLE : View.GONE);
        NumberPicker.OnValueChangeListener fitDays = (picker, oldValue, newValue) -> fitDays();
        mYear.setOnValueChangedListener(fitDays);
        mMonth.setOnValueChangedListener(fitDays);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                // Values are unpadded, so March 5 gives "3" and "5"; the day is reported even when
                // its column is hidden.
                mListener.onClick(String.valueOf(mYear.getValue()), String.valueOf(mMonth.getValue()), String.valueOf(mDay.getValue()));
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCancel();
            }
        });
    }

    private void fitDays() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, so month 2 becomes February; 2024 then gives 29 days and
        // 2023 gives 28.
        calendar.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        mDay.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setDate(int year, int month, int day) {
        mYear.setValue(year);
        mMonth.setValue(month);
        // setValue does not fire change listeners, so fitDays runs here, after the month and
        // before the day, so a day such as 31 meets this month's maximum rather than an old one.
        fitDays();
        mDay.setValue(day);
    }

    public void setBirthdayListener(OnBirthListener listener) {
        mListener = listener;
    }
}
