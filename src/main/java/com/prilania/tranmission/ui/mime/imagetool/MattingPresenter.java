/*
 * Uploads an image file as a multipart form to a remote matting endpoint and hands a decoded PNG
 * result back to the view. The loading dialog is shown before the request is sent, and the
 * response is handled in the callback passed to newMyConsumer.
 */
package com.prilania.tranmission.ui.mime.imagetool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.viterbi.common.api.SimpleMyCallBack;
import com.viterbi.common.base.BaseCommonPresenter;
import com.viterbi.common.entitys.APIException;
import com.viterbi.common.utils.ToastUtils;
import com.prilania.tranmission.common.OkhttpHeaderInterceptor;
import com.prilania.tranmission.utils.BitmapUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class MattingPresenter extends BaseCommonPresenter<MattingContract.View> implements MattingContract.Presenter {

    private String url = "https://picupapi.tukeli.net/api/v1/matting?mattingType=6";

    public MattingPresenter(MattingContract.View view) {
        super(view);
    }

    @Override
    public void requestMeihua(String path) {
        // The whole file is read into memory. The part is labelled image/jpg whatever the file's
        // real format, and both the form field and the file name are "file".
        byte[] data = BitmapUtil.File2byte(new File(path));
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"),data);
        MultipartBody multipartBody= new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file","file", body)
                .build();
        view.showLoadingDialog();
        newMyConsumer(mApiWrapper.commonRequest_base_Multipart_onHeader(url, multipartBody, OkhttpHeaderInterceptor.mInterceptor),
                new SimpleMyCallBack<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody baseResponse) {
                        // Only a response whose content type equals image/png is decoded. A PNG
                        // that fails to decode is dropped without a message, and any other type
                        // shows a failure toast.
                        if (baseResponse.contentType().equals(MediaType.parse("image/png"))){
                            Bitmap bitmap = BitmapFactory.decodeStream(baseResponse.byteStream());
                            if(bitmap != null) {
                                MattingPresenter.this.view.requestSuccess(bitmap);
                            }
                        }else {
                            ToastUtils.showShort("图片处理失败");
                        }
                    }
                    @Override
                    public void onError(APIException apiException) {
                        // The base error handling runs first, then the loading indicator is
                        // hidden.
                        super.onError(apiException);
                        MattingPresenter.this.view.hideLoading();
                    }
                });
    }
}
