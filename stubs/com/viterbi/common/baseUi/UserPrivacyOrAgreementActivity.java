package com.viterbi.common.baseUi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the maker's SDK (com.viterbi.common): the privacy policy or the terms of use, by
 * the "type" extra, naming the company and the app from the extras.
 */
public class UserPrivacyOrAgreementActivity extends AppCompatActivity {
    public enum PRIVACY { privacy, agreement }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String company = intent.getStringExtra("replayCompanyName");
        String app = intent.getStringExtra("replayAppName");
        String text;
        if (PRIVACY.privacy.name().equals(intent.getStringExtra("type"))) {
            String privacy = intent.getStringExtra("app_privacy");
            text = "《" + app + "》隐私政策\n\n" + company + "重视您的隐私。\n" + (privacy == null ? "" : privacy);
        } else {
            text = "《" + app + "》用户协议\n\n欢迎使用" + app + "。本协议是您与" + company + "之间关于使用本应用的约定。";
        }
        TextView view = new TextView(this);
        view.setText(text);
        ScrollView page = new ScrollView(this);
        page.addView(view);
        setContentView(page);
    }
}
