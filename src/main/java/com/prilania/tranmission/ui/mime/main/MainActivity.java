/*
 * Shows one of four pages at a time under a bottom bar and keeps a network receiver registered
 * from onCreate until onDestroy. initView builds the pages and shows the first, and bindEvent
 * routes tab taps to onClickCallback. showTab adds each page the first time it is picked and
 * afterwards only hides or shows it, so every page keeps its state while the activity lives.
 */
package com.prilania.tranmission.ui.mime.main;

import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.prilania.tranmission.R;
import com.prilania.tranmission.databinding.ActivityMainBinding;
import com.prilania.tranmission.ui.mime.main.broadcast.NetworkConnectBroadCast;
import com.prilania.tranmission.ui.mime.main.fra.MyMainFragment;
import com.prilania.tranmission.ui.mime.main.fra.OneMainFragment;
import com.prilania.tranmission.ui.mime.main.fra.ThreeMainFragment;
import com.prilania.tranmission.ui.mime.main.fra.TwoMainFragment;

/**
 * The start: four tabs switched by the bottom bar, starting on 首页; while it lives, Wi-Fi and
 * network state changes go to NetworkConnectBroadCast.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, BasePresenter> {
    /**
     * A single receiver instance makes onDestroy unregister the same object that onCreate
     * registered. Unregistering a different instance would make unregisterReceiver throw
     * IllegalArgumentException.
     */
    private final NetworkConnectBroadCast networkReceiver = new NetworkConnectBroadCast();
    /**
     * fragments and tabs share indexes: tab i shows fragments[i].
     */
    private Fragment[] fragments;
    private View[] tabs;
    /**
     * Holds the visible page, and stays null until the first showTab call.
     */
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages are made afresh: Android restoring the old ones too would show two at once.
        super.onCreate(null);
        setDataBindingLayout(R.layout.activity_main);
        // One filter carries two actions, one for Wi-Fi on or off changes and one for network
        // connection state changes.
        IntentFilter filter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    @Override
    public void initView() {
        fragments = new Fragment[]{OneMainFragment.newInstance(), TwoMainFragment.newInstance(),
                ThreeMainFragment.newInstance(), MyMainFragment.newInstance()};
        tabs = new View[]{binding.tabOne, binding.tabTwo, binding.tabThree, binding.tabMy};
        showTab(0);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        // The loop checks every tab without breaking, but the views are distinct, so at most one
        // matches. A click on any other view changes nothing.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == view) {
                showTab(i);
            }
        }
    }

    /**
     * Example: the first showTab(0) has current null, so nothing is hidden and page 0 is added to
     * fl_content. showTab(2) then hides page 0 and adds page 2. Back on 0, page 2 is hidden and
     * page 0 is shown with its earlier state. Tapping the current tab hides and shows the same
     * page in one transaction, so it stays visible.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        current = fragments[index];
        if (current.isAdded()) {
            transaction.show(current);
        } else {
            transaction.add(R.id.fl_content, current);
        }
        // commit schedules the transaction, so the fragment changes apply later on the main
        // thread, while the tab selection below changes at once.
        transaction.commit();
        for (int i = 0; i < tabs.length; i++) {
            // Exactly one tab is marked selected, so the bar's selected styling follows the page
            // being shown.
            tabs[i].setSelected(i == index);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }
}
