/*
 * Lets the user pick one of two races with tab labels, then one of two rows, and opens
 * IllItemActicity with the chosen race, a row type and a title that depends on the race. The
 * chosen race lives in raceId, which initPage sets to "1" and the tabs change. No data is loaded
 * on this screen.
 */
package com.example.www.momokaola.ui.bring.cyclopedia;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.www.momokaola.R;
import com.example.www.momokaola.base.BaseActivity;

public class IllCheckActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_txt1)
    TextView mTvTxt1;
    @Bind(R.id.view1)
    View mView1;
    @Bind(R.id.tv_txt2)
    TextView mTvTxt2;
    @Bind(R.id.view2)
    View mView2;
    @Bind(R.id.tv_title1)
    TextView mTvTitle1;
    @Bind(R.id.rl1)
    RelativeLayout mRl1;
    @Bind(R.id.tv_title2)
    TextView mTvTitle2;
    @Bind(R.id.rl2)
    RelativeLayout mRl2;
    @Bind(R.id.tv_sure)
    TextView mTvSure;
    /**
     * Current race, "1" or "2". initPage sets it before any tap, because the tab and row handlers
     * call equals on it.
     */
    String raceId;
    String type;
    @OnClick({R.id.iv_back, R.id.tv_txt1, R.id.tv_txt2, R.id.rl1, R.id.rl2, R.id.tv_sure})
    public void onViewClicked(View view) {
        // A fresh bundle is built on each click, so extras never carry over from an earlier row
        // tap.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_txt1:
                mView1.setVisibility(View.VISIBLE);
                mView2.setVisibility(View.GONE);
                // Unlike the list screen, switching tabs only moves the indicator and records the
                // race; nothing is reloaded.
                if(!raceId.equals("1")){
                    raceId = "1";
                }
                break;
            case R.id.tv_txt2:
                mView1.setVisibility(View.GONE);
                mView2.setVisibility(View.VISIBLE);
                if(!raceId.equals("2")){
                    raceId = "2";
                }
                break;
            // Example: after tapping tv_txt2, rl1 sends raceId "2", type "1" and the second fixed
            // title. rl2 sends the same extras except type "2".
            case R.id.rl1:
                type = "1";
                // Any raceId other than "1" gets the second title.
                if (raceId.equals("1")) {
                    bundle.putString("title","狗狗");
                }else{
                    bundle.putString("title","猫猫");
                }
                bundle.putString("raceId",raceId);
                bundle.putString("type",type);
                redirectActivity(IllItemActicity.class,bundle);
                break;
            case R.id.rl2:
                type = "2";
                if (raceId.equals("1")) {
                    bundle.putString("title","狗狗");
                }else{
                    bundle.putString("title","猫猫");
                }
                bundle.putString("raceId",raceId);
                bundle.putString("type",type);
                redirectActivity(IllItemActicity.class,bundle);
                break;

        }
    }

    @Override
    public void initPage() {
        raceId = "1";
        // The heading comes from the "title" extra, which the list screen sends as the row name
        // when it opens this screen for id "2".
        mTvTitle.setText(getExtras().getString("title"));

    }

    @Override
    public int getLayoutResources() {
        return R.layout.ac_cyc_bar_pet;
    }
}
