/*
 * Lists users on two tabs, the users followed and the fans. Each tab sends its own endpoint name
 * as the request type. Refresh and load-more page through the current tab with the same counter
 * rules, and each response fills the adapter on the main thread. Tapping a tab label switches type
 * and reloads from page 1, but only if the tab actually changes. Tapping a row sends a follow
 * request for that user, then updates that row's istrue flag from the status in the reply.
 */
package com.example.www.momokaola.ui.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.www.momokaola.R;
import com.example.www.momokaola.api.RetrofitFactory;
import com.example.www.momokaola.base.BaseActivity;
import com.example.www.momokaola.base.BaseRecyclerViewAdapter;
import com.example.www.momokaola.bean.BaseEntity;
import com.example.www.momokaola.bean.BaseLisyEntity;
import com.example.www.momokaola.bean.UserInfo;
import com.example.www.momokaola.bean.service.Service;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyFollowActivity extends BaseActivity {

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
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    MyfollowAdapter mAdapter;
    int mPage = 1;
    /**
     * type always equals type1 or type2. onViewClicked compares against them with equals to decide
     * whether a tab tap needs a reload.
     */
    String type,type1="findFollowByPage.do",type2="findFansByPage.do";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the click listeners from the activity's content
        // view. The fields stay null until this line has run.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutResources() {
        return R.layout.ac_cyc_bar;
    }

    @Override
    public void initPage() {
        mTvTitle.setText("关注/粉丝");
        mTvTxt1.setText("关注");
        mTvTxt2.setText("粉丝");
        mPage = 1;
        // The screen opens on the follows tab.
        type=type1;
        //recyclerview设置adapter
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setFocusable(false);

        mAdapter = new MyfollowAdapter(getApplicationContext());
        mRecyclerView.setAdapter(mAdapter);

        // No child id is checked here, so a tap anywhere on a row sends the follow request for
        // that row's user.
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                toFollow(mAdapter.getItems().get(position));
            }
        });

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                getData();
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPage++;
                getData();
            }
        });
        // autoRefresh shows the header and calls the refresh listener above, which resets mPage to
        // 1 and loads.
        mRefreshLayout.autoRefresh();
    }

    private void getData(){
        // type and mPage are read when the request is built, so the tab that is current at that
        // moment chooses the endpoint.
        RetrofitFactory.getInstance()
                .getfollow(type,mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseLisyEntity<UserInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseLisyEntity<UserInfo> entity) {
                        if (entity.code == 1) {
                            if (entity.data != null) {
                                // Only the first page calls recycle. Later pages are added after
                                // the rows already shown.
                                if (mPage == 1) {
                                    mAdapter.recycle();            //手动释放资源
                                }
                                mAdapter.addAll(entity.data);
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // For example, if a load-more of page 2 fails, the footer is stopped and
                        // mPage goes back to 1, so the next load-more asks for page 2 again.
                        if (mRefreshLayout != null) {
                            if (mPage == 1) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                mRefreshLayout.finishLoadmore();
                            }
                        }
                        // A failed load-more is asked for again next time, so no page is skipped.
                        if (mPage > 1) {
                            mPage--;
                        }
                    }
                    @Override
                    public void onComplete() {
                        if (mRefreshLayout != null) {
                            // A page of 1 means a refresh or a tab switch, so the header is
                            // stopped. Any higher page stops the load-more footer.
                            if (mPage == 1) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                mRefreshLayout.finishLoadmore();
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_txt1, R.id.tv_txt2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_txt1:
                mView1.setVisibility(View.VISIBLE);
                mView2.setVisibility(View.GONE);
                if (type.equals(type2)){
                    type=type1;
                    // Page 1 makes onNext call recycle before adding the other tab's rows.
                    mPage=1;
                    getData();
                }
                break;
            case R.id.tv_txt2:
                mView2.setVisibility(View.VISIBLE);
                mView1.setVisibility(View.GONE);
                if (type.equals(type1)){
                    type=type2;
                    mPage=1;
                    getData();
                }
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Sends the user's id. The reply's info is shown as a toast whatever its code is. The code is
     * a string here, and only "1" updates a row.
     */
    private void toFollow(UserInfo data){
        RetrofitFactory.getInstance()
                .followUser(data.userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<Service>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<Service> entity) {
                        showToast(entity.info);
                        if (entity.code.equals("1")) {
                            // indexOf finds the first item equal to data, because the row's
                            // position may have changed since the tap.
                            int i = mAdapter.getItems().indexOf(data);
                            // The row has left the list if it was refreshed or the tab switched
                            // meanwhile.
                            if (i == -1) {
                                return;
                            }
                            // Status 1 sets istrue to 0 and status 2 sets it to 2. Any other
                            // status leaves the flag unchanged, but the row is still redrawn.
                            if (entity.data.status==1){
                                mAdapter.getItems().get(i).istrue=0;
                            }else if (entity.data.status==2){
                                mAdapter.getItems().get(i).istrue=2;
                            }
                            mAdapter.notifyItemChanged(i);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A failed follow request changes no row and only shows a network-error
                        // toast.
                        showToast("网络异常，请稍后重试");
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
