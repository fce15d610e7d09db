/*
 * Lists the illnesses for one race and category, refreshed by pulling down. initPage reads the
 * "raceId", "type" and "title" extras, sets up the recycler with a DrillAdapter, configures the
 * refresh layout and calls autoRefresh. The refresh callback runs getData for the first load and
 * for every later pull. getData fetches rows by type and raceId and puts them into the adapter. A
 * tap on a row opens either the sub-item list or the detail page, chosen by type.
 */
package com.example.www.momokaola.ui.bring.cyclopedia;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.example.www.momokaola.R;
import com.example.www.momokaola.api.RetrofitFactory;
import com.example.www.momokaola.base.BaseActivity;
import com.example.www.momokaola.base.BaseRecyclerViewAdapter;
import com.example.www.momokaola.bean.BaseLisyEntity;
import com.example.www.momokaola.bean.Illness;
import com.example.www.momokaola.ui.bring.adapter.DrillAdapter;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 病种列表
 */

public class IllItemActicity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;


    /**
     * Holds the rows currently shown; the click handler reads them back by position.
     */
    DrillAdapter mAdapter;
    String raceId;
    /**
     * Read once in initPage. It is sent with every request and also decides where a row tap leads.
     */
    String type;


    @Override
    public int getLayoutResources() {
        return R.layout.ac_normallist;
    }

    @Override
    public void initPage() {
        raceId=getExtras().getString("raceId");
        type=getExtras().getString("type");

        mTvTitle.setText(getExtras().getString("title"));


        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setFocusable(false);
        mAdapter = new DrillAdapter(getApplicationContext(),"3");
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                Bundle bundle = new Bundle();
                    // With type "1", a row opens IllPartItemActicity with its id and name.
                    // Otherwise it opens IllDetailActivity with type "1", so the detail page
                    // queries getDartSymptomNameByDiseaseId.do.
                    if (type.equals("1")) {
                        // position indexes mAdapter.getItems().
                        bundle.putString("id",mAdapter.getItems().get(position).id);
                        bundle.putString("title",mAdapter.getItems().get(position).name);
                        redirectActivity(IllPartItemActicity.class,bundle);
                    }else {
                        bundle.putString("id",mAdapter.getItems().get(position).id);
                        bundle.putString("title",mAdapter.getItems().get(position).name);
                        bundle.putString("type","1");
                        redirectActivity(IllDetailActivity.class,bundle);
                    }
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        // Load-more is turned off because getData takes no page argument; each pull repeats the
        // same request.
        mRefreshLayout.setEnableLoadmore(false);
        // autoRefresh fires the listener above, so the list loads when the page opens without a
        // separate getData call here.
        mRefreshLayout.autoRefresh();
    }
    private void getData(){
        RetrofitFactory.getInstance()
                .getDartSymptom(type,raceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseLisyEntity<Illness>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseLisyEntity<Illness>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseLisyEntity<Illness> listBaseEntity) {
                        // Here the code is compared as a number. Any code other than 1 leaves the
                        // current rows in place, and onComplete still closes the header.
                        if (listBaseEntity.code == 1) {
                            mAdapter.recycle();
                            mAdapter.addAll(listBaseEntity.data);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The header is closed on both error and completion. The null check covers
                        // a callback that arrives after unbind has cleared the fields.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }
                    }
                });

    }

}
