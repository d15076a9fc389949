/*
 * Adds days to a picked start date, or subtracts them, and shows the resulting date. The
 * constructor flag sets the direction: "pre" subtracts and "next" adds. The date picker callback
 * stores the start in calendar, the text watcher keeps the day count as text, and the calculate
 * button combines the two. Until a date is picked, the start is the moment initView ran.
 */
package com.prilania.tranmission.ui.mime.main.fra;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.annotation.DateMode;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.prilania.tranmission.R;
import com.prilania.tranmission.databinding.FraCalenderBinding;

import java.util.Calendar;

public class CalenderFragment extends BaseFragment<FraCalenderBinding, BasePresenter>
    implements OnDatePickedListener, TextWatcher {
    private DatePicker datePicker;
    private Calendar calendar;
    /**
     * Raw day-count text; starting at "0" means calculating before any typing shows the start date
     * itself.
     */
    private String days = "0";
    /**
     * A value other than "pre" or "next" matches no case in calculateDate, so the start date is
     * shown unchanged.
     */
    private final String strFlag;

    public CalenderFragment(String flag) {
        strFlag = flag;
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_calender;
    }

    @Override
    public void initView() {
        calendar = Calendar.getInstance();
        datePicker = new DatePicker(mContext);
        DateWheelLayout wheelLayout = datePicker.getWheelLayout();
        wheelLayout.setDateMode(DateMode.YEAR_MONTH_DAY);
        // The wheels span from 50 years back to 50 years ahead of the current year.
        wheelLayout.setRange(DateEntity.yearOnFuture(-50), DateEntity.yearOnFuture(50));
    }

    @Override
    public void bindEvent() {
        binding.calculate.setOnClickListener(this);
        binding.datePick.setOnClickListener(this);
        datePicker.setOnDatePickedListener(this);
        binding.editDays.addTextChangedListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.calculate:
                calculateDate();
                break;

            case R.id.date_pick:
                datePicker.show();
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Kept as raw text; it is parsed only when calculating. An empty field counts as 0 days.
        days = s.length() > 0 ? s.toString() : "0";
    }

    @Override
    public void onDatePicked(int year, int month, int day) {
        // Picker months are 1-based and Calendar months are 0-based, so a picked month 3 is stored
        // as 2; the time of day from getInstance is kept.
        calendar.set(year, month - 1, day);
        binding.txtStartDate.setText(
            String.format(getString(R.string.str_year_month_day_sprit), year, month, day));
    }

    private void calculateDate() {
        // Work on a copy so the picked start date stays unchanged between calculations
        Calendar result = (Calendar) calendar.clone();
        switch (strFlag) {
            case "pre":
                // days must hold integer text here, and a negative count flips the direction, e.g.
                // "-5" with "pre" moves 5 days forward.
                result.add(Calendar.DATE, -Integer.parseInt(days));
                break;
            case "next":
                result.add(Calendar.DATE, Integer.parseInt(days));
                break;
        }
        int year = result.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, hence the +1 when formatting.
        int month = result.get(Calendar.MONTH);
        int day = result.get(Calendar.DAY_OF_MONTH);
        binding.txtResultDate.setText(
            String.format(getString(R.string.str_year_month_day), year, month + 1, day));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
