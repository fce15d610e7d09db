/*
 * Shows a pull-to-refresh list of PetModule entries and opens a different screen depending on each
 * entry's id. initPage wires the list, adapter and refresh header, then autoRefresh triggers the
 * refresh listener, which calls getData. The response replaces the adapter's rows on the main
 * thread and ends the refresh animation. The item click handler reads id and name from the same
 * adapter, so a position refers to whichever list the last successful response installed.
 */
package com.example.www.momokaola.ui.bring.cyclopedia;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.www.momokaola.R;
import com.example.www.momokaola.api.RetrofitFactory;
import com.example.www.momokaola.base.BaseActivity;
import com.example.www.momokaola.base.BaseRecyclerViewAdapter;
import com.example.www.momokaola.bean.BaseLisyEntity;
import com.example.www.momokaola.bean.pet.PetModule;
import com.example.www.momokaola.ui.bring.adapter.CyclopediaAdapter;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CyclopediaActivity extends BaseActivity {
   @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Created once in initPage and shared by two callbacks: the network callback fills it and the
     * click handler reads rows from it by position.
     */
    CyclopediaAdapter mAdapter;

    @Override
    public void initPage() {
        mTvTitle.setText("宠物百科");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setFocusable(false);
        mAdapter = new CyclopediaAdapter(getApplicationContext());
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        mRefreshLayout.setEnableLoadmore(true);
        // The first load goes through the refresh listener set above, so that listener must
        // already be installed when this is called; there is no separate initial getData call.
        mRefreshLayout.autoRefresh();
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Routing depends on the row's id string, and ids outside "1" to "7" match no
                // case, so the click does nothing. Example: a row with id "3" opens DrillActicity
                // with id "3" and the row's name as title, and DrillActicity uses that "3" to pick
                // its estimate endpoint.
                switch (mAdapter.getItems().get(position).id) {
                    // Ids "1" and "5" both open RacesActivity and differ only in the "id" extra
                    // they pass.
                    case "1":
                        bundle.putString("id","1");
                        redirectActivity(RacesActivity.class,bundle);
                        break;
                    case "2":
                        bundle.putString("title",mAdapter.getItems().get(position).name);
                        redirectActivity(IllCheckActivity.class,bundle);
                        break;
                    // DrillActicity only maps "id" values "3" and "4" to an endpoint and a detail
                    // page, so these two cases must send exactly those strings.
                    case "3":
                        bundle.putString("id","3");
                        bundle.putString("title",mAdapter.getItems().get(position).name);
                        redirectActivity(DrillActicity.class,bundle);
                        break;
                    case "4":
                        bundle.putString("id","4");
                        bundle.putString("title",mAdapter.getItems().get(position).name);
                        redirectActivity(DrillActicity.class,bundle);
                        break;
                    case "5":
                        bundle.putString("id","5");
                        redirectActivity(RacesActivity.class,bundle);
                        break;
                    // Ids "2", "6" and "7" pass only the row name as "title"; IllCheckActivity,
                    // for one, shows that extra as its heading.
                    case "6":
                        bundle.putString("title",mAdapter.getItems().get(position).name);
                        redirectActivity(AgeChangeActivity.class,bundle);
                        break;
                    case "7":
                        bundle.putString("title",mAdapter.getItems().get(position).name);
                        redirectActivity(RankActivity.class,bundle);
                        break;
                }
            }
        });
    }

    /**
     * Runs the request on the io scheduler and delivers results on the main thread, so the adapter
     * and refresh layout are only touched from the UI thread.
     */
    private void getData() {
        RetrofitFactory.getInstance().getModule().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseLisyEntity<PetModule>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseLisyEntity<PetModule> listBaseEntity) {
                        // A response with code 1 replaces the rows through recycle and then
                        // addAll. Any other code leaves the previous rows on screen and only the
                        // terminal callback ends the refresh.
                        if (listBaseEntity.code == 1) {
                            mAdapter.recycle();
                            mAdapter.addAll(listBaseEntity.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The binder's unbind sets mRefreshLayout to null, so this check keeps a
                        // response that arrives after that from throwing.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The refresh animation ends either here or in onError, whichever ends the
                        // stream; onNext leaves it running.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    @Override
    public int getLayoutResources() {
        // This layout must contain tv_title, recyclerView, stateView, refreshLayout and iv_back,
        // because the binder requires each of them.
        return R.layout.ac_normallist;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
