package com.viterbi.common.api;

import android.util.Log;

import com.viterbi.common.entitys.APIException;

/** Stand-in for the maker's SDK (com.viterbi.common): the answer to a request, on the main thread. */
public abstract class SimpleMyCallBack<T> {
    public abstract void onNext(T t);

    public void onError(APIException apiException) {
        Log.e("SimpleMyCallBack", "request failed", apiException);
    }
}
