package com.viterbi.common.base;

/** Stand-in for the maker's SDK (com.viterbi.common): what a screen's presenter is. */
public interface BasePresenter {
}
