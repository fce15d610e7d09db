/*
 * Lets the user type a new password twice and sends it, together with the "code" and "phone"
 * values from getExtras(), to the password update endpoint. onViewClicked handles both buttons:
 * back closes the screen, and confirm checks the input before any request is made. The request
 * runs on the io scheduler, reports on the main thread and is disposed when the activity is
 * destroyed.
 */
package com.example.www.momokaola.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.www.momokaola.R;
import com.example.www.momokaola.api.RetrofitFactory;
import com.example.www.momokaola.base.BaseActivity;
import com.example.www.momokaola.bean.BaseEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 输入新密码
 */
public class NewPwdActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    @Bind(R.id.et_pwd2)
    EditText mEtPwd2;

    @Override
    public void initPage() {
        mTvTitle.setText("新密码");
    }

    @Override
    public int getLayoutResources() {
        return R.layout.ac_newpwd;
    }

    @OnClick({R.id.iv_back, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sure:
                // Either field empty shows "请输入新密码" (enter a new password) and sends nothing; only
                // the empty string is caught, so a lone space passes this check.
                if(mEtPwd.getText().toString().equals("") || mEtPwd2.getText().toString().equals(""))
                    showToast("请输入新密码");
                else if(!mEtPwd2.getText().toString().equals(mEtPwd.getText().toString())){
                    showToast("两次密码输入不一致，请检查");
                }
                else{
                    RetrofitFactory.getInstance()
                            .updatePassword(mEtPwd.getText().toString(),getExtras().getString("code"),getExtras().getString("phone"))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(this.<BaseEntity>bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(new Observer<BaseEntity>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(BaseEntity baseEntity) {
                                    // The server's info text is shown for every reply, success or
                                    // not; only code "1", compared as a string, closes the screen.
                                    showToast(baseEntity.info);
                                    if(baseEntity.code.equals("1")){
                                        finish();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Any network or parsing failure shows the same toast,
                                    // "网络异常，请稍后重试" (network error, try again later), and the
                                    // screen stays open for another try.
                                    showToast("网络异常，请稍后重试");
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
                break;
        }
    }
}
