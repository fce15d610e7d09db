/*
 * Shows a paged, pull-to-refresh list of users loaded from the follow endpoint. initPage needs the
 * bound views, so it can only run after onCreateView; it sets up the list and adapter, makes
 * pull-down reload page 1 and pull-up fetch the next page, then starts the first load. getData
 * asks for the current mPage of the stored type on the io scheduler and handles the reply on the
 * main thread, where page 1 replaces the adapter's items and later pages append. mPage is shared
 * by the listeners and the callbacks, so each callback reads the page that was set before its
 * request.
 */
package com.example.www.momokaola.ui.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.www.momokaola.R;
import com.example.www.momokaola.api.RetrofitFactory;
import com.example.www.momokaola.base.BaseFragment;
import com.example.www.momokaola.bean.BaseLisyEntity;
import com.example.www.momokaola.bean.UserInfo;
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

public class MyFollowFragment extends BaseFragment {

    private View mainView;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;


    /**
     * initPage reads the "type" key from these arguments, and Bundle.getString gives null for a
     * key that was never put.
     */
    public static MyFollowFragment newInstance() {
        MyFollowFragment fragment = new MyFollowFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        // The view is inflated without being attached, since the fragment system attaches the
        // returned view; binding fills the three fields used by initPage and the callbacks.
        mainView = inflater.inflate(R.layout.fragment_recommend, container, false);
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    MyfollowAdapter mAdapter;
    /**
     * Page number sent with each request; pull-down resets it to 1 and pull-up raises it.
     */
    int mPage = 1;
    /**
     * Passed unchanged to getfollow on every request.
     */
    String type;

    @Override
    public void initPage() {
        mPage = 1;
        type = getArguments().getString("type");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setFocusable(false);

        mAdapter = new MyfollowAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                getData();
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request, e.g. from 2 to 3, and lowered again if
                // the request fails.
                mPage++;
                getData();
            }
        });
        // mPage is 1 here, so the first result replaces whatever the adapter holds.
        getData();

    }

    private void getData() {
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
                        // Only code 1 with a non-null data list changes the list; any other reply
                        // leaves the current items as they are, and onComplete still ends the
                        // spinner.
                        if (entity.code == 1) {
                            if (entity.data != null) {
                                // Page 1 clears the old items first, so a pull-down shows fresh
                                // data; a later page such as 3 only appends its users after pages
                                // 1 and 2.
                                if (mPage == 1) {
                                    mAdapter.recycle();
                                }

                                mAdapter.addAll(entity.data);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The null check covers a reply that arrives after onDestroyView has
                        // cleared the bound views through unbind.
                        if (mRefreshLayout != null) {
                            // mPage tells which gesture started the request: 1 ends the pull-down
                            // header, any higher page ends the load-more footer.
                            if (mPage == 1)
                                mRefreshLayout.finishRefresh();
                            else
                                mRefreshLayout.finishLoadmore();
                        }
                        // A failed load-more is asked for again next time, so no page is skipped.
                        if (mPage > 1) {
                            mPage--;
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Same ending as onError, decided by the value of mPage at completion
                        // time.
                        if (mRefreshLayout != null) {
                            if (mPage == 1)
                                mRefreshLayout.finishRefresh();
                            else
                                mRefreshLayout.finishLoadmore();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this mRefreshLayout is null, which is why both callbacks check it.
        ButterKnife.unbind(this);
    }
}
