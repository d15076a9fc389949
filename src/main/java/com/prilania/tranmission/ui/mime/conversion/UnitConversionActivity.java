/*
 * Menu screen of twelve conversion tiles plus a back button. Each tile opens ConverterActivity
 * with a fixed category index and a title string shown in its toolbar. The index picks the case in
 * ConverterActivity.setUpSpinnerAndStratery, which loads that category's unit list and Strategy,
 * so changing a number here changes which converter opens.
 */
package com.prilania.tranmission.ui.mime.conversion;

import android.os.Bundle;
import android.view.View;

import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.prilania.tranmission.R;
import com.prilania.tranmission.databinding.ActivityUnitConversionBinding;

public class UnitConversionActivity extends BaseActivity<ActivityUnitConversionBinding, BasePresenter> {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_unit_conversion);
    }

    /**
     * Nothing to set up here: the layout and the click listeners carry the whole screen.
     */
    @Override
    public void initView() {

    }

    @Override
    public void bindEvent() {
        // Every listener is this activity, so each click reaches onClickCallback and is routed by
        // view id.
        binding.imgBack.setOnClickListener(this);
        binding.txtCapacity.setOnClickListener(this);
        binding.txtDensity.setOnClickListener(this);
        binding.txtLength.setOnClickListener(this);
        binding.txtN.setOnClickListener(this);
        binding.txtPower.setOnClickListener(this);
        binding.txtSpeed.setOnClickListener(this);
        binding.txtSpace.setOnClickListener(this);
        binding.txtTemperature.setOnClickListener(this);
        binding.txtWeight.setOnClickListener(this);
        binding.txtVolume.setOnClickListener(this);
        binding.txtPressure.setOnClickListener(this);
        binding.txtTime.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        // Indexes map to categories as ConverterActivity loads them: 0 temperature, 1 weight, 2
        // length, 3 power, 4 energy, 5 velocity, 6 area, 7 volume, 8 bitrate, 9 time, 10 force, 11
        // density; for example txt_length passes 2, which loads the length units and
        // LengthStrategy.
        switch (view.getId()) {
            case R.id.img_back:
                // Back closes this screen and returns to the previous activity on the stack.
                finish();
                break;
            case R.id.txt_capacity:
                ConverterActivity.startActivity(mContext, 8, "容量换算");
                break;
            case R.id.txt_density:
                ConverterActivity.startActivity(mContext, 11, "密度换算");
                break;
            case R.id.txt_length:
                ConverterActivity.startActivity(mContext, 2, "长度换算");
                break;
            case R.id.txt_n:
                ConverterActivity.startActivity(mContext, 10, "压力换算");
                break;
            case R.id.txt_pressure:
                ConverterActivity.startActivity(mContext, 4, "能量换算");
                break;
            case R.id.txt_power:
                ConverterActivity.startActivity(mContext, 3, "功率换算");
                break;
            case R.id.txt_space:
                ConverterActivity.startActivity(mContext, 6, "面积换算");
                break;
            case R.id.txt_speed:
                ConverterActivity.startActivity(mContext, 5, "速度换算");
                break;
            case R.id.txt_temperature:
                ConverterActivity.startActivity(mContext, 0, "温度换算");
                break;
            case R.id.txt_time:
                ConverterActivity.startActivity(mContext, 9, "时间换算");
                break;
            case R.id.txt_volume:
                ConverterActivity.startActivity(mContext, 7, "体积换算");
                break;
            case R.id.txt_weight:
                ConverterActivity.startActivity(mContext, 1, "重量换算");
                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}
