/*
 * Converts a number typed on an on-screen keypad from one unit to another within one category,
 * such as temperature or length. startActivity passes a category index and a toolbar title as
 * extras. initView reads them, and setUpSpinnerAndStratery loads that category's unit names into
 * two spinners and picks the matching Strategy. The spinners set the source and target unit names,
 * the keypad edits the input buffer str, and after each change the result comes from
 * strategy.Convert on the parsed buffer. setUpSpinnerAndStratery must run before any listener
 * fires, since the listeners read mArrUnit and strategy.
 */
package com.prilania.tranmission.ui.mime.conversion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.prilania.tranmission.R;
import com.prilania.tranmission.databinding.ActivityUnitConverterChildBinding;
import com.prilania.tranmission.utils.unit.utils.AreaStrategy;
import com.prilania.tranmission.utils.unit.utils.BitrateStrategy;
import com.prilania.tranmission.utils.unit.utils.DensityStrategy;
import com.prilania.tranmission.utils.unit.utils.EnergyStrategy;
import com.prilania.tranmission.utils.unit.utils.ForceStrategy;
import com.prilania.tranmission.utils.unit.utils.LengthStrategy;
import com.prilania.tranmission.utils.unit.utils.PowerStrategy;
import com.prilania.tranmission.utils.unit.utils.Strategy;
import com.prilania.tranmission.utils.unit.utils.TemperatureStrategy;
import com.prilania.tranmission.utils.unit.utils.TimeStratery;
import com.prilania.tranmission.utils.unit.utils.VelocityStrategy;
import com.prilania.tranmission.utils.unit.utils.VolumeStrategy;
import com.prilania.tranmission.utils.unit.utils.WeightStrategy;

public class ConverterActivity extends WrapperBaseActivity<ActivityUnitConverterChildBinding, BasePresenter> {
    /**
     * Category index from the POS extra, 0 to 11, matching the cases in setUpSpinnerAndStratery.
     */
    private int pos;
    /**
     * Typed digits, kept as text so a trailing point such as "3." survives between key presses; an
     * empty buffer stands for zero.
     */
    private StringBuilder str = new StringBuilder();
    /**
     * Unit names for the current category; index i here is item i in both spinners, because both
     * use one adapter over this array.
     */
    private String[] mArrUnit;
    /**
     * Names of the selected source and target units, passed as they are to strategy.Convert.
     */
    private String from_con, to_con;
    private   String name="";
    private Strategy strategy;

    /**
     * The category index and title travel as the POS and NAME extras that initView reads back.
     */
    public static void startActivity(Context context, int position, String name) {
        Intent intent = new Intent(context, ConverterActivity.class);
        intent.putExtra("POS", position);
        intent.putExtra("NAME", name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_unit_converter_child);
    }


    @Override
    public void initView() {
        // A missing POS extra defaults to 0, the temperature case.
        pos = getIntent().getIntExtra("POS", 0);
        name = getIntent().getStringExtra("NAME");
        initToolBar(name);
        getImageViewLeft().setImageResource(R.drawable.__34);
        setUpSpinnerAndStratery(pos);
    }


