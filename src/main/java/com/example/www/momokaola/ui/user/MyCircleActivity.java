/*
 * Shows the user's own circle posts in a refreshable, paged list and lets them like, collect, open
 * or zoom into each post. Each request asks the server for one page and updates one shared list on
 * the main thread. Every request reads the shared page counter mPage, which refresh, load-more and
 * a returning detail screen change before calling getData. The adapter draws that list, and its
 * item-view callback sends each click either to a like/collect request or to another activity.
 * Like and collect replies change counters in place and redraw only that row.
 */
package com.example.www.momokaola.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.example.www.momokaola.R;
import com.example.www.momokaola.api.Const;
import com.example.www.momokaola.api.RetrofitFactory;
import com.example.www.momokaola.base.BaseActivity;
import com.example.www.momokaola.base.BaseRecyclerViewAdapter;
import com.example.www.momokaola.bean.BaseEntity;
import com.example.www.momokaola.bean.BaseLisyEntity;
import com.example.www.momokaola.bean.find.Circle;
import com.example.www.momokaola.bean.service.Service;
import com.example.www.momokaola.ui.WebActivity;
import com.example.www.momokaola.ui.find.PhotoViewActivity;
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

public class MyCircleActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Starts at 1. Refresh resets it to 1 and load-more adds 1, and getData's callbacks read it to
     * choose between replacing and appending.
     */
    int mPage = 1;
    /**
     * Built over mList itself, so changing mList and then notifying is how rows are updated.
     */
    MyCircleAdapter mAdapter;
    /**
     * Owned by this activity and only changed on the main thread by the request callbacks.
     */
    List<Circle> mList = new ArrayList<>();

    @Override
    public int getLayoutResources() {
        return R.layout.ac_normallist;
    }

    @Override
    public void initPage() {
        mTvTitle.setText("我的帖子");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Nested scrolling off lets the list scroll smoothly inside the refresh layout without
        // fighting it for touch events.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setFocusable(false);
        mAdapter = new MyCircleAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The background and the description both open the post's detail page for a result
                // with request code 1, which onActivityResult watches for.
                if (view.getId() == R.id.rl_bg || view.getId() == R.id.tv_dis) {
                    bundle.putString("type", "mycircle");
                    bundle.putString("id", mList.get(position).circleId);
                    // The detail page address carries the post id and the stored login token, or
                    // an empty token when none is saved.
                    bundle.putString("url", "https://h5.app.example/apph5/find-article-details.html?id=" + mList.get(position).circleId + "&token=" + SharedPreferenceUtils.getString(Const.TOKEN, ""));
                    redirectActivityForResult(WebActivity.class, bundle, 1);
                } else if (view.getId() == R.id.iv_image) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(mList.get(position).coverImage);
                    Intent intent = new Intent(MyCircleActivity.this, PhotoViewActivity.class);
                    bundle.putStringArrayList("data", list);
                    intent.putExtras(bundle);
                    intent.putExtra("currentPosition", 0);
                    startActivity(intent);
                } else if (view.getId() == R.id.tv_heart) {
                    praiseCircle(position, mList.get(position).circleId);
                } else if (view.getId() == R.id.tv_collect) {
                    collectionCircle(position, mList.get(position).circleId);
                }

            }
        });
        // Pull-to-refresh reloads from page 1, and pulling up at the end loads the next page.
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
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
                // mPage is advanced before the request. If the request fails, onError steps it
                // back so the same page is asked for next time.
                mPage += 1;
                getData();
            }
        });
        getData();
    }

    /**
     * Fetches page mPage of posts on an IO thread and delivers the result on the main thread,
     * where the list and refresh widget may be touched.
     */
    private void getData() {
        RetrofitFactory.getInstance()
                .findCircle(mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseLisyEntity<Circle>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseLisyEntity<Circle> entity) {
                        // A reply with another code, or with no data, leaves the list as it was,
                        // though the refresh indicator is still stopped in onComplete.
                        if (entity.code == 1 && entity.data != null) {
                            // Page 1 replaces the list and later pages append. For example, a
                            // refresh gives mPage 1, so the old rows are cleared before the new
                            // ones are added.
                            if (mPage == 1) {
                                mList.clear();
                            }
                            mList.addAll(entity.data);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava never calls onComplete after onError, so the spinner must also be
                        // stopped here. The null check guards against views already cleared by
                        // unbind.
                        if (mRefreshLayout != null) {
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
                            if (mPage == 1) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                mRefreshLayout.finishLoadmore();
                            }
                        }
                    }
                });
    }

    /**
     * Toggles the like on a post. The server's status decides the direction: status 1 adds one to
     * topNum and any other value takes one away, so a topNum of 5 becomes 6 or 4.
     */
    private void praiseCircle(int position, String id) {
        RetrofitFactory.getInstance()
                .praiseCircle(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<Service>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<Service> entity) {
                        if (entity.code.equals("1")) {
                            if (entity.data.status == 1) {
                                mList.get(position).topNum++;
                            } else {
                                mList.get(position).topNum--;
                            }
                            // The row's like state is set to exactly what the server returned, not
                            // flipped locally, so it stays in step with the count.
                            mList.get(position).isPraise = entity.data.status;
                            mAdapter.notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Works like praiseCircle but changes collectNum and isCollect for a save instead of a like.
     */
    private void collectionCircle(int position, String id) {
        RetrofitFactory.getInstance()
                .collectionCircle(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<Service>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<Service> entity) {
                        if (entity.code.equals("1")) {
                            if (entity.data.status == 1) {
                                mList.get(position).collectNum++;
                            } else {
                                mList.get(position).collectNum--;
                            }
                            mList.get(position).isCollect = entity.data.status;
                            mAdapter.notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // When the video player handles back itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and frees every video player so nothing keeps playing once the screen is left.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail page started with request code 1 and returning result 1 causes a reload
        // from page 1. Any other result leaves the list unchanged.
        if (requestCode == 1 && resultCode == 1) {
            mPage = 1;
            getData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and the iv_back click handler. Every bound id must already be in
        // the activity's views, or binding throws.
        ButterKnife.bind(this);
    }

    /**
     * Called through the debounced listener set up in bind, so the back arrow simply closes the
     * screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
