package com.example.www.momokaola;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.www.momokaola.base.BaseActivity;
import com.example.www.momokaola.ui.LoginActivity;
import com.example.www.momokaola.ui.bring.BringFragment;
import com.example.www.momokaola.ui.find.fragment.FindFragment;
import com.example.www.momokaola.ui.shop.ShopFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页: hosts the bring, find and shop tabs above a bottom bar, and opens the login screen when a
 * server answer asks for login.
 */
public class MainActivity extends BaseActivity {

    @Bind(R.id.tv_tab_bring)
    TextView mTvTabBring;
    @Bind(R.id.tv_tab_find)
    TextView mTvTabFind;
    @Bind(R.id.tv_tab_shop)
    TextView mTvTabShop;

    private TextView[] mTabs;
    private Fragment[] mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the layout, binds the tabs and runs initPage before the EventBus
        // registration below.
        super.onCreate(savedInstanceState);
        // Registered until onDestroy, so a "needlogin" posted while this screen is in the
        // background still opens login.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutResources() {
        return R.layout.ac_main;
    }

    @Override
    public void initPage() {
        // Tabs and fragments share indices: 0 bring, 1 find, 2 shop; both arrays must stay the
        // same length.
        mTabs = new TextView[]{mTvTabBring, mTvTabFind, mTvTabShop};
        mFragments = new Fragment[]{BringFragment.newInstance(), FindFragment.newInstance(), ShopFragment.newInstance()};
        showTab(0);
    }

    @OnClick({R.id.tv_tab_bring, R.id.tv_tab_find, R.id.tv_tab_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_bring:
                showTab(0);
                break;
            case R.id.tv_tab_find:
                showTab(1);
                break;
            case R.id.tv_tab_shop:
                showTab(2);
                break;
        }
    }

    /**
     * Adds the tab's fragment the first time, shows it and hides the others.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            mTabs[i].setSelected(i == index);
            if (i == index && !mFragments[i].isAdded()) {
                // The tag is the index as text, e.g. "1" for the find fragment.
                transaction.add(R.id.fl_content, mFragments[i], String.valueOf(i));
            } else if (i == index) {
                transaction.show(mFragments[i]);
            } else if (mFragments[i].isAdded()) {
                // Tabs never opened have no added fragment yet, so only added ones are hidden.
                transaction.hide(mFragments[i]);
            }
        }
        // Committed at once, so isAdded is already true when the next tab click arrives.
        transaction.commitNow();
    }

    /**
     * RetrofitFactory posts "needlogin" when an answer asks for login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Any other message text is ignored.
        if ("needlogin".equals(event.message)) {
            // Several answers can ask at once; SINGLE_TOP keeps it to one login screen.
            startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }
}
