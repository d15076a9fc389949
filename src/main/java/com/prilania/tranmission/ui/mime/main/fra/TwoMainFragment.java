/*
 * Shows four file-category tiles, each opening MediaActivity with the key photo, video, audio or
 * zip, and records a tab-view statistic every time the tab resumes.
 */
package com.prilania.tranmission.ui.mime.main.fra;

import android.view.View;

import com.viterbi.basecore.EventStatConstant;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.prilania.tranmission.R;
import com.prilania.tranmission.databinding.FraMainTwoBinding;
import com.prilania.tranmission.ui.mime.media.MediaActivity;

public class TwoMainFragment extends BaseFragment<FraMainTwoBinding, BasePresenter> {

    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }

    @Override
    public void initView() {

    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recorded on resume rather than on creation, so each return to the tab is counted.
        VTBEventMgr.getInstance().statEventTab(getActivity(), EventStatConstant.PAGE_TAB2);
    }

    /**
     * The keys passed here must match the strings MediaActivity tests in initView and initData;
     * any other key would give it neither a grid nor a list layout.
     */
    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.photo) {
            MediaActivity.startActivity(mContext,"photo");
        } else if (id == R.id.video) {
            MediaActivity.startActivity(mContext,"video");
        } else if (id == R.id.audio) {
            MediaActivity.startActivity(mContext,"audio");

        } else if (id == R.id.zip) {
            MediaActivity.startActivity(mContext,"zip");
        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }
}
