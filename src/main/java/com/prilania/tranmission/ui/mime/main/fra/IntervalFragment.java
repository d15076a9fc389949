/*
 * Counts the days between two picked dates. Each picker callback shows its date and stores it in
 * its own Calendar. Picking a start date also makes the end picker begin at that date. The
 * calculate button subtracts the two stored times and rounds to whole days, so a date not yet
 * picked counts as the moment initView ran.
 */
package com.prilania.tranmission.ui.mime.main.fra;

import android.view.View;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.annotation.DateMode;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.prilania.tranmission.R;
import com.prilania.tranmission.databinding.FraIntervalBinding;

import java.util.Calendar;

public class IntervalFragment extends BaseFragment<FraIntervalBinding, BasePresenter> {
    private DatePicker startDatePicker;
    private DatePicker endDatePicker;
    /**
     * Both calendars come from getInstance and keep that time of day through set(year, month,
     * day), so they differ by only milliseconds beyond whole days.
     */
    private Calendar startCalender;
    private Calendar endCalender;

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_interval;
    }

    @Override
    public void initView() {
        startDatePicker = new DatePicker(mContext);
        endDatePicker = new DatePicker(mContext);
        startCalender = Calendar.getInstance();
        endCalender = Calendar.getInstance();
        setWheelLayout(startDatePicker.getWheelLayout());
        setWheelLayout(endDatePicker.getWheelLayout());
    }

    @Override
    public void bindEvent() {
        binding.startDatePick.setOnClickListener(this);
        binding.endDatePick.setOnClickListener(this);
        binding.calculate.setOnClickListener(this);
        startDatePicker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                binding.txtStartDate.setText(
                    String.format(getString(R.string.str_year_month_day_sprit), year, month, day));
                // Picker months are 1-based, Calendar months 0-based.
                startCalender.set(year, month - 1, day);
                // Later openings of the end picker run from the chosen start date to 50 years
                // ahead.
                endDatePicker
                    .getWheelLayout()
                    .setRange(DateEntity.target(year, month, day), DateEntity.yearOnFuture(50));
            }
        });
        endDatePicker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                binding.txtEndDate.setText(
                    String.format(getString(R.string.str_year_month_day_sprit), year, month, day));
                endCalender.set(year, month - 1, day);
            }
        });
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.start_date_pick:
                startDatePicker.show();
                break;
            case R.id.end_date_pick:
                endDatePicker.show();
                break;
            case R.id.calculate:
                long startDateTime = startCalender.getTimeInMillis();
                long endDateTime = endCalender.getTimeInMillis();
                // An end before the start gives a negative difference and so a negative day count.
                long calTime = endDateTime - startDateTime;
                // 1000*60*60*24 = 86,400,000 ms per day. Rounding to whole days counts a day
                // that loses or gains an hour to a clock change as one day.
                long times = Math.round(calTime / (1000.0 * 60 * 60 * 24));
                // E.g. a two-day gap is 172,800,000 ms, which becomes 2.0 after division, so 2 is
                // passed to the str_number_day format.
                binding.txtResultDate.setText(getString(R.string.str_number_day, times));
                break;
        }
    }

    /**
     * Shared setup for both pickers: year-month-day wheels from 50 years back to 50 years ahead of
     * the current year.
     */
    private void setWheelLayout(DateWheelLayout dateWheelLayout) {
        dateWheelLayout.setDateMode(DateMode.YEAR_MONTH_DAY);
        dateWheelLayout.setRange(DateEntity.yearOnFuture(-50), DateEntity.yearOnFuture(50));
    }
}
