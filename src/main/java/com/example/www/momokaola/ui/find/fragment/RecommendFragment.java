/*
 * Shows one paged feed of articles and circles for the type code given in its arguments, with
 * pull-to-refresh, load-more, like, collect and detail navigation. initPage reads the code, sets
 * up the RecyclerView with a FindAdapter over the shared mList, and issues the first getData.
 * Refresh resets mPage to 1, and load-more raises it before calling getData. Row taps open
 * WebActivity or PhotoViewActivity, or call praiseCircle or collectionCircle, which patch the row
 * in mList from the server's status and redraw it. Video playback is released when the playing row
 * scrolls away or the page is hidden.
 */
package com.example.www.momokaola.ui.find.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;

import com.example.www.momokaola.AppLication;
import com.example.www.momokaola.R;
import com.example.www.momokaola.api.Const;
import com.example.www.momokaola.api.RetrofitFactory;
import com.example.www.momokaola.base.BaseFragment;
import com.example.www.momokaola.base.BaseRecyclerViewAdapter;
import com.example.www.momokaola.bean.BaseEntity;
import com.example.www.momokaola.bean.BaseLisyEntity;
import com.example.www.momokaola.bean.find.FindEntity;
import com.example.www.momokaola.bean.service.Service;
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
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐
 */

public class RecommendFragment extends BaseFragment {
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * mList is handed to mAdapter by reference, so each change to it must be followed by a notify
     * call before the list redraws.
     */
    List<FindEntity> mList = new ArrayList<>();
    private View mainView;
    FindAdapter mAdapter;
    /**
     * mPage is the 1-based page that getData requests; page 1 replaces the list and higher pages
     * append to it.
     */
    int mPage = 1;
    /**
     * type fixes which feed this page loads and is sent as the first argument of each
     * getCircleBySearch call.
     */
    String type, choice;