    @Override
    public void bindEvent() {
        // Recomputes the result with the new source unit only when there is input; with an empty
        // buffer the result text is left as it is.
        binding.sp1.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner materialSpinner, int i, long l, String s) {
                from_con = mArrUnit[i];
                if (str.length() > 0)
                    binding.txtTarget.setText(strategy.Convert(from_con, to_con, Double.parseDouble(str.toString())) + "");
            }
        });


        // Does the same as the listener above, for the target unit.
        binding.sp2.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner materialSpinner, int i, long l, String s) {
                to_con = mArrUnit[i];
                if (str.length() > 0)
                    binding.txtTarget.setText(strategy.Convert(from_con, to_con, Double.parseDouble(str.toString())) + "");
            }
        });

        // All keypad keys share onClickCallback, which tells them apart by view id.
        binding.txt0.setOnClickListener(this);
        binding.txt1.setOnClickListener(this);
        binding.txt2.setOnClickListener(this);
        binding.txt3.setOnClickListener(this);
        binding.txt4.setOnClickListener(this);
        binding.txt5.setOnClickListener(this);
        binding.txt6.setOnClickListener(this);
        binding.txt7.setOnClickListener(this);
        binding.txt8.setOnClickListener(this);
        binding.txt9.setOnClickListener(this);
        binding.txtPoint.setOnClickListener(this);
        binding.txtFork.setOnClickListener(this);

    }

    @Override
    public void onClickCallback(View view) {
        // Each digit key appends one character; leading zeros are kept, and "007" parses as 7.0.
        switch (view.getId()) {
            case R.id.txt_0:
                str.append("0");
                break;
            case R.id.txt_1:
                str.append("1");
                break;
            case R.id.txt_2:
                str.append("2");
                break;
            case R.id.txt_3:
                str.append("3");
                break;
            case R.id.txt_4:
                str.append("4");
                break;
            case R.id.txt_5:
                str.append("5");
                break;
            case R.id.txt_6:
                str.append("6");
                break;
            case R.id.txt_7:
                str.append("7");
                break;
            case R.id.txt_8:
                str.append("8");
                break;
            case R.id.txt_9:
                str.append("9");
                break;
            case R.id.txt_point:
                // One point at most, and a leading point becomes "0.", so str always parses as a
                // number.
                if (str.indexOf(".") < 0)
                    str.append(str.length() > 0 ? "." : "0.");
                break;
            // Backspace drops the last character and does nothing on an empty buffer, so "0."
            // becomes "0" and then empty.
            case R.id.txt_fork:
                if (str.length() > 0)
                    str.setLength(str.length() - 1);
                break;
        }
        // Runs after every key. Typing 1, point, 5 leaves str as "1", then "1.", then "1.5", and
        // each step shows the buffer and converts it; "1." parses as 1.0. An empty buffer shows 0
        // in both fields and skips Convert.
        if (str.length() <= 0) {
            binding.txtOrigin.setText("0");
            binding.txtTarget.setText("0");
        } else {
            binding.txtOrigin.setText(str.toString());
            // Parses the whole input on every key press.
            binding.txtTarget.setText(strategy.Convert(from_con, to_con, Double.parseDouble(str.toString())) + "");
        }


    }

    /**
     * Only positions 0 to 11 are handled; any other value leaves mArrUnit empty and strategy
     * unset, so mArrUnit[0] below throws ArrayIndexOutOfBoundsException.
     */
    private void setUpSpinnerAndStratery(int position) {
        mArrUnit = new String[0];
        switch (position) {
            case 0:
                mArrUnit = getResources().getStringArray(R.array.temp);
                setStrategy(new TemperatureStrategy(getApplicationContext()));
                break;
            case 1:
                mArrUnit = getResources().getStringArray(R.array.weight);
                setStrategy(new WeightStrategy(getApplicationContext()));
                break;
            case 2:
                mArrUnit = getResources().getStringArray(R.array.length);
                setStrategy(new LengthStrategy(getApplicationContext()));
                break;
            case 3:
                mArrUnit = getResources().getStringArray(R.array.power);
                setStrategy(new PowerStrategy(getApplicationContext()));
                break;
            case 4:
                mArrUnit = getResources().getStringArray(R.array.energy);
                setStrategy(new EnergyStrategy(getApplicationContext()));
                break;
            case 5:
                mArrUnit = getResources().getStringArray(R.array.velocity);
                setStrategy(new VelocityStrategy(getApplicationContext()));
                break;
            case 6:
                setStrategy(new AreaStrategy(getApplicationContext()));
                mArrUnit = getResources().getStringArray(R.array.area);
                break;
            case 7:
                mArrUnit = getResources().getStringArray(R.array.volume);
                setStrategy(new VolumeStrategy(getApplicationContext()));
                break;
            case 8:
                mArrUnit = getResources().getStringArray(R.array.bitrate);
                setStrategy(new BitrateStrategy(getApplicationContext()));
                break;
            case 9:
                mArrUnit = getResources().getStringArray(R.array.time);
                setStrategy(new TimeStratery(getApplicationContext()));
                break;
            case 10:
                mArrUnit = getResources().getStringArray(R.array.force);
                setStrategy(new ForceStrategy(getApplicationContext()));
                break;
            case 11:
                mArrUnit = getResources().getStringArray(R.array.density);
                setStrategy(new DensityStrategy(getApplicationContext()));
                break;
        }
        // Source and target both begin as the first unit, matching the spinners' first item, until
        // a listener changes one.
        from_con = mArrUnit[0];
        to_con = mArrUnit[0];
        // 通过adapter 携带数据源， 控制item的展现。
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, mArrUnit);
        // 下拉项使用单选样式
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        // 两个spinner共用同一个adapter
        binding.sp1.setAdapter(adapter);
        binding.sp2.setAdapter(adapter);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /*
     *接受一个实现了strategy接口的类,即strategy对象
     * 通过这个设置参数调用convert
     * */
    public void setStrategy(Strategy strat) {
        strategy = strat;
    }
}
