/*
 * Sends the account and password through RetrofitFactory.tologin. On code "1" it stores the
 * returned token and the logged-in flag in SharedPreferenceUtils, then closes. CheckLoginStatus
 * later reads that flag to let the user into screens that need a login, and MainActivity opens
 * this screen when a server answer posts "needlogin". Any other code shows the server's info text
 * and leaves the form open for another try.
 */
package com.example.www.momokaola.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.www.momokaola.R;
import com.example.www.momokaola.api.Const;
import com.example.www.momokaola.api.RetrofitFactory;
import com.example.www.momokaola.base.BaseActivity;
import com.example.www.momokaola.bean.BaseEntity;
import com.example.www.momokaola.bean.User;
import com.example.www.momokaola.util.SharedPreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 登录: sends account and password, keeps the returned token and marks the user logged in.
 */
public class LoginActivity extends BaseActivity {

    @Bind(R.id.et_account)
    EditText mEtAccount;
    @Bind(R.id.et_pwd)
    EditText mEtPwd;

    @Override
    public int getLayoutResources() {
        return R.layout.ac_login;
    }

    @Override
    public void initPage() {

    }

    @OnClick({R.id.iv_back, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login:
                String account = mEtAccount.getText().toString();
                String password = mEtPwd.getText().toString();
                // Empty fields stop here with a toast and no request is sent; text made only of
                // spaces still passes.
                if (account.equals("") || password.equals("")) {
                    showToast("请输入账号和密码");
                    return;
                }
                // toCompose runs the call on the io thread and delivers onNext on the main thread,
                // so finish and showToast run on the UI thread. bindToLifecycle, taken while the
                // activity is resumed, ends the request if the activity pauses.
                RetrofitFactory.getInstance()
                        .tologin(account, password)
                        .compose(this.<BaseEntity<User>>toCompose(bindToLifecycle()))
                        .subscribe(new Observer<BaseEntity<User>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(BaseEntity<User> entity) {
                                if (entity.code.equals("1")) {
                                    // The token goes out with every later request.
                                    SharedPreferenceUtils.putString(Const.TOKEN, entity.data.token);
                                    // LOGINTYPE "1" is exactly the value CheckLoginStatus accepts
                                    // as logged in.
                                    SharedPreferenceUtils.putString(Const.LOGINTYPE, "1");
                                    finish();
                                } else {
                                    showToast(entity.info);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
        }
    }
}
