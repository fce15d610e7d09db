/*
 * Drives one login screen through three clicks: with empty fields, with a wrong password, then
 * with the right one. The first two must end in toasts with the screen still open, and the last
 * must finish it. The stored token is then used on a direct server call.
 */
package com.example.www.momokaola.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.example.www.momokaola.AppTestCase;
import com.example.www.momokaola.R;
import com.example.www.momokaola.api.Const;
import com.example.www.momokaola.util.SharedPreferenceUtils;

import org.junit.Test;

import java.util.concurrent.Callable;

/** The login screen shows its errors and stores the token. */
public class LoginActivityTest extends AppTestCase {

    @Test
    public void loginChecksFieldsShowsServerErrorAndStoresToken() {
        final LoginActivity activity = start(LoginActivity.class, null);
        activity.findViewById(R.id.tv_login).performClick();
        waitForToast("请输入账号和密码");

        activity.mEtAccount.setText("13800000005");
        activity.mEtPwd.setText("wrong");
        activity.findViewById(R.id.tv_login).performClick();
        waitForToast("账号或密码错误");
        assertFalse(activity.isFinishing());

        activity.mEtPwd.setText("123456");
        activity.findViewById(R.id.tv_login).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        String token = SharedPreferenceUtils.getString(Const.TOKEN, "");
        // Calling the server with the stored token checks that the app kept the token the server
        // issued, not just any string.
        assertEquals(1, call("circle/findCircle.do", token, "pageNo", "1").get("code").getAsInt());
        assertEquals("1", SharedPreferenceUtils.getString(Const.LOGINTYPE, ""));
    }
}
