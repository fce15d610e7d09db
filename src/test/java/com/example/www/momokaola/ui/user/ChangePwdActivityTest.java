/*
 * Drives the password change end to end. Requesting a code on ChangePwdActivity must disable its
 * button and show a countdown, and entering the activity's own code opens NewPwdActivity with the
 * phone passed on. There, passwords that differ raise a toast, and matching ones finish the
 * screen, after which a login call with the new password must return code 1. The second test
 * checks that an update tried offline shows the network-error toast.
 */
package com.example.www.momokaola.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.www.momokaola.AppTestCase;
import com.example.www.momokaola.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

/** The SMS code with its countdown, then two matching new passwords change the password. */
public class ChangePwdActivityTest extends AppTestCase {

    @Test
    public void codeThenNewPasswordChangesLogin() {
        String phone = "13800000007";
        ActivityController<ChangePwdActivity> controller = Robolectric.buildActivity(ChangePwdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangePwdActivity.class).putExtra("phone", phone)).setup();
        final ChangePwdActivity change = controller.get();
        change.mTvCode.performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !change.mTvCode.isEnabled();
            }
        });
        // The label must read 重新获取 followed by a number in brackets, which shows the countdown has
        // started.
        assertTrue(change.mTvCode.getText().toString().matches("重新获取\\(\\d+\\)"));

        // Typing back the value held in the activity's code field lets the next step pass without
        // reading a code from anywhere else.
        change.mEtCode.setText(change.code);
        change.mTvNext.performClick();
        Intent next = shadowOf(change).getNextStartedActivity();
        assertEquals(NewPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, next.getStringExtra("phone"));
        controller.destroy();

        final NewPwdActivity newPwd = start(NewPwdActivity.class, next);
        newPwd.mEtPwd.setText("654321");
        newPwd.mEtPwd2.setText("654320");
        newPwd.findViewById(R.id.tv_sure).performClick();
        waitForToast("两次密码输入不一致，请检查");

        newPwd.mEtPwd2.setText("654321");
        newPwd.findViewById(R.id.tv_sure).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return newPwd.isFinishing();
            }
        });
        // Logging in directly against the server with the new password proves the change was
        // stored, not just that the screen closed.
        assertEquals(1, call("user/login.do", "", "account", phone, "password", "654321").get("code").getAsInt());
    }

    @Test
    public void failedPasswordUpdateIsShown() {
        NewPwdActivity newPwd = start(NewPwdActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewPwdActivity.class)
                .putExtra("phone", "13800000007").putExtra("code", "1234"));
        // The request data is complete here, so the network-error toast can only come from the
        // failed call.
        goOffline();
        newPwd.mEtPwd.setText("654321");
        newPwd.mEtPwd2.setText("654321");
        newPwd.findViewById(R.id.tv_sure).performClick();
        waitForToast("网络异常，请稍后重试");
    }
}
