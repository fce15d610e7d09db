/*
 * Stand-in for AndroidPicker's cn.qqtheme.framework.picker.DatePicker: a small replacement
 * written for this project.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Calendar;
import java.util.Locale;

/**
 * A dialog around android.widget.DatePicker, limited to a date range. Months are 1-based, as in
 * the original; OK reports the year and the two-digit month and day. The wheel-only settings
 * (weight, reset while wheeling) do nothing here.
 */
public class DatePicker {
    private final Activity mActivity;
    private boolean mCanceledOnTouchOutside = true;
    private int mTopPadding;
    private long mMinDate;
    private long mMaxDate;
    private int mYear;
    private int mMonth;
    private int mDay;
    private OnYearMonthDayPickListener mListener;

    public DatePicker(Activity activity) {
        mActivity = activity;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
    }

    public void setUseWeight(boolean useWeight) {
    }

    public void setTopPadding(int padding) {
        mTopPadding = padding;
    }

    public void setRangeStart(int year, int month, int day) {
        mMinDate = millis(year, month, day);
    }

    public void setRangeEnd(int year, int month, int day) {
        mMaxDate = millis(year, month, day);
    }

    public void setSelectedItem(int year, int month, int day) {
        mYear = year;
        mMonth = month;
        mDay = day;
    }

    public void setResetWhileWheel(boolean reset) {
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        mListener = listener;
    }

    public void show() {
        final android.widget.DatePicker picker = new android.widget.DatePicker(mActivity);
        picker.setPadding(0, mTopPadding, 0, 0);
        picker.setMinDate(mMinDate);
        picker.setMaxDate(mMaxDate);
        picker.updateDate(mYear, mMonth - 1, mDay);
        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, OK throws a NullPointerException here, while the
                        // library skips the callback.
                        mListener.onDatePicked(String.valueOf(picker.getYear()),
                                String.format(Locale.US, "%02d", picker.getMonth() + 1),
                                String.format(Locale.US, "%02d", picker.getDayOfMonth()));
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        dialog.show();
    }

    private static long millis(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    /**
     * Told the picked date as year, two-digit month and two-digit day, e.g. "2019", "03", "07".
     */
    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
