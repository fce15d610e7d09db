package com.example.www.momokaola.api;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.example.www.momokaola.bean.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Base for Retrofit observers of BaseEntity responses: only a code of "1" reaches onHandleSuccess,
 * any other code shows its info through onHandleError, and every transport or parse failure is
 * funnelled to the no-argument onError().
 */
public abstract class BaseObserver<T> implements Observer<BaseEntity<T>> {

    private final static String TAG = "BaseObserver";
    private Context mContext;

    /**
     * Keeps the application context, so holding this observer past a request does not retain an
     * Activity.
     */
    protected BaseObserver(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * 对服务器响应的数据进行解析，在onNext()方法中解析
     */
    @Override
    public void onNext(BaseEntity<T> entity) {
        // Any other code, a null one too, shows the server's message.
        if ("1".equals(entity.code)) {
            onHandleSuccess(entity.getData());
        } else {
            onHandleError(entity.info);
        }
    }

    /**
     * The Throwable is discarded; subclasses only learn that the request failed.
     */
    @Override
    public void onError(Throwable e) {
        onError();
    }

    protected abstract void onHandleSuccess(T t);

    /**
     * 显示错误提示
     */
    protected void onHandleError(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    protected abstract void onError();

    @Override
    public void onComplete() {
        Log.d(TAG, "onComplete");
    }

}
