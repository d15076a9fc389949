package com.viterbi.common.widget.dialog;

/** Stand-in for the maker's SDK (com.viterbi.common): the answer to a confirm dialog. */
public class ConfirmDialog {
    public interface OnDialogClickListener {
        void confirm();

        void cancel();
    }
}
