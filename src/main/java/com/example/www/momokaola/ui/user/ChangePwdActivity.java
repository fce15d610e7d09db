/*
 * Lets a user request an SMS code for the phone number passed in, then moves on to NewPwdActivity.
 * initPage masks the number for display. The code button calls sendcode, and a successful send
 * starts a 60-second countdown that disables the button. The next button forwards the phone and
 * the typed code. The countdown's Disposable is kept in a field so a repeat request or onDestroy
 * can cancel it.
 */
package com.example.www.momokaola.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.www.momokaola.R;
import com.example.www.momokaola.api.RetrofitFactory;
import com.example.www.momokaola.base.BaseActivity;
import com.example.www.momokaola.bean.BaseEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 修改密码界面
 */

public class ChangePwdActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.tv_code)
    Button mTvCode;
    @Bind(R.id.tv_next)
    Button mTvNext;


    /**
     * phone comes from the launching extras; code is reset to an empty string and overwritten with
     * the data of a successful send response.
     */
    String code, phone;
    private Disposable mdDisposable;


    @Override
    public int getLayoutResources() {
        return R.layout.ac_changepwd;

    }

    @Override
    public void initPage() {
        code = "";
        mTvTitle.setText("修改密码");
        phone = getExtras().getString("phone");
        StringBuilder sb = new StringBuilder(phone);
        // StringBuilder.replace swaps characters 3 to 6 for four stars, e.g. 12345678901 becomes
        // 123****8901.
        mTvPhone.setText(sb.replace(3, 7, "****").toString());

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields stay null until this call fills them from the activity's view
        // hierarchy.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_code:
                sendcode();
                break;
            case R.id.tv_next:
                // An empty field stops here with a toast, and any other text is passed on
                // unchecked. Finishing this screen means pressing back from NewPwdActivity does
                // not return here.
                if (mEtCode.getText().toString().equals("")) {
                    showToast("验证码不能为空");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("phone", phone);
                bundle.putString("code", mEtCode.getText().toString());
                redirectActivity(NewPwdActivity.class, bundle);
                finish();
                break;
        }
    }

    private void sendcode() {
        // The request runs on the io scheduler and results arrive on the main thread.
        // bindUntilEvent ends the stream when the activity is destroyed, so no callback touches
        // its views afterwards.
        RetrofitFactory.getInstance()
                .sendSMS(2, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // Only the string code "1" counts as success; for any other code only the
                        // toast below runs.
                        if (baseEntity.code.equals("1")) {
                            code = (String) baseEntity.data;
                            // A second tap before the first answer would otherwise leave the
                            // first countdown running.
                            if (mdDisposable != null) {
                                mdDisposable.dispose();
                            }
                            // intervalRange emits 0 to 59, the first at once and then one per
                            // second, so the label counts 60, 59, ... 1. Completing after the last
                            // value re-enables the button and restores its text.
                            mdDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long next) throws Exception {
                                            mTvCode.setEnabled(false);
                                            mTvCode.setText("重新获取(" + (60 - next) + ")");
                                        }
                                    })
                                    .doOnComplete(new Action() {
                                        @Override
                                        public void run() throws Exception {
                                            mTvCode.setEnabled(true);
                                            mTvCode.setText("获取验证码");
                                        }
                                    })
                                    .subscribe();
                        }
                        // The server's info message is shown for successful and failed sends
                        // alike.
                        showToast(baseEntity.info);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown must be disposed here itself, since it is not bound to the lifecycle and
        // would otherwise keep updating the button.
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
    }
}
