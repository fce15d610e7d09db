package com.example.www.momokaola.api;

import static org.junit.Assert.assertEquals;

import com.example.www.momokaola.AppTestCase;
import com.example.www.momokaola.MessageEvent;
import com.example.www.momokaola.bean.BaseEntity;
import com.example.www.momokaola.util.SharedPreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Rules of jobs 1 and 15: BaseObserver passes only code "1"; RetrofitFactory sends the token and handles a login demand. */
public class RetrofitFactoryTest extends AppTestCase {

    @Test
    public void baseObserverPassesOnlyCodeOne() {
        final List<String> handled = new ArrayList<>();
        BaseObserver<String> observer = new BaseObserver<String>(RuntimeEnvironment.getApplication()) {
            @Override
            protected void onHandleSuccess(String s) {
                handled.add(s);
            }

            @Override
            protected void onError() {
            }
        };
        observer.onNext(entity("0", "refused"));
        observer.onNext(entity("1", "ok"));
        assertEquals(1, handled.size());
        assertEquals("ok", handled.get(0));
    }

    @Test
    public void storedTokenIsSentAndLoginDemandLogsOut() {
        login("13800000004", "123456");
        assertEquals(1, RetrofitFactory.getInstance().findMyPet().blockingFirst().code);

        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            SharedPreferenceUtils.putString(Const.TOKEN, "unknown");
            assertEquals(2, RetrofitFactory.getInstance().findMyPet().blockingFirst().code);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals("0", SharedPreferenceUtils.getString(Const.LOGINTYPE, ""));
        assertEquals(1, events.needLogin);
    }

    private static BaseEntity<String> entity(String code, String data) {
        BaseEntity<String> entity = new BaseEntity<>();
        entity.code = code;
        entity.data = data;
        return entity;
    }

    /** Counts the "needlogin" events posted while registered (delivered on the posting thread). */
    public static class Events {
        int needLogin;

        @Subscribe
        public void onMessageEvent(MessageEvent event) {
            needLogin += "needlogin".equals(event.message) ? 1 : 0;
        }
    }
}
