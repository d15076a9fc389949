package com.viterbi.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Stand-in for the maker's SDK (com.viterbi.common): a screen with its layout's binding, its
 * presenter and a loading dialog; clicks handed to its views go to onClickCallback.
 */
public abstract class BaseActivity<B, P extends BasePresenter> extends AppCompatActivity implements View.OnClickListener {
    protected Context mContext;
    protected B binding;
    protected P presenter;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public void setDataBindingLayout(int layout) {
        View root = getLayoutInflater().inflate(layout, null);
        setContentView(wrapContent(root));
        binding = bind(this, root);
        initView();
        bindEvent();
    }

    /** The view that becomes the content; a subclass may put the layout inside a frame. */
    protected View wrapContent(View layout) {
        return layout;
    }

    /** Makes the binding named by the owner's first type argument, through its static bind(View). */
    @SuppressWarnings("unchecked")
    static <B> B bind(Object owner, View root) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getActualTypeArguments()[0] instanceof Class) {
                try {
                    Class<?> binding = (Class<?>) ((ParameterizedType) t).getActualTypeArguments()[0];
                    return (B) binding.getMethod("bind", View.class).invoke(null, root);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("no binding type on " + owner.getClass());
    }

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View view);

    @Override
    public void onClick(View v) {
        onClickCallback(v);
    }

    public void createPresenter(P presenter) {
        this.presenter = presenter;
    }

    public void skipAct(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
