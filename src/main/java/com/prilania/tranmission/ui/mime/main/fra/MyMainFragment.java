/*
 * Settings tab. Its rows open the about, feedback, privacy and agreement screens, clear the cache
 * after a confirm dialog, and toggle personalized content. The switch state lives in shared
 * preferences under the key gxhAd. initView reads it into the switch and reports it to
 * VTBEventMgr, and each toggle writes it back and reports it again. onResume reports this page as
 * tab 4 to the same event manager.
 */
package com.prilania.tranmission.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.viterbi.basecore.EventStatConstant;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.prilania.tranmission.R;
import com.prilania.tranmission.common.App;
import com.prilania.tranmission.databinding.FraMainMyBinding;
import com.prilania.tranmission.utils.CacheUtils;

public class MyMainFragment extends BaseFragment<FraMainMyBinding, BasePresenter> {
    /**
     * Preference key for the switch; reads and writes both use this string, so changing it drops
     * the stored choice.
     */
    private String gxhAd = "gxhAd";

    public static MyMainFragment newInstance() {
        MyMainFragment fragment = new MyMainFragment();

        return fragment;
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_my;
    }

    @Override
    public void initView() {
        binding.aboutUs.setOnClickListener(this);
        binding.feedback.setOnClickListener(this);
        binding.cleanCache.setOnClickListener(this);
        binding.yinsi.setOnClickListener(this);
        binding.useCondition.setOnClickListener(this);

        // For this one channel value the whole personalization row is hidden, but the stored value
        // is still read and reported below.
        if(App.viterbi_app_channel.equals("huawei")){
            binding.llGxh.setVisibility(View.GONE);
        }

        boolean gxhAdStatus = SharedPreferencesUtil.getBoolean(getActivity(), gxhAd);
        binding.stGxh.setChecked(gxhAdStatus);
        // Reported on every initView, not only on change, so the event manager gets the current
        // choice each time the view is built.
        VTBEventMgr.getInstance().statEventPersonalType(getActivity(), gxhAdStatus);

        // The listener is attached after setChecked, so restoring the stored value neither writes
        // it back nor reports it twice.
        binding.stGxh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesUtil.putBoolean(getActivity(), gxhAd, isChecked);
                VTBEventMgr.getInstance().statEventPersonalType(getActivity(), isChecked);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        VTBEventMgr.getInstance().statEventTab(getActivity(), EventStatConstant.PAGE_TAB4);

    }

    @Override
    public void bindEvent() {
        // Also hands the click handler to the binding; the row listeners set in initView already
        // route taps to onClickCallback.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.about_us:
                skipAct(AboutActivity.class);
                break;

            case R.id.feedback: {
                skipAct(FeedbackActivity.class);
            }
            break;
            case R.id.clean_cache:
                // The cache is cleared only on confirm; cancel does nothing.
                DialogUtil.showConfirmRreceiptDialog(mContext, "清理缓存", "是否清除缓存", new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        //清除缓存
                        CacheUtils.clearAllCache(mContext);
                        ToastUtils.showShort("已清除缓存");
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.yinsi:
                Intent yinsiIntent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                // The type extra carries the enum constant's name, which selects the privacy text;
                // only this launch passes the channel and the app privacy value.
                yinsiIntent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                yinsiIntent.putExtra("replayCompanyName", "示例工作室");
                yinsiIntent.putExtra("replayAppName", "新旧手机同步换机");
                yinsiIntent.putExtra("channelType", App.viterbi_app_channel);
                yinsiIntent.putExtra("app_privacy",App.APP_PRIVACY);
                startActivity(yinsiIntent);
                break;
            case R.id.use_condition:
                Intent intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent.putExtra("replayCompanyName", "示例工作室");
                intent.putExtra("replayAppName", "新旧手机同步换机");
                // Only the agreement launch sets isPer to true.
                intent.putExtra("isPer",true);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
