/*
 * Shows the device's battery level and brand and model on each resume, and routes taps on its tool
 * tiles to other screens. Unit conversion, puzzle and date calculation open directly through
 * skipAct. The five photo-editing tiles go through start, which asks for storage read and write
 * permissions, then opens a one-photo album picker. When a photo comes back, its path goes to the
 * editor chosen by the request constant, which reaches the picker callback by closure rather than
 * through any activity result.
 */
package com.prilania.tranmission.ui.mime.main.fra;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.viterbi.basecore.EventStatConstant;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.PermissionManager;
import com.prilania.tranmission.R;
import com.prilania.tranmission.databinding.FraMainThreeBinding;
import com.prilania.tranmission.ui.mime.conversion.UnitConversionActivity;
import com.prilania.tranmission.ui.mime.imagetool.ImagerBackgroundActivity;
import com.prilania.tranmission.ui.mime.imagetool.ImagerFilterActivity;
import com.prilania.tranmission.ui.mime.imagetool.ImagerMattingActivity;
import com.prilania.tranmission.ui.mime.imagetool.ImagerPuzzleActivity;
import com.prilania.tranmission.ui.mime.imagetool.ImagerStickerActivity;
import com.prilania.tranmission.ui.mime.main.activity.CalenderCalculateActivity;
import com.prilania.tranmission.utils.GlideEngine;

import java.io.File;
import java.util.ArrayList;

public class ThreeMainFragment extends BaseFragment<FraMainThreeBinding, BasePresenter> {

    /**
     * These constants name the editor that the picked photo goes to. In this file they are only
     * matched in the picker callback's switch, never sent to the system as result codes.
     * REQUEST_STICKER and REQUEST_TEXT lead to the same screen.
     */
    public static final int REQUEST_FILTER = 1;
    public static final int REQUEST_MATTING = 2;
    public static final int REQUEST_STICKER = 3;
    public static final int REQUEST_TEXT = 4;
    public static final int REQUEST_BACKGROUND = 5;

    public static ThreeMainFragment newInstance() {
        return new ThreeMainFragment();
    }

    BatteryManager batteryManager;
    @Override
    public void initView() {
        // The service is cached here so onResume can read the charge level without looking it up
        // each time; onResume relies on this having run first.
        batteryManager = (BatteryManager) mContext.getSystemService(Context.BATTERY_SERVICE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // BATTERY_PROPERTY_CAPACITY is the remaining charge as a whole percent, e.g. 87, which is
        // formatted into number_percent. It is read again on every resume, so coming back to the
        // tab shows a current value.
        int battery = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        binding.txtPhonePower.setText(String.format(getResources().getString(R.string.number_percent), battery));
        // Build.BRAND and Build.MODEL fill the two slots of phone_info in that order.
        binding.txtPhoneOs.setText(String.format(getResources().getString(R.string.phone_info), Build.BRAND, Build.MODEL));
        VTBEventMgr.getInstance().statEventTab(getActivity(), EventStatConstant.PAGE_TAB3);
    }

    @Override
    public void bindEvent() {
        // The layout's data binding takes one listener, so every clickable view in it reports to
        // onClickCallback, which dispatches on the view id.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        // Ids not listed here fall through with no action.
        int id = view.getId();
        if (id == R.id.img_unit_conversion) {
            skipAct(UnitConversionActivity.class);
        } else if (id == R.id.txt_portrait) {
            start(REQUEST_MATTING);
        } else if (id == R.id.txt_picture_filter) {
            start(REQUEST_FILTER);
        } else if (id == R.id.txt_picture_ticket) {
            start(REQUEST_STICKER);
        } else if (id == R.id.txt_picture_letter) {
            start(REQUEST_TEXT);
        } else if (id == R.id.txt_picture_background) {
            start(REQUEST_BACKGROUND);
        } else if (id == R.id.txt_picture_joint) {
            skipAct(ImagerPuzzleActivity.class);
        } else if (id == R.id.img_date_calculate) {
            skipAct(CalenderCalculateActivity.class);
        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_three;
    }

    /**
     * If any storage permission is refused, the callback does nothing and the tap is dropped.
     * setCount(1) limits the picker to one photo, which is why each case reads only index 0.
     */
    void start(int request) {
        PermissionManager.requestPermissions(this, new PermissionManager.PermissionListener() {
            @Override
            public void requestResult(boolean allGranted) {
                if (allGranted) {
                    EasyPhotos.createAlbum(mContext, false, true, GlideEngine.getInstance())
                            .setCount(1)
                            .setFileProviderAuthority("com.lxd.bdkfsjyastgfuuiytr.fileprovider")
                            .start(new SelectCallback() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                    // Each case except REQUEST_MATTING opens its editor only if a
                                    // photo came back and its file still exists on disk.
                                    switch (request) {
                                        case REQUEST_FILTER:
                                            //滤镜
                                            if (photos != null && photos.size() > 0 && new File(photos.get(0).path).exists()) {
                                                ImagerFilterActivity.startActivity(mContext, photos.get(0).path);
                                            }
                                            break;
                                        case REQUEST_MATTING:
                                            //人像抠图
                                            ImagerMattingActivity.startActivity(mContext, photos.get(0).path);
                                            break;
                                        case REQUEST_STICKER:
                                            //贴纸
                                            if (photos != null && photos.size() > 0 && new File(photos.get(0).path).exists()) {
                                                // REQUEST_STICKER and REQUEST_TEXT share the
                                                // sticker screen; the third argument is the mode
                                                // label that tells them apart.
                                                ImagerStickerActivity.startActivity(mContext, photos.get(0).path,"图片贴纸");
                                            }
                                            break;
                                        case REQUEST_TEXT:
                                            //图片文字
                                            if (photos != null && photos.size() > 0 && new File(photos.get(0).path).exists()) {
                                                ImagerStickerActivity.startActivity(mContext, photos.get(0).path,"图片文字");
                                            }
                                            break;
                                        case REQUEST_BACKGROUND:
                                            //换背景
                                            if (photos != null && photos.size() > 0 && new File(photos.get(0).path).exists()) {
                                                ImagerBackgroundActivity.startActivity(mContext, photos.get(0).path);
                                            }
                                            break;
                                    }
                                }

                                // Closing the picker without a choice leaves the screen as it was.
                                @Override
                                public void onCancel() {
                                }
                            });
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created; the callback acts only on RESULT_OK.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
            }
        }
    });
}
