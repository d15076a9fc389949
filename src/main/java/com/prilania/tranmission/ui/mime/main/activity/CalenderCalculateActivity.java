/*
 * Hosts three pages in one container and switches between them with the RadioGroup's checked
 * button: two CalenderFragments, given "pre" and "next", and an IntervalFragment. initView adds
 * all three once and shows only the first. After that the checked-change listener only hides and
 * shows pages, so each page keeps what was entered in it.
 */
package com.prilania.tranmission.ui.mime.main.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.prilania.tranmission.R;
import com.prilania.tranmission.databinding.ActivityCalenderCalculateBinding;
import com.prilania.tranmission.ui.mime.main.fra.CalenderFragment;
import com.prilania.tranmission.ui.mime.main.fra.IntervalFragment;

/** Date calculation: the date some days before or after a picked date, and the days between two dates, one tab each. */
public class CalenderCalculateActivity extends WrapperBaseActivity<ActivityCalenderCalculateBinding, BasePresenter> {
    /**
     * Page i belongs to the i-th child of the tabs RadioGroup, so reordering either one breaks the
     * match.
     */
    private final Fragment[] pages = {new CalenderFragment("pre"), new CalenderFragment("next"), new IntervalFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages are made afresh: Android can't restore CalenderFragment, which has no
        // no-argument constructor.
        super.onCreate(null);
        setDataBindingLayout(R.layout.activity_calender_calculate);
    }

    @Override
    public void initView() {
        initToolBar("日期计算");
        getImageViewLeft().setImageResource(R.drawable.__34);
        // Adding and hiding each page, then showing pages[0], all in one transaction, leaves only
        // the first page visible when it commits.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment page : pages) {
            transaction.add(R.id.container, page).hide(page);
        }
        transaction.show(pages[0]).commit();
    }

    @Override
    public void bindEvent() {
        binding.tabs.setOnCheckedChangeListener((group, checkedId) -> {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < pages.length; i++) {
                // Pages are matched by position: checkedId is compared with the id of child i, so
                // the group needs its buttons as its first three children, each with a distinct
                // id. If no child matches, for example when checkedId is -1 after clearCheck,
                // every page is hidden.
                if (group.getChildAt(i).getId() == checkedId) {
                    transaction.show(pages[i]);
                } else {
                    transaction.hide(pages[i]);
                }
            }
            transaction.commit();
        });
    }

    @Override
    public void onClickCallback(View view) {
    }
}
