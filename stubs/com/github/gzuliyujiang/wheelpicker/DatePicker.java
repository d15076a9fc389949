package com.github.gzuliyujiang.wheelpicker;

import android.app.AlertDialog;
import android.content.Context;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

/** Stand-in for WheelPicker's DatePicker: a dialog around the date wheels; 确定 hands the date on. */
public class DatePicker extends AlertDialog {
    private final DateWheelLayout wheelLayout;
    private OnDatePickedListener onDatePickedListener;

    public DatePicker(Context context) {
        super(context);
        wheelLayout = new DateWheelLayout(context);
        setView(wheelLayout);
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
        // Confirming with no listener set throws here, unlike WheelPicker, which checks for a
        // listener first.
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> onDatePickedListener.onDatePicked(
                wheelLayout.getYear(), wheelLayout.getMonth() + 1, wheelLayout.getDayOfMonth()));
    }

    public DateWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnDatePickedListener(OnDatePickedListener onDatePickedListener) {
        this.onDatePickedListener = onDatePickedListener;
    }
}
