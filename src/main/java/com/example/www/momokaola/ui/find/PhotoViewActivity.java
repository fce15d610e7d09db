/*
 * Builds a MyImageAdapter from the intent's image list, this activity and a type number that
 * defaults to 0, then moves to the starting page.
 */
package com.example.www.momokaola.ui.find;

import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.example.www.momokaola.R;
import com.example.www.momokaola.base.BaseActivity;

/**
 * 查看大图: pages through the "data" image list, starting at "currentPosition"; a tap closes it.
 */
public class PhotoViewActivity extends BaseActivity {

    @Bind(R.id.viewpager)
    ViewPager mViewpager;

    @Override
    public int getLayoutResources() {
        return R.layout.ac_photoview;
    }

    @Override
    public void initPage() {
        mViewpager.setAdapter(new MyImageAdapter(getIntent().getStringArrayListExtra("data"), this, getIntent().getIntExtra("type", 0)));
        // The adapter must be set first; a missing currentPosition opens page 0.
        mViewpager.setCurrentItem(getIntent().getIntExtra("currentPosition", 0));
    }
}
