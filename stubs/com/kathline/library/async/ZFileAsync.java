package com.kathline.library.async;

import com.kathline.library.content.ZFileBean;

import java.util.List;

/** Stand-in for ZFileManager's file scan: what it answers with. */
public interface ZFileAsync {
    interface CallBack {
        void invoke(List<ZFileBean> list);
    }
}