    /**
     * Arguments are empty here, so a fragment made this way gets a null type in initPage;
     * FindFragment builds its pages from its own Bundles instead.
     */
    public static RecommendFragment newInstance() {
        RecommendFragment fragment = new RecommendFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_recommend, container, false);
        //绑定初始化 butterknife 框架
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void initPage() {
        mPage = 1;
        // Read once per initPage; every later getData uses this value.
        type = getArguments().getString("type");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setFocusable(false);
        mAdapter = new FindAdapter(getContext(), mList);
        mRecyclerView.setAdapter(mAdapter);
        // A row's player is released only when it leaves the window, so a video does not keep
        // playing for a row that has scrolled out of view.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                JZVideoPlayer jzVideoPlayer = view.findViewById(R.id.videoplayer);
                // Rows with no player view or no sources are skipped; only a row whose sources
                // include the media manager's current source stops all playback.
                if (jzVideoPlayer != null && jzVideoPlayer.dataSourceObjects != null && JZUtils.dataSourceObjectsContainsUri(jzVideoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                    JZVideoPlayer.releaseAllVideos();
                }
            }
        });
        // position indexes mList directly, which relies on the adapter showing one mList item per
        // row in the same order.
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View v, int position) {
                Bundle bundle = new Bundle();
                // Tapping the background or description opens WebActivity with the kind, id,
                // collect flag and a detail URL built from the id and the stored token, which is
                // empty when none is saved.
                if (v.getId() == R.id.rl_bg || v.getId() == R.id.tv_dis) {
                    // relateType 1 means an article and uses articleInfo; any other value is
                    // treated as a circle and uses circleInfo.
                    if (mList.get(position).relateType == 1) {
                        bundle.putString("type", "article");
                        bundle.putString("id", mList.get(position).articleInfo.articleId);
                        bundle.putInt("collect", mList.get(position).articleInfo.isCollect);
                        bundle.putString("url", "https://h5.app.example/h5/article-details.html?id=" + mList.get(position).articleInfo.articleId + "&token=" + SharedPreferenceUtils.getString(Const.TOKEN, ""));
                    } else {
                        bundle.putString("type", "circle");
                        bundle.putString("id", mList.get(position).circleInfo.circleId);
                        bundle.putInt("collect", mList.get(position).circleInfo.isCollect);
                        bundle.putString("url", "https://h5.app.example/h5/find-article-details.html?id=" + mList.get(position).circleInfo.circleId + "&token=" + SharedPreferenceUtils.getString(Const.TOKEN, ""));
                    }
                    redirectActivity(WebActivity.class, bundle);
                } else if (v.getId() == R.id.iv_image) {
                    ArrayList<String> list = new ArrayList<>();
                    // Only the circle's cover image is shown, as a one-element list opened at
                    // index 0.
                    list.add(mList.get(position).circleInfo.coverImage);
                    Intent intent = new Intent(getContext(), PhotoViewActivity.class);
                    bundle.putStringArrayList("data", list);
                    intent.putExtras(bundle);
                    intent.putExtra("currentPosition", 0);
                    startActivity(intent);
                } else if (v.getId() == R.id.tv_heart) {
                    // relateType is passed so the response updates articleInfo or circleInfo,
                    // together with the matching id for that kind.
                    praiseCircle(mList.get(position).relateType, position, mList.get(position).relateType == 1 ? mList.get(position).articleInfo.articleId : mList.get(position).circleInfo.circleId);
                } else if (v.getId() == R.id.tv_collect) {
                    collectionCircle(mList.get(position).relateType, position, mList.get(position).relateType == 1 ? mList.get(position).articleInfo.articleId : mList.get(position).circleInfo.circleId);
                }

            }
        });
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes getData clear mList before adding the new results.
                mPage = 1;
                getData();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Page is raised before the request and rolled back in onError if it fails.
                mPage++;
                getData();
            }
        });
        // The first load runs with mPage at 1, so the list starts from the first page.
        getData();
    }

    /**
     * Toggles a like on the server and applies the returned status locally. Status 1 adds one to
     * topNum, and any other status subtracts one; isPraise then takes the status. For example,
     * topNum 5 with status 1 becomes 6, and that row redraws.
     */
    private void praiseCircle(final int type, final int position, String id) {
        RetrofitFactory.getInstance()
                .praiseCircle(
                        id
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<Service>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<Service> result) {
                        // code is compared as a String here; any other code changes nothing and
                        // shows no message.
                        if (result.code.equals("1")) {
                            if (type == 1) {//文章
                                if (result.data.status == 1) {
                                    mList.get(position).articleInfo.topNum++;
                                } else {
                                    mList.get(position).articleInfo.topNum--;
                                }
                                mList.get(position).articleInfo.isPraise = result.data.status;
                            } else {
                                if (result.data.status == 1) {
                                    mList.get(position).circleInfo.topNum++;
                                } else {
                                    mList.get(position).circleInfo.topNum--;
                                }
                                mList.get(position).circleInfo.isPraise = result.data.status;
                            }

                            // Only the touched row is redrawn, not the whole list.
                            mAdapter.notifyItemChanged(position);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The application context is used, so the toast can show even if the
                        // fragment has been detached by then.
                        Toast.makeText(AppLication.getInstance(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Toggles a collect on the server in the same way as praiseCircle, but adjusts collectNum and
     * isCollect. For example, collectNum 3 with a status other than 1 drops to 2, and isCollect
     * takes that status.
     */
    private void collectionCircle(final int type, final int position, String id) {
        RetrofitFactory.getInstance()
                .collectionCircle(
                        id
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<Service>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<Service> result) {
                        if (result.code.equals("1")) {
                            if (type == 1) {//文章
                                if (result.data.status == 1) {
                                    mList.get(position).articleInfo.collectNum++;
                                } else {
                                    mList.get(position).articleInfo.collectNum--;
                                }
                                mList.get(position).articleInfo.isCollect = result.data.status;
                            } else {
                                if (result.data.status == 1) {
                                    mList.get(position).circleInfo.collectNum++;
                                } else {
                                    mList.get(position).circleInfo.collectNum--;
                                }
                                mList.get(position).circleInfo.isCollect = result.data.status;
                            }
                            // This redraw makes the row pick up the new count and collect flag.
                            mAdapter.notifyItemChanged(position);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(AppLication.getInstance(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * When the pager marks this page as not visible, all videos are released so a swiped-away tab
     * stops playing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!getUserVisibleHint()) {
            JZVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    /**
     * Requests page mPage of the feed for type, passing an empty second argument. A failed
     * load-more from page 2 to 3 puts mPage back to 2, so the next pull asks for page 3 again.
     */
    private void getData() {
        RetrofitFactory.getInstance()
                .getCircleBySearch(
                        type,
                        "",
                        mPage
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseLisyEntity<FindEntity>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseLisyEntity<FindEntity> result) {
                        // code is compared as a number here, unlike the praise and collect
                        // responses; another code or null data leaves the list untouched, and
                        // onComplete still ends the animation.
                        if (result.code == 1) {
                            if (result.data != null) {//成功
                                // mPage is read when the response arrives, so it reflects the
                                // latest refresh or load-more request.
                                if (mPage == 1) {
                                    mList.clear();
                                }
                                mList.addAll(result.data);
                                // The whole list redraws because an append or a replace can change
                                // any number of rows.
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // mRefreshLayout is null once onDestroyView has unbound the views, so a
                        // late error skips the UI work and the toast.
                        if (mRefreshLayout != null) {
                            if (mPage == 1) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                mRefreshLayout.finishLoadmore();
                            }
                            Toast.makeText(getContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                        // A failed page-1 request leaves mPage at 1, so it never drops below the
                        // first page.
                        if (mPage > 1) {
                            mPage--;
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mRefreshLayout != null) {
                            // mPage tells which animation was running: 1 for pull-to-refresh,
                            // anything higher for load-more.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three bound views; the null checks in getData's callbacks depend on this.
        ButterKnife.unbind(this);
    }
}
