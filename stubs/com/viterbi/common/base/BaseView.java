package com.viterbi.common.base;

/** Stand-in for the maker's SDK (com.viterbi.common): what a presenter may ask of its screen. */
public interface BaseView {
    void showLoadingDialog();

    void hideLoading();
}
