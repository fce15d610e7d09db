/*
 * Shows a paged list of collected items, each either an article or a circle, of the kind named by
 * the "type" argument. initPage wires the list, the adapter, row taps and the refresh layout, then
 * loads the first page. Pull-to-refresh and load-more both change the shared page counter and then
 * call getData, which replaces or extends mList on the main thread and then notifies the adapter.
 * Every request's subscription is kept in a composite so onDestroyView can drop it before the view
 * fields are unbound.
 */
package com.example.www.momokaola.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;

import com.example.www.momokaola.R;
import com.example.www.momokaola.api.Const;
import com.example.www.momokaola.api.RetrofitFactory;
import com.example.www.momokaola.base.BaseFragment;
import com.example.www.momokaola.base.BaseRecyclerViewAdapter;
import com.example.www.momokaola.bean.BaseLisyEntity;
import com.example.www.momokaola.bean.find.FindEntity;
import com.example.www.momokaola.ui.WebActivity;
import com.example.www.momokaola.ui.find.PhotoViewActivity;
import com.example.www.momokaola.ui.find.adapter.FindAdapter;
import com.example.www.momokaola.util.SharedPreferenceUtils;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyCollectFragment extends BaseFragment {

    private View mainView;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    FindAdapter mAdapter;
    /**
     * getData clears and appends to this list. The adapter was built over it, and the click
     * handler reads rows from it by position.
     */
    List<FindEntity> mList = new ArrayList<>();
    /**
     * A 1-based page number sent with each request. Refresh sets it to 1, load-more raises it
     * before asking, and a failed load-more lowers it again.
     */
    int mPage = 1;
    String type;
    String choice;
    /**
     * Holds one subscription per request so onDestroyView can dispose of all of them together.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    public static MyCollectFragment newInstance() {
        MyCollectFragment fragment = new MyCollectFragment();
        Bundle args = new Bundle();
        // setArguments gives the fragment a Bundle, so getArguments in initPage does not return
        // null.
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mainView =  inflater.inflate(R.layout.fragment_recommend, container, false);
        // Fills the @Bind fields from mainView. initPage uses those fields, so they must be bound
        // before it runs.
        ButterKnife.bind(this, mainView);

        return mainView;
    }

    @Override
    public void initPage() {
        mPage = 1;
        type = getArguments().getString("type");

        //recyclerview设置adapter
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setFocusable(false);

        mAdapter = new FindAdapter(getContext(), mList);
        mRecyclerView.setAdapter(mAdapter);

        // The id of the tapped child view decides the action: the row background opens a web page,
        // the image opens the photo viewer.
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                Bundle bundle = new Bundle();
                if (view.getId()==R.id.rl_bg) {
                    // relateType 1 takes the article branch. Any other value is treated as a
                    // circle and reads circleInfo. For articleId "42" the url ends in
                    // "?id=42&token=" followed by the stored token, or by an empty string if none
                    // is stored.
                    if (mList.get(position).relateType==1){
                        bundle.putString("type","article");
                        bundle.putString("id",mList.get(position).articleInfo.articleId);
                        bundle.putInt("collect",mList.get(position).articleInfo.isCollect);
                        bundle.putString("url","https://h5.app.example/h5app/article-details.html?id="
                                +mList.get(position).articleInfo.articleId
                                +"&token="+SharedPreferenceUtils.getString(Const.TOKEN, ""));
                    }else {
                        bundle.putString("type","circle");
                        bundle.putString("id",mList.get(position).circleInfo.circleId);
                        bundle.putInt("collect",mList.get(position).circleInfo.isCollect);
                        bundle.putString("url","https://h5.app.example/h5app/find-article-details.html?id="
                                +mList.get(position).circleInfo.circleId
                                +"&token="+SharedPreferenceUtils.getString(Const.TOKEN, ""));
                    }
                    redirectActivity(WebActivity.class, bundle);
                }else if (view.getId()==R.id.iv_image){
                    // The viewer gets a one-element list holding the circle's cover image and
                    // opens at index 0.
                    ArrayList<String> list=new ArrayList<>();
                    list.add(mList.get(position).circleInfo.coverImage);
                    Intent intent = new Intent(getContext(),PhotoViewActivity.class);
                    bundle.putStringArrayList("data",list);
                    intent.putExtras(bundle);
                    intent.putExtra("currentPosition",0);
                    startActivity(intent);
                }
            }
        });

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes onNext clear mList before adding, so a refresh replaces the rows
                // instead of appending to them.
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
        // First load. mPage was set to 1 above, so this fills an empty list.
        getData();
    }

    /**
     * The request runs on the io scheduler and its callbacks on the main thread, so mList and the
     * adapter are changed only on the UI thread. mPage is read again inside the callbacks, not
     * captured when the request starts.
     */
    private void getData(){
        RetrofitFactory.getInstance()
                .getCollection(type,mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseLisyEntity<FindEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(BaseLisyEntity<FindEntity> entity) {
                        // Only code 1 with non-null data changes the list. Any other reply leaves
                        // the rows as they were, and onComplete still stops the spinner.
                        if (entity.code == 1) {
                            if (entity.data != null) {
                                if (mPage == 1) {
                                    mList.clear();
                                }
                                mList.addAll(entity.data);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The refresh layout is skipped once it is null, as unbind leaves it.
                        if (mRefreshLayout != null) {
                            // For example, if page 3 fails, the load-more footer is stopped and
                            // mPage falls to 2, so the next load-more raises it to 3 again.
                            if (mPage == 1) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                mRefreshLayout.finishLoadmore();
                            }
                        }
                        // The failed page is asked for again by the next load-more.
                        if (mPage > 1) {
                            mPage--;
                        }
                    }
                    @Override
                    public void onComplete() {
                        if (mRefreshLayout != null) {
                            // mPage tells which indicator is running: 1 means pull-to-refresh,
                            // anything higher means load-more.
                            if (mPage == 1) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                mRefreshLayout.finishLoadmore();
                            }
                        }
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to not visible acts. Becoming visible does nothing here.
        if (!getUserVisibleHint()) {
            //释放视频资源
            JZVideoPlayer.releaseAllVideos();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests still running are dropped with the view, before unbind sets the bound view
        // fields to null.
        mDisposables.clear();
        ButterKnife.unbind(this);
    }

}
