/*
 * Lets the user choose one photo, video or file, then scans a QR code to join the receiver's Wi-Fi
 * and send the chosen file over that network. The field path holds the chosen file and is shared
 * by the three pickers, the send check and connectServer. The send button needs granted
 * permissions, enabled Wi-Fi and a non-empty path before it opens the scanner. The scan text goes
 * to connectWifi, which joins the network through a NetworkRequest on API 29 and above, or through
 * addNetwork and enableNetwork below that. connectServer then submits a FileSenderTask, whose
 * listener callbacks drive the progress dialog, and onDestroy cancels the task and releases the
 * network request.
 */
package com.prilania.tranmission.ui.mime.transfer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.PermissionManager;
import com.viterbi.common.utils.ToastUtils;
import com.prilania.tranmission.R;
import com.prilania.tranmission.common.App;
import com.prilania.tranmission.databinding.ActivitySelectFileBinding;
import com.prilania.tranmission.ui.mime.transfer.common.OnTransferChangeListener;
import com.prilania.tranmission.ui.mime.transfer.service.FileSenderTask;
import com.prilania.tranmission.ui.mime.transfer.service.FileTransfer;
import com.prilania.tranmission.ui.mime.transfer.util.WifiLManager;
import com.prilania.tranmission.utils.GlideEngine;
import com.prilania.tranmission.widget.dialog.ProgressDialog;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import me.rosuh.filepicker.config.FilePickerManager;

public class SelectFileActivity extends BaseActivity<ActivitySelectFileBinding, BasePresenter> {

    private String TAG = "SelectFileActivity";

