/*
 * Lists pet races to pick from and routes the choice by the "id" extra. initPage sets up the list
 * and the pull-to-refresh header, then autoRefresh fires onRefresh, which calls getData. A code 1
 * response replaces the adapter's items, and completion or an error stops the refresh spinner. A
 * tapped race opens IllnessSearchActivity when id is "1", otherwise PetFamilyActivity.
 */
package com.example.www.momokaola.ui.bring.cyclopedia;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.www.momokaola.R;
import com.example.www.momokaola.api.RetrofitFactory;
import com.example.www.momokaola.base.BaseActivity;
import com.example.www.momokaola.base.BaseRecyclerViewAdapter;
import com.example.www.momokaola.bean.BaseLisyEntity;
import com.example.www.momokaola.bean.Races;
import com.example.www.momokaola.ui.bring.PetFamilyActivity;
import com.example.www.momokaola.ui.bring.adapter.RaceCyclopediaAdapter;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RacesActivity extends BaseActivity{

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    RaceCyclopediaAdapter mAdapter;
    /**
     * Mode from the extras: "1" sends the picked race to the illness search; any other value sends
     * it to the pet family page.
     */
    String id;
    @Override
    public void initPage() {
        id = getExtras().getString("id");
        mTvTitle.setText("种族选择");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setFocusable(false);
        // The adapter is built on the application context, as is the layout manager, so neither
        // holds a reference to this activity.
        mAdapter = new RaceCyclopediaAdapter(getApplicationContext());
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        mRefreshLayout.setEnableLoadmore(true);
        // Starts the first load: showing the refresh header triggers the listener above, so
        // getData needs no direct call here.
        mRefreshLayout.autoRefresh();

        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The keys differ by target. IllnessSearchActivity reads "raceId" and "race";
                // PetFamilyActivity gets the race id as "id", plus "back" set to "no".
                if(id.equals("1")) {
                    bundle.putString("raceId",mAdapter.getItems().get(position).id);
                    bundle.putString("race",mAdapter.getItems().get(position).race);
                    RacesActivity.this.redirectActivity(IllnessSearchActivity.class,bundle);
                }else{
                    bundle.putString("id",mAdapter.getItems().get(position).id);
                    bundle.putString("back","no");
                    RacesActivity.this.redirectActivity(PetFamilyActivity.class,bundle);
                }

            }
        });
    }
    private void getData(){
        // Fetches the race list with no parameters; each refresh reloads it whole.
        RetrofitFactory.getInstance()
                .getPetRace()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseLisyEntity<Races>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(BaseLisyEntity<Races> entity) {
                        // Only code 1 touches the list: recycle runs on the adapter before the new
                        // data is added, and other codes leave the old rows in place.
                        if(entity.code == 1){
                            mAdapter.recycle();
                            mAdapter.addAll(entity.data);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // unbind nulls mRefreshLayout once the page is gone, and this callback can
                        // still arrive after that.
                        if(mRefreshLayout != null){
                            mRefreshLayout.finishRefresh();
                        }
                        showToast("网络异常，请稍后重试");
                    }
                    @Override
                    public void onComplete() {
                        // Stops the spinner on success too; onComplete follows onNext whatever
                        // code the response carried.
                        if(mRefreshLayout != null){
                            mRefreshLayout.finishRefresh();
                        }
                    }
                });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the fields before initPage needs them.
        ButterKnife.bind(this);
    }
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }
    @Override
    public int getLayoutResources() {
        // This shared list layout must carry all four ids the binder requires.
        return R.layout.ac_normallist;
    }
}
