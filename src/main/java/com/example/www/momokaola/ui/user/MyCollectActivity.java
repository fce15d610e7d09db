/*
 * Shows a two-tab pager of encyclopedia and circle lists. The "type" extra chooses between
 * favorite lists and browse history. Both tabs use the same fragment class, told apart by a "type"
 * argument of "1" or "2". The activity also handles back presses and pausing for any playing
 * video.
 */
package com.example.www.momokaola.ui.user;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.example.www.momokaola.R;
import com.example.www.momokaola.base.BaseActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class MyCollectActivity extends BaseActivity {
    @Bind(R.id.tab)
    SmartTabLayout mTab;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.tv_title)
    TextView mTvTitle;

    String type;
    FragmentPagerItems pages ;
    @Override
    public int getLayoutResources() {
        return R.layout.ac_mycollect;
    }

    @Override
    public void initPage() {
        // These bundles become each fragment's arguments: "1" for the encyclopedia tab and "2" for
        // the circle tab.
        Bundle  bundle1=new Bundle();
        Bundle  bundle2=new Bundle();
        bundle1.putString("type","1");
        bundle2.putString("type","2");
        // The launching intent must carry "type". If it is missing, type is null and the equals
        // call throws.
        type=getExtras().getString("type");
        // "1" selects the favorites fragments, and any other value selects browse history.
        if(type.equals("1")){  //收藏
            mTvTitle.setText("我的收藏");
            pages= FragmentPagerItems.with(this)
                    .add("百科",MyCollectFragment.class,bundle1)
                    .add("圈子",MyCollectFragment.class,bundle2)
                    .create();
        } else {  //浏览
            mTvTitle.setText("我的浏览");
            pages= FragmentPagerItems.with(this)
                    .add("百科",MyBrowseFragment.class,bundle1)
                    .add("圈子",MyBrowseFragment.class,bundle2)
                    .create();
        }
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),pages);
        // With two tabs and a limit of 1, the page next to the current one stays alive, so both
        // fragments are kept.
        mViewpager.setOffscreenPageLimit(1);
        mViewpager.setAdapter(adapter);
        // The tab strip takes its titles from the pager's adapter, so the adapter has to be set
        // first.
        mTab.setViewPager (mViewpager);
    }
    @Override
    public void onBackPressed() {
        // backPress returns true when the video player handled the press itself, and then the
        // activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
