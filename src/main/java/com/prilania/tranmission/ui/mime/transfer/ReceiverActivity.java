/*
 * Runs the receiving side of a file transfer: it starts a local-only Wi-Fi hotspot, shows its
 * name, password and a join QR code, then starts a receiver service on the app thread pool. The
 * path is initView to enableHotSpot, then the hotspot callback to createConnect; for each incoming
 * socket a FileReceiverTask is submitted, and its listener posts progress back to the UI thread to
 * drive one ProgressDialog. All tasks share the single recorder, and all transfers update the same
 * builder and dialog. Teardown is split between onBackPressed and onDestroy, which close the
 * reservation, the recorder and the service future.
 */
package com.prilania.tranmission.ui.mime.transfer;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtils;
import com.prilania.tranmission.R;
import com.prilania.tranmission.common.App;
import com.prilania.tranmission.databinding.ActivityReceiverBinding;
import com.prilania.tranmission.ui.mime.transfer.common.OnNewTransferListener;
import com.prilania.tranmission.ui.mime.transfer.service.FileReceiverService;
import com.prilania.tranmission.ui.mime.transfer.service.FileReceiverTask;
import com.prilania.tranmission.ui.mime.transfer.service.FileTransfer;
import com.prilania.tranmission.ui.mime.transfer.service.FileTransferRecorder;
import com.prilania.tranmission.ui.mime.transfer.util.ProgressViewModel;
import com.prilania.tranmission.utils.QRCode;
import com.prilania.tranmission.utils.VTBStringUtils;
import com.prilania.tranmission.widget.dialog.ProgressDialog;

import java.net.Socket;
import java.util.concurrent.Future;

public class ReceiverActivity extends BaseActivity<ActivityReceiverBinding, BasePresenter> {

    /**
     * Hotspot reservation, set only in onStarted; it is nulled after closing so the back path and
     * onDestroy do not close it twice.
     */
    private WifiManager.LocalOnlyHotspotReservation reserva;

    private WifiManager wifiManager;
    private Thread mHandlerThread;
    private Future serviceFuture;
    private FileTransferRecorder recorder;

