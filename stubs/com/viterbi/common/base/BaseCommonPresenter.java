package com.viterbi.common.base;

import android.os.Handler;
import android.os.Looper;

import com.viterbi.common.api.ApiWrapper;
import com.viterbi.common.api.SimpleMyCallBack;
import com.viterbi.common.entitys.APIException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the maker's SDK (com.viterbi.common): a presenter with its view and the API
 * wrapper; requests run off the main thread and answer on it, and a completed one hides the
 * view's loading dialog.
 */
public class BaseCommonPresenter<V extends BaseView> implements BasePresenter {
    protected V view;
    protected ApiWrapper mApiWrapper = new ApiWrapper();
    private final Handler main = new Handler(Looper.getMainLooper());

    public BaseCommonPresenter(V view) {
        this.view = view;
    }

    public void newMyConsumer(Call request, SimpleMyCallBack<ResponseBody> callBack) {
        request.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callBack.onError(new APIException(e.getMessage(), e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is read here, off the main thread, and handed on in memory.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    ResponseBody read = ResponseBody.create(body.contentType(), body.bytes());
                    main.post(() -> {
                        callBack.onNext(read);
                        // the request is complete: its loading dialog goes
                        view.hideLoading();
                    });
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
