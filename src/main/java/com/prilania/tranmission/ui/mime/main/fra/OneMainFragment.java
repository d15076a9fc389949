/*
 * Home tab: shows how much of the data partition is free and starts the send or receive flow. Send
 * opens the file picker directly. On Android 10 and later, receive first needs a location provider
 * on. If none is, it shows a toast, opens location settings and stops, so the user taps again
 * after returning. It then asks for network, Wi‑Fi, storage and fine location permissions and
 * opens the receiver screen only if they are granted. The storage gauge is computed once in
 * initView, and onResume reports this page as tab 1.
 */
package com.prilania.tranmission.ui.mime.main.fra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.viterbi.basecore.EventStatConstant;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.PermissionManager;
import com.prilania.tranmission.R;
import com.prilania.tranmission.databinding.FraMainOneBinding;
import com.prilania.tranmission.ui.mime.transfer.ReceiverActivity;
import com.prilania.tranmission.ui.mime.transfer.SelectFileActivity;

import java.io.File;

public class OneMainFragment extends BaseFragment<FraMainOneBinding, BasePresenter> {
    private boolean manu = false;
    private WifiManager wifiManager;

    public static OneMainFragment newInstance() {
        OneMainFragment oneMainFragment = new OneMainFragment();

        return oneMainFragment;
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one;
    }

    @Override
    public void initView() {
        setGradiantView();
        VTBEventMgr.getInstance().statEventExpress(getActivity(),binding.container5);
    }


    @Override
    public void bindEvent() {
        binding.constrainSend.setOnClickListener(this);
        binding.constrainReceive.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.constrain_receive:


                // The check runs before the permission request, and returning here skips that
                // request for this tap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!isOPen(mContext)) {
                        openGPS(mContext);
                        return;
                    }
                }

                // The callback gets one granted flag for the whole set; a denial leaves the user
                // on this screen.
                PermissionManager.requestPermissions(this, new PermissionManager.PermissionListener() {
                            @Override
                            public void requestResult(boolean granted) {
                                if (granted) {
                                    skipAct(ReceiverActivity.class);
                                }
                            }

                        },
                        android.Manifest.permission.CHANGE_NETWORK_STATE,
                        android.Manifest.permission.ACCESS_NETWORK_STATE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.ACCESS_WIFI_STATE,
                        android.Manifest.permission.CHANGE_WIFI_STATE,
                        android.Manifest.permission.ACCESS_FINE_LOCATION
                );

                break;
            case R.id.constrain_send:
                skipAct(SelectFileActivity.class);
                break;
            default:
                break;
        }
    }


    /**
     * Registered in a field initializer so that registration happens while the fragment is being
     * created, as AndroidX requires.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
            }
        }
    });


    /**
     * True when either the satellite or the network location provider is on; false only when both
     * are off.
     */
    public static final boolean isOPen(final Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位，定位级别可以精确到街（通过24颗卫星定位，在户外
        // 才能定位，在室内和地下车库都不行）
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 通过WLAN或移动网络(3G/2G)确定的位置（也称作AGPS，辅助GPS定位。主要用于在室内或遮盖物（建筑群或茂密的深林等）密集的地方定位）
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }

        return false;
    }

    public void openGPS(Context context) {
        Toast.makeText(context, "当前应用缺少必要权限。请点击设置-权限-打开所需权限", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 3000);
    }

    /**
     * Bytes usable by apps on the data partition: block size times available blocks, e.g. 4,096 ×
     * 1,000,000 = 4,096,000,000 bytes.
     */
    private long getLeftMemory() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        return blockSize * availableBlocks;
    }


    /**
     * Total size of the same partition, from the block count the same way.
     */
    private long getMemoryTotal() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        return totalBlocks * blockSize;
    }

    @Override
    public void onResume() {
        super.onResume();
        VTBEventMgr.getInstance().statEventTab(getActivity(), EventStatConstant.PAGE_TAB1);
    }

    private void setGradiantView() {

        long leftMemory = getLeftMemory();
        long memoryTotal = getMemoryTotal();
        // Fraction free, from 0 to 1; the 1.00 factors force floating-point division, which long
        // division would truncate to 0 whenever any space is used.
        double percent = (leftMemory * 1.00) / (memoryTotal * 1.00);

        // The 500 ms delay lets viewBg be laid out first, since getWidth returns 0 before layout;
        // e.g. 25% free on an 800 px background gives a 200 px bar.
        binding.viewGradiant.postDelayed(new Runnable() {
            @Override
            public void run() {
                int width = binding.viewBg.getWidth();
                ViewGroup.LayoutParams layoutParams = binding.viewGradiant.getLayoutParams();
                layoutParams.width = (int) (width * percent);
                binding.viewGradiant.setLayoutParams(layoutParams);
            }
        }, 500);

        // The int cast truncates, so 0.999 free shows as 99%.
        binding.txtLeftMemory.setText(String.valueOf((int) (percent * 100)) + "%");
    }


    @Override
    public void onDestroy() {

        super.onDestroy();
    }
}
