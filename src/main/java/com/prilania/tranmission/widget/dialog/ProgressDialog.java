/*
 * Shows the dialog_progress layout. Its title, progress and cancel handler are set through a
 * Builder, which keeps the last dialog it created.
 */
package com.prilania.tranmission.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prilania.tranmission.R;

/** A dialog with a title, a progress bar and a cancel button (btn_cancel). */
public class ProgressDialog extends Dialog {

    private ProgressDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_progress);
    }

    public static class Builder {
        private final Context context;
        private ProgressDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public ProgressDialog create() {
            dialog = new ProgressDialog(context);
            return dialog;
        }

        /**
         * create() must be called first: these setters look up views in the dialog it made, and
         * before it the dialog field is null.
         */
        public void setOnClick(View.OnClickListener listener) {
            dialog.findViewById(R.id.btn_cancel).setOnClickListener(listener);
        }

        public void setTitle(String title) {
            ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        }

        public void setProgress(int progress) {
            ((ProgressBar) dialog.findViewById(R.id.progress)).setProgress(progress);
        }
    }
}
