package com.example.www.momokaola.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of every screen: sets the layout from getLayoutResources(), binds the views with
 * ButterKnife and then calls initPage(); unbinds on destroy.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    private ProgressDialog mProgressDialog;

    public abstract int getLayoutResources();

    public abstract void initPage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before binding, and the views must be bound before initPage, which
        // reads them.
        setContentView(getLayoutResources());
        ButterKnife.bind(this);
        initPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the bound fields to null, so callbacks arriving after destroy must not
        // touch them.
        ButterKnife.unbind(this);
    }

    public Bundle getExtras() {
        return getIntent().getExtras();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void redirectActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(this, cls).putExtras(bundle));
    }

    public void redirectActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(new Intent(this, cls).putExtras(bundle), requestCode);
    }

    /**
     * Shows a progress dialog with the given message.
     */
    public void showDialog(String msg) {
        // One dialog is reused for the activity's life; another call only changes its message.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    /**
     * Hides the progress dialog; does nothing when none is showing.
     */
    public void dismissDialog() {
        // Calls before showDialog, or repeated calls, do nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Runs the request on the io thread, delivers on the main thread and ties it to the
     * activity's lifecycle.
     */
    public <T> ObservableTransformer<T, T> toCompose(final LifecycleTransformer<T> lifecycle) {
        // With bindToLifecycle taken in a click handler (after onResume), the request is disposed
        // when the activity pauses.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // The lifecycle transformer goes last, so disposal stops delivery on the main
                // thread as well.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(lifecycle);
            }
        };
    }
}