    /**
     * Request code that onActivityResult compares against to recognise the file picker's result
     * among other results.
     */
    private final int CODE_CHOOSE_FILE=119;
    /**
     * Absolute path of the file to send; it stays null until a picker returns, and
     * StringUtils.isEmpty treats null as empty, so pressing send first only shows the picker
     * toast.
     */
    private String path;
    private WifiManager wifiManager;
    private ProgressDialog dialog;
    /**
     * The builder is kept next to the dialog because every later title and progress update goes
     * through the builder, not the dialog.
     */
    private ProgressDialog.Builder builder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_select_file);
    }

    @Override
    public void initView() {
        wifiManager= (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        builder=new ProgressDialog.Builder(mContext);
        dialog=builder.create();
        builder.setOnClick(this);
        VTBEventMgr.getInstance().statEventActivity(this);
    }

    @Override
    public void bindEvent() {
        // One listener serves every clickable view in the layout, so onClickCallback dispatches on
        // the view id.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.linear_send:
                // Every listed permission must be granted; on denial requestResult does nothing,
                // so there is no message or retry.
                PermissionManager.requestPermissions(this, new PermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isGranted) {
                        if(isGranted){
                            if(wifiManager.isWifiEnabled()){
                                if(!StringUtils.isEmpty(path)){
                                    // Starts a fresh Wi-Fi scan before the scanner opens, so scan
                                    // results are current by the time the code is read.
                                    wifiManager.startScan();
                                    launcher.launch(new Intent(mContext, CaptureActivity.class));
                                }else{
                                    ToastUtils.showShort(getString(R.string.file_picker));
                                }
                            }else {
                                ToastUtils.showLong(getString(R.string.open_wifi));
                                // Sending does not resume after Wi-Fi is switched on; the user has
                                // to press send again.
                                WifiLManager.openWifi(mContext);
                            }
                        }
                    }
                },Manifest.permission.CHANGE_NETWORK_STATE,Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION);
                break;
            case R.id.constrain_picture:
                XXPermissions.with(this)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                EasyPhotos.createAlbum(mContext, false, true, GlideEngine.getInstance())
                                        .start(new SelectCallback() {
                                            @Override
                                            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                                // Takes the first returned photo without checking
                                                // the list size or whether the file exists, unlike
                                                // the video branch below.
                                                path=photos.get(0).path;
                                                binding.tvFile.setText(photos.get(0).name);
                                            }
                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                            }
                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                OnPermissionCallback.super.onDenied(permissions, never);
                            }
                        });

                break;
            case R.id.constrain_video:
                XXPermissions.with(this)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                EasyPhotos.createAlbum(mContext, false, true, GlideEngine.getInstance()).
                                        onlyVideo()
                                        .start(new SelectCallback() {
                                            @Override
                                            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                                // An empty result or a missing file leaves both path
                                                // and the label unchanged.
                                                if(photos.size()>0) {
                                                    File file = new File(photos.get(0).path);
                                                    if (file.exists()) {
                                                        path = photos.get(0).path;
                                                        binding.tvFile.setText(photos.get(0).name);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                OnPermissionCallback.super.onDenied(permissions, never);
                            }
                        });

                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.constrain_files:
                // Single-choice picker; its selection comes back through onActivityResult with
                // CODE_CHOOSE_FILE.
                FilePickerManager.INSTANCE
                        .from(SelectFileActivity.this)
                        .enableSingleChoice()
                        .forResult(CODE_CHOOSE_FILE);
                break;
            default:
                break;
        }
    }
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Registered in a field initializer, so registration happens while the activity is
     * constructed, before it starts, as the Activity Result API requires. A cancelled scan or a
     * result without data leaves everything unchanged.
     */
    ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // 从启动的Activity中获取到返回的结果
            if(result.getResultCode()==RESULT_OK) {
                if(result.getData()!=null) {
                    wifiManager.startScan();
                    // parseScanResult returns the decoded QR text, which WifiLManager later splits
                    // into network name and key.
                    String wifiInfo=CameraScan.parseScanResult(result.getData());
                    connectWifi(wifiInfo);
                }
            }
        }

    });
    /**
     * Joins the network described by the scan text; parts[0] is used as the SSID and parts[1] as
     * the WPA2 passphrase. Both branches end in connectServer, but the API 29+ branch does so
     * asynchronously from the network callback.
     */
    private void connectWifi(String wifiInfo) {
        wifiManager.startScan();
        Log.e("-------------------","wifiInfo received");
        String[] parts = WifiLManager.getSSidAndShareKey(wifiInfo);
        // The WifiConfiguration is only used by the pre-API-29 branch; the newer branch builds its
        // own WifiNetworkSpecifier.
        WifiConfiguration config = WifiLManager.createWifiConfig(parts[0],parts[1]);
        Log.e("-------------------","addNetworkwifi: -->"+parts[0]);
        String ipServer = "";
        boolean connectEnabled = false;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            WifiNetworkSpecifier.Builder wifiNetworkSpecifierBuilder=new WifiNetworkSpecifier.Builder();
            wifiNetworkSpecifierBuilder.setSsid(parts[0]);
            wifiNetworkSpecifierBuilder.setWpa2Passphrase(parts[1]);
            WifiNetworkSpecifier wifiNetworkSpecifier=wifiNetworkSpecifierBuilder.build();
            NetworkRequest.Builder networkRequestBuilder=new NetworkRequest.Builder();
            networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            // The request asks for an unrestricted, trusted Wi-Fi transport limited by the
            // specifier to this SSID and passphrase.
            networkRequestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
            networkRequestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED);
            networkRequestBuilder.setNetworkSpecifier(wifiNetworkSpecifier);
            NetworkRequest networkRequest=networkRequestBuilder.build();
            // Kept in a field so onDestroy can unregister the callback and undo the process
            // binding.
            cm = (ConnectivityManager)App.getInstance().getBaseContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                // A new scan replaces the request of an earlier one.
                if (callback != null) {
                    cm.unregisterNetworkCallback(callback);
                }
                callback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(@NonNull Network network) {
                        // Binds the whole process to the joined network, so sockets the send task
                        // opens go over it instead of the default network.
                        cm.bindProcessToNetwork(network);
                        LinkProperties linkProperties = cm.getLinkProperties(network);
                        // The first DNS server reported for the joined network is taken as the
                        // receiver's address.
                        InetAddress inetAddress = linkProperties.getDnsServers().get(0);
                        String serverIpAddress=inetAddress.getHostAddress();
                        // Runs on the connectivity callback thread; connectServer only submits
                        // work to the pool, so the callback returns quickly.
                        connectServer(serverIpAddress);
                        super.onAvailable(network);
                    }
                };
                cm.requestNetwork(networkRequest, callback);
            }
        } else {
            // The gateway is read before the new network is added, so it comes from the DHCP info
            // at that moment. formatIpAddress reads the int low byte first, for example 0x0101A8C0
            // becomes 192.168.1.1.
            ipServer = Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway);
            int id = wifiManager.addNetwork(config);
            Log.e("-------------------","addNetwork: -->"+id);
            // addNetwork returns -1 on failure, and then no connection is tried and the
            // manual-connect toast is shown.
            if (id != -1) {
                // The second argument true asks the system to disable the other configured
                // networks while enabling this one.
                connectEnabled = wifiManager.enableNetwork(id, true);
            }
            Log.e("-------------------","isSuccess--"+connectEnabled);
            if (connectEnabled){
                connectServer(ipServer);
            }else {
                ToastUtils.showShort("无法连接到热点请手动连接");
            }
        }
    }
    private ConnectivityManager cm;
    /**
     * At most one callback is registered at a time; connectWifi unregisters the previous one
     * before replacing it.
     */
    private ConnectivityManager.NetworkCallback callback;

    private FileSenderTask task;
    /**
     * Only the latest send is tracked; an earlier task keeps running if another scan starts a new
     * one.
     */
    private Future taskFuture;

    /**
     * If the chosen file no longer exists, nothing is sent and the user gets no message.
     */
    private void connectServer(String serverIpAddress){

        File file = new File(path);
        if (file.exists()) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            FileTransfer fileTransfer = new FileTransfer(file);
            // The sender name comes from the default preferences key "username", falling back to
            // "Unknown" when the key is absent.
            String senderName = sp.getString("username", "Unknown");
            fileTransfer.setSenderName(senderName);
            Log.i(TAG, "File to be sent：" + fileTransfer);
            task = new FileSenderTask(fileTransfer, serverIpAddress, onTransferChangeListener);
            // Runs on the shared App thread pool; the Future is kept so onDestroy can cancel it.
            taskFuture=App.threadPool.submit(task);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        // 用户直接关闭，如果此时任务还没结束，将其结束
        if(task != null && taskFuture!=null) {
            // cancel(true) interrupts the running send thread; a task that has already finished is
            // unaffected.
            taskFuture.cancel(true);
            task=null;
            taskFuture=null;
        }
        // The network request ends with the screen, whether or not a send started.
        if(callback!=null && cm!=null){
            cm.unregisterNetworkCallback(callback);
            // Passing null removes the process binding, so later sockets use the default network
            // again.
            cm.bindProcessToNetwork(null);
        }
    }


    /**
     * Transfer callbacks arrive off the UI thread, so each one posts to runOnUiThread and
     * skips UI work once the activity is finishing or destroyed.
     */
    private final OnTransferChangeListener onTransferChangeListener = new OnTransferChangeListener() {
        @Override
        public void onStartComputeMD5(FileTransfer fileTransfer) {
            runOnUiThread(() -> {
                if(!isFinishing()) {
                    if(!isDestroyed()){

                    }
                }
            });
        }

        @Override
        public void onReceiveFileTransfer(FileTransfer fileTransfer) {
            runOnUiThread(() -> {
                if(!isFinishing()) {
                    if(!isDestroyed()){
                        Log.e("fileReceive--->",fileTransfer.toString());
                    }
                }
            });
        }

        @Override
        public void onStartTransfer(FileTransfer fileTransfer) {
            runOnUiThread(() -> {
                if(isFinishing() || isDestroyed()) {
                    return;
                }
                // The title and progress are reset before showing, so a repeated send does not
                // start from the previous result.
                builder.setTitle("正在发送");
                builder.setProgress(0);
                dialog.show();
            });
        }

        @Override
        public void onProgressChanged(FileTransfer fileTransfer, long diff, int percent, double current, long blockNeedSecond, double average, long overallNeedSecond) {
            runOnUiThread(() -> {
                if(!isFinishing()) {
                    if(!isDestroyed()){
                        // Only the percentage reaches the UI; the other speed and time values are
                        // ignored.
                        builder.setProgress(percent);
                    }
                }
            });
        }

        @Override
        public void onTransferSucceed(FileTransfer fileTransfer) {
            runOnUiThread(() -> {
                if(!isFinishing()) {
                    if(!isDestroyed()){
                        // Progress is forced to 100 even if the last progress callback reported
                        // less.
                        builder.setProgress(100);
                        builder.setTitle("发送完成");
                    }
                }
            });
        }

        @Override
        public void onTransferFailed(FileTransfer fileTransfer, Exception e) {
            runOnUiThread(() -> {
                // Logged before the lifecycle checks, so failures are recorded even while the
                // activity is closing.
                Log.e("fileTransfer--->",e.toString());
                if(!isFinishing()) {
                    if(!isDestroyed()){
                        builder.setTitle("发送失败");
                        // Failure also fills the bar to 100, so only the title tells failure apart
                        // from success.
                        builder.setProgress(100);
                    }
                }
            });
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==CODE_CHOOSE_FILE && resultCode==RESULT_OK) {
            List<String> filepath = FilePickerManager.INSTANCE.obtainData();
            if (!filepath.isEmpty()) {
                String fpath=filepath.get(0);
                File file=new File(fpath);
                if(file.exists()){
                    path=fpath;
                    binding.tvFile.setText(file.getName());
                }
            }
        }
    }
}