    private ProgressDialog dialog;
    private ProgressDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_receiver);
    }

    @Override
    public void initView() {


        // The dialog is built once here and reused for every transfer; this activity is its click
        // handler, so its cancel button reaches onClickCallback.
        builder = new ProgressDialog.Builder(mContext);
        dialog = builder.create();
        builder.setOnClick(this);
        enableHotSpot();
        VTBEventMgr.getInstance().statEventActivity(this);
        VTBEventMgr.getInstance().statEventBanner(this, binding.container);
    }

    @Override
    public void bindEvent() {

        binding.imgBack.setOnClickListener(this);
    }

    /**
     * btn_cancel comes from the progress dialog and only finishes the screen, leaving cleanup to
     * onDestroy; img_back goes through onBackPressed, which cancels the service and closes the
     * recorder and hotspot first.
     */
    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Without fine location permission, or below Android O, it returns without starting a hotspot
     * or showing any message, so the screen stays empty.
     */
    private void enableHotSpot() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //热点文本显示转圈圈
                showLoadingDialog();
                wifiManager.startLocalOnlyHotspot(new WifiManager.LocalOnlyHotspotCallback() {
                    @Override
                    public void onStarted(WifiManager.LocalOnlyHotspotReservation reservation) {
                        super.onStarted(reservation);
                        hideLoadingDialog();
                        // A hotspot that starts after the screen has gone is closed at once.
                        if (isDestroyed()) {
                            reservation.close();
                            return;
                        }
                        reserva = reservation;
                        // The reservation is handed to a daemon thread that loops until onDestroy
                        // interrupts it, so a live thread stays tied to the reservation while the
                        // hotspot is up; being a daemon, it does not keep the process alive.
                        mHandlerThread = new HandlerThread(reserva);
                        mHandlerThread.setDaemon(true);
                        mHandlerThread.start();
                        // The QR text uses the common Wi-Fi join format; for SSID "Demo" and key
                        // "abc12345" it reads "WIFI:T:WPA;S:Demo;P:abc12345;;", which a phone
                        // camera can use to join.
                        WifiConfiguration current = reservation.getWifiConfiguration();
                        String shareSsid = current.SSID;
                        String ss = "WIFI:T:WPA;S:" + shareSsid + ";P:" + current.preSharedKey + ";;";
                        Log.e("------------------", "onStarted: -->" + shareSsid);
                        binding.imgQr.setImageBitmap(QRCode.createQRCode(ss, 500));
                        binding.txtHotSpotName.setText("热点名称: " + shareSsid);
                        binding.txtHotSpotPs.setText("热点密码: " + current.preSharedKey);
                        // The receiver service starts only once the hotspot is up, because senders
                        // can only reach this device after joining that network.
                        createConnect();
                    }

                    @Override
                    public void onStopped() {
                        super.onStopped();
                        hideLoadingDialog();
                        ToastUtils.showShort(getString(R.string.hot_stoped));
                        Log.e("------------------", "onStopped: -->");
                    }

                    @Override
                    public void onFailed(int reason) {
                        super.onFailed(reason);
                        hideLoadingDialog();
                        ToastUtils.showShort(getString(R.string.hot_failed));
                        Log.e("------------------", "onFailed: -->" + "开启失败:" + reason);
                    }
                }, new Handler());

            }
        } catch (Exception e) {
            e.printStackTrace();
            hideLoadingDialog();
            ToastUtils.showShort(getString(R.string.hot_failed));
        }
    }

    /**
     * One recorder is created for each hotspot start and passed to every task this service spawns,
     * so all received files share it until the screen closes it.
     */
    private void createConnect() {

        recorder = new FileTransferRecorder(this);
        FileReceiverService s = new FileReceiverService(new OnNewTransferListener() {
            @Override
            public void onNewTransfer(final Socket socket) {
                // Each accepted socket gets its own ProgressViewModel and task, built on the UI
                // thread because the view model takes the activity context; the task runs on
                // App.threadPool, and its future is kept on the model.
                runOnUiThread(() -> {
                    // 创建一个ViewModel，在进度查看器中完成任务的创建
                    ProgressViewModel vm = new ProgressViewModel(mContext);
                    vm.task = new FileReceiverTask(socket, new OnTransferChangeListener(vm), recorder);
                    vm.taskFuture = App.threadPool.submit(vm.task);
                });
            }
        });

        // Keeping this future lets onBackPressed and onDestroy cancel the service with
        // interruption.
        serviceFuture = App.threadPool.submit(s);
    }

    /**
     * One instance is bound to each view model, so model.task always refers to the task that
     * reports through it.
     */
    private class OnTransferChangeListener implements com.prilania.tranmission.ui.mime.transfer.common.OnTransferChangeListener {

        ProgressViewModel model;

        public OnTransferChangeListener(ProgressViewModel vm) {
            model = vm;
        }

        @Override
        public void onReceiveFileTransfer(final FileTransfer fileTransfer) {
            runOnUiThread(() -> {
                // 文件信息接收完毕，开始接收实际的数据并显示进度
                model.task.resume();
                builder.setTitle("正在接收");
                // A transfer that arrives after the screen has gone shows no dialog.
                if (!isDestroyed()) {
                    dialog.show();
                }
            });
        }

        @Override
        public void onStartTransfer(final FileTransfer fileTransfer) {
            runOnUiThread(() -> {

            });

        }

        @Override
        public void onProgressChanged(final FileTransfer fileTransfer, final long totalTime, int progress, final double instantSpeed, final long instantRemainingTime, final double averageSpeed, final long averageRemainingTime) {
            runOnUiThread(() -> {
                builder.setProgress(progress);
            });
        }

        @Override
        public void onStartComputeMD5(final FileTransfer fileTransfer) {
            runOnUiThread(() -> {

            });

        }

        @Override
        public void onTransferSucceed(final FileTransfer fileTransfer) {
            runOnUiThread(() -> {
                builder.setTitle("接收成功");
                // Progress is forced to 100 on success, so a transfer whose last reported value
                // was, for example, 97 still ends full.
                builder.setProgress(100);
                ToastUtils.showShort("文件路径-->" + fileTransfer.getFilePath());
                Log.d("-------------", "onTransferSucceed: " + fileTransfer.getFilePath());
                // The received path is passed to updateGallery so the file can show up for other
                // apps.
                VTBStringUtils.updateGallery(mContext, fileTransfer.getFilePath());
            });
        }

        @Override
        public void onTransferFailed(final FileTransfer fileTransfer, final Exception e) {
            // The exception is logged on the worker thread; only the title change is posted to the
            // UI thread.
            Log.e("------", e.toString());
            runOnUiThread(() -> {
                builder.setTitle("接收失败,请重新发送");

            });
        }
    }

    @Override
    protected void onDestroy() {
        // The hotspot keep-alive thread is interrupted only here, not in onBackPressed, so it runs
        // until the activity is destroyed.
        super.onDestroy();

        if (serviceFuture != null) {
            Log.i("TAG", "正在取消接收端线程");
            // cancel(true) interrupts the service thread; if onBackPressed already cancelled it,
            // this second call has no effect on the future.
            serviceFuture.cancel(true);
        }

        if (recorder != null) {
            recorder.close();
        }
        if (reserva != null) {
            reserva.close();
            reserva = null;
        }
        if (mHandlerThread != null) {
            mHandlerThread.interrupt();
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs before cleanup, so the cancels and closes below still run after
        // the activity starts to finish.
        super.onBackPressed();
        if (serviceFuture != null) {
            Log.i("TAG", "正在取消接收端线程");
            serviceFuture.cancel(true);
        }

        if (recorder != null) {
            recorder.close();
        }
        if (reserva != null) {
            reserva.close();
            reserva = null;
        }

    }

    /**
     * Its run method never reads the reservation it is given; its only effect is a live thread for
     * as long as the hotspot is held.
     */
    private class HandlerThread extends Thread {
        private WifiManager.LocalOnlyHotspotReservation mHandlerThreadHotspotReservation;

        //这里可以不把热点实例传递过去
        public HandlerThread(WifiManager.LocalOnlyHotspotReservation reservation) {
            mHandlerThreadHotspotReservation = reservation;
        }

        @Override
        public void run() {
            super.run();
            // The loop ends when the thread is interrupted.
            while (true) {
                try {
                    // An interrupt that lands during the log call leaves the interrupt flag set,
                    // so the next sleep throws at once and the thread still ends.
                    sleep(500);
                    Log.d("HandlerThread", "HandlerThread is running, thread id: " + Thread.currentThread().getId());
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

}
