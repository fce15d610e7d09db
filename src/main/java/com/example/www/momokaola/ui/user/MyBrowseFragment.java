/*
 * Shows a paged, pull-to-refresh list of browsed articles and circles. initPage sets up the list
 * and its adapter over mList, wires item taps to a web page or photo viewer, and triggers the
 * first load. Refresh and load-more gestures change mPage and call getData, whose callbacks
 * replace or extend mList and close the gesture. Requests are collected in mDisposables and
 * cancelled in onDestroyView. Video playback is released when the fragment stops being visible to
 * the user.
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

/**
 * 我的浏览记录
 */
public class MyBrowseFragment extends BaseFragment {
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;


    private View mainView;
    /**
     * Cleared on page 1 and appended to on later pages; item clicks index into it by adapter
     * position.
     */
    List<FindEntity> mList = new ArrayList<>();
    /**
     * 1-based page number for the next or current request.
     */
    int mPage = 1;
    FindAdapter mAdapter;
    String type, choice;
    /**
     * Collects each request's subscription so onDestroyView can cancel those still running.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    public static MyBrowseFragment newInstance() {
        MyBrowseFragment fragment = new MyBrowseFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_recommend, container, false);
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void initPage() {
        mPage = 1;
        // The argument under "type" is passed unchanged to every browse request.
        type = getArguments().getString("type");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setFocusable(false);
        mAdapter = new FindAdapter(getContext(), mList);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int pos) {
                Bundle bundle = new Bundle();
                if (view.getId() == R.id.rl_bg) {
                    // A relateType of 1 opens the article page with the article's id and collect
                    // flag; any other value uses circleInfo. Each url ends with the saved token,
                    // or with nothing after "token=" when none is stored.
                    if (mList.get(pos).relateType == 1) {
                        bundle.putString("type", "article");
                        bundle.putString("id", mList.get(pos).articleInfo.articleId);
                        bundle.putInt("collect", mList.get(pos).articleInfo.isCollect);
                        bundle.putString("url", "https://h5.shop.example/apph5/article-details.html?id=" + mList.get(pos).articleInfo.articleId + "&token=" + SharedPreferenceUtils.getString(Const.TOKEN, ""));

                    } else {
                        bundle.putString("type", "circle");
                        bundle.putString("id", mList.get(pos).circleInfo.circleId);
                        bundle.putInt("collect", mList.get(pos).circleInfo.isCollect);
                        bundle.putString("url", "https://h5.shop.example/apph5/find-article-details.html?id=" + mList.get(pos).circleInfo.circleId + "&token=" + SharedPreferenceUtils.getString(Const.TOKEN, ""));
                    }
                    redirectActivity(WebActivity.class, bundle);
                } else if (view.getId() == R.id.iv_image) {
                    ArrayList<String> info = new ArrayList<>();
                    info.add(mList.get(pos).circleInfo.coverImage);
                    Intent intent = new Intent(getContext(), PhotoViewActivity.class);
                    bundle.putStringArrayList("data", info);
                    intent.putExtras(bundle);
                    intent.putExtra("currentPosition", 0);
                    startActivity(intent);
                }

            }
        });
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always reloads from the first page.
                mPage = 1;
                getData();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request so getData asks for the next page;
                // onError steps it back if that request fails.
                mPage++;
                getData();
            }
        });
        getData();

    }

    private void getData() {
        RetrofitFactory.getInstance()
                .getBrowse(type, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseLisyEntity<FindEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(BaseLisyEntity<FindEntity> baseRespose) {
                        // Only code 1 with data counts: page 1 replaces the list, later pages
                        // append, and the whole list is then redrawn. A response failing the check
                        // leaves the list untouched but still ends the gesture in onComplete.
                        if (baseRespose.code == 1 && baseRespose.data != null) {
                            if (mPage == 1) {
                                mList.clear();
                            }
                            mList.addAll(baseRespose.data);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The null check covers a failure arriving after the view was unbound.
                        // Which indicator to stop is decided from mPage before it is rolled back,
                        // so a failed load-more still ends the load-more animation.
                        if (mRefreshLayout != null) {
                            if (mPage == 1) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                mRefreshLayout.finishLoadmore();
                            }
                        }
                        // Rolling back means the next load-more asks for the same page again: a
                        // failed request for page 3 leaves mPage at 2, and the next gesture
                        // retries 3.
                        if (mPage > 1) {
                            mPage--;
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The first load from initPage also ends here through finishRefresh, since
                        // mPage is 1.
                        if (mRefreshLayout != null) {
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
        // Once the fragment is no longer visible to the user, for example when paged away, all
        // JZVideoPlayer playback is stopped and released.
        if (!getUserVisibleHint()) {
            JZVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes running requests but keeps the container usable, so a recreated view can
        // add new ones; unbinding afterwards nulls the bound views.
        mDisposables.clear();
        ButterKnife.unbind(this);
    }
}
