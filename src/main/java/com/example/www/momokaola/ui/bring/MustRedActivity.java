/*
 * Shows a paged article list with pull-to-refresh and load-more. initPage sets up the list, the
 * item click, and the two refresh listeners, and then starts a refresh. Each listener changes
 * mPage and calls getData. getData's observer uses mPage to choose between replacing and appending
 * items and to pick which indicator to stop. mPage is state shared by all of these: refresh sets
 * it to 1, load-more raises it, and a failed load-more lowers it again.
 */
package com.example.www.momokaola.ui.bring;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.www.momokaola.R;
import com.example.www.momokaola.api.Const;
import com.example.www.momokaola.api.RetrofitFactory;
import com.example.www.momokaola.base.BaseActivity;
import com.example.www.momokaola.base.BaseRecyclerViewAdapter;
import com.example.www.momokaola.bean.Article;
import com.example.www.momokaola.bean.BaseLisyEntity;
import com.example.www.momokaola.ui.WebActivity;
import com.example.www.momokaola.ui.bring.adapter.ArticleAdapter;
import com.example.www.momokaola.util.SharedPreferenceUtils;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MustRedActivity extends BaseActivity {


    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    ArticleAdapter mAdapter;

    /**
     * One-based page number sent to findArticle; the value 1 marks a request that came from a
     * refresh rather than a load-more.
     */
    int mPage = 1;

    @Override
    public void initPage() {
        mTvTitle.setText("养宠必读");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setFocusable(false);
        mAdapter = new ArticleAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // A tap opens the tapped article in WebActivity, passing its id, its collection flag and a
        // detail URL that carries the saved token.
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View v, int position) {
                Intent intent = new Intent(MustRedActivity.this, WebActivity.class);
                intent.putExtra("type", "article");
                intent.putExtra("id", mAdapter.getItems().get(position).articleId);
                intent.putExtra("collect", mAdapter.getItems().get(position).isCollection);
                // The token falls back to an empty string when none is stored, so articleId 42
                // with no saved token ends the URL with "id=42&token=".
                String url = "https://h5.app.example/apph5/article-details.html?id=" + mAdapter.getItems().get(position).articleId + "&token=" + SharedPreferenceUtils.getString(Const.TOKEN, "");
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Setting the page back to 1 makes onNext call recycle before adding, and makes
                // onComplete or onError stop the refresh header.
                mPage = 1;
                getData();
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request, so a failure has to undo it: page 3
                // failing drops mPage back to 2, and the next load-more asks for 3 again.
                mPage++;
                getData();
            }
        });

        // initPage never calls getData itself; the first request comes from this automatic refresh
        // through the onRefresh listener, with mPage already 1.
        mRefreshLayout.autoRefresh();

    }

    private void getData() {
        // Runs the request on the io scheduler and delivers results on the main thread, where the
        // views are touched. bindUntilEvent ends the subscription when the activity is destroyed.
        // The first two findArticle arguments are passed as empty strings, and only the page
        // number changes between calls.
        RetrofitFactory.getInstance()
                .findArticle("", "", mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseLisyEntity<Article>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseLisyEntity<Article>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseLisyEntity<Article> entity) {
                        // Only code 1 changes the list. Other codes leave it as is, and onComplete
                        // still stops the indicator, except a failed load-more: it stops its own
                        // here and rolls the page back, so the next load-more asks for it again.
                        if (entity.code == 1) {
                            if (mPage == 1) {
                                // Only page 1 calls recycle before addAll; later pages only append
                                // to what the adapter already has.
                                mAdapter.recycle();
                            }
                            mAdapter.addAll(entity.data);
                        } else if (mPage > 1) {
                            mRefreshLayout.finishLoadmore();
                            mPage--;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // mRefreshLayout is null once the unbinder has run, so it is checked
                        // before use.
                        if (mRefreshLayout != null) {
                            if (mPage == 1) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                mRefreshLayout.finishLoadmore();
                            }
                        }
                        // Rolled back after the indicator is stopped, so the next load-more asks
                        // for the failed page again.
                        if (mPage > 1) {
                            mPage--;
                        }
                        // Shown on every failure, both refresh and load-more.
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        // Stops whichever indicator started this request: refresh for page 1,
                        // load-more otherwise. The layout is checked as in onError.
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
    public int getLayoutResources() {
        // This layout must contain every id the view binder looks up, or binding fails.
        return R.layout.ac_normallist;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
