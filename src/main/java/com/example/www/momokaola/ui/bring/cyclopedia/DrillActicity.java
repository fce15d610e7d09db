/*
 * Shows a refreshable list of Illness entries for one of two races, chosen by two tab labels, from
 * an endpoint picked by the "id" extra. initPage maps id "3" or "4" to an endpoint, starts on race
 * "1" and triggers autoRefresh, whose listener calls getData. getData cancels any pending request
 * before starting one with the current url and raceId, so after quick tab switches only the latest
 * race's response fills the adapter. Tapping a row opens WebActivity on a detail page chosen by
 * the same id.
 */
package com.example.www.momokaola.ui.bring.cyclopedia;

import android.content.Intent;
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
import com.example.www.momokaola.bean.BaseLisyEntity;
import com.example.www.momokaola.bean.Illness;
import com.example.www.momokaola.ui.WebActivity;
import com.example.www.momokaola.ui.bring.adapter.DrillAdapter;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DrillActicity extends BaseActivity {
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
    DrillAdapter mAdapter;
    /**
     * Copy of the "id" extra; "3" and "4" are the values that choose both the endpoint here and
     * the detail page in the click handler.
     */
    String type;
    /**
     * Race sent with every request, "1" or "2". It starts at "1" and changes only when a different
     * tab label is tapped.
     */
    String raceId;
    /**
     * Endpoint path handed to getEstimate; it is set once in initPage and stays fixed for the life
     * of the screen.
     */
    String url;
    /**
     * The last request, disposed before the next one starts so an older answer cannot replace a
     * newer one.
     */
    Disposable mDisposable;

    @Override
    public void initPage() {
        // Set before the first request so the initial load fetches race "1", which matches the
        // first tab.
        raceId = "1";
        // The "id" extra is required, because type is dereferenced by equals straight away and
        // again on every row click.
        type = getExtras().getString("id");
        if(type.equals("3")){
            url = "getEstimateByRaceId.do";
        }else if(type.equals("4")){
            url = "getDrillByRaceId.do";
        }
        mTvTitle.setText(getExtras().getString("title"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setFocusable(false);
        mAdapter = new DrillAdapter(getApplicationContext(),type);
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // Type "3" and type "4" open different detail pages in WebActivity, each with the
                // tapped row's id as the query value. Any other type makes a row click do nothing.
                if(type.equals("3")){
                    Intent intent = new Intent(DrillActicity.this,WebActivity.class);
                    intent.putExtra("url","https://h5.petwiki.example/h5/save-detail.html?id="+mAdapter.getItems().get(position).id);
                    startActivity(intent);
                }else if(type.equals("4")){
                    Intent intent = new Intent(DrillActicity.this,WebActivity.class);
                    intent.putExtra("url","https://h5.petwiki.example/h5/drill-detail.html?id="+mAdapter.getItems().get(position).id);
                    startActivity(intent);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        // Load-more is off, so each request replaces the whole list rather than adding a page.
        mRefreshLayout.setEnableLoadmore(false);
        // This first load runs through the listener above, which is why the listener is set before
        // this call.
        mRefreshLayout.autoRefresh();

    }

    private void getData() {
        // Example: tap the second tab and then the first quickly. The race "2" request is disposed
        // here, so only race "1" rows reach the adapter.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        RetrofitFactory.getInstance().getEstimate(url,raceId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseLisyEntity<Illness>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored as soon as the subscription begins, so the next getData can
                        // cancel a request that is still in flight.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(BaseLisyEntity<Illness> listBaseEntity) {
                        // Only code 1 replaces the rows. A tab switch has already cleared the
                        // other race's rows.
                        if (listBaseEntity.code == 1) {
                            mAdapter.recycle();
                            mAdapter.addAll(listBaseEntity.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // unbind can null mRefreshLayout before this callback runs, so it is
                        // checked before the refresh is ended. A toast then reports the failure.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        // Ends the refresh animation; onNext never does, so it keeps running until
                        // one of the terminal callbacks.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }
                    }
                });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind looks up views in the activity's content, so it must run after
        // super.onCreate.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutResources() {
        // This layout must hold every id the binder requires, including both tab labels and their
        // indicator views.
        return R.layout.ac_cyc_bar;
    }

    @OnClick({R.id.iv_back, R.id.tv_txt1, R.id.tv_txt2})
    public void onViewClicked(View view) {
        // Example: with raceId "1", tapping tv_txt2 shows view2, sets raceId to "2", empties the
        // adapter and fetches race 2. Tapping tv_txt2 again only re-applies the visibility and
        // starts no request.
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_txt1:
                mView1.setVisibility(View.VISIBLE);
                mView2.setVisibility(View.GONE);
                if(!raceId.equals("1")){
                    raceId = "1";
                    // The rows are cleared before fetching so the old race's rows are not shown
                    // while the new ones load.
                    mAdapter.recycle();
                    getData();
                }
                break;
            case R.id.tv_txt2:
                mView1.setVisibility(View.GONE);
                mView2.setVisibility(View.VISIBLE);
                if(!raceId.equals("2")){
                    raceId = "2";
                    mAdapter.recycle();
                    getData();
                }
                break;
        }
    }
}
