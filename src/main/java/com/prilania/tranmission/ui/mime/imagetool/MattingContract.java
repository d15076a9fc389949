/*
 * Pairs a view that receives a processed bitmap with a presenter that starts processing from an
 * image file path.
 */
package com.prilania.tranmission.ui.mime.imagetool;

import android.graphics.Bitmap;

import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseView;

public interface MattingContract {
    interface View extends BaseView {
        void requestSuccess(Bitmap bitmap);
    }

    interface Presenter extends BasePresenter {
        void requestMeihua(String path);
    }
}
