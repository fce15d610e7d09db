/*
 * Shows paged search results for a query handed in through the launch extras, and lets the user
 * refine that query in place. initPage reads the extras, sets up the list adapter, the item click
 * routing and the pull-to-refresh and load-more gestures, then fetches the first page. getData
 * sends one request per page and merges the answer into mList, which the adapter shows directly.
 * mPage is shared by the gestures, the search button and the response callbacks. It decides
 * whether a response replaces or extends the list and which progress indicator is ended.
 */
package com.example.www.momokaola.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.www.momokaola.R;
import com.example.www.momokaola.api.Const;
import com.example.www.momokaola.api.RetrofitFactory;
import com.example.www.momokaola.base.BaseActivity;
import com.example.www.momokaola.base.BaseRecyclerViewAdapter;
import com.example.www.momokaola.bean.BaseLisyEntity;
import com.example.www.momokaola.bean.find.FindEntity;
import com.example.www.momokaola.ui.WebActivity;
import com.example.www.momokaola.ui.find.PhotoViewActivity;
import com.example.www.momokaola.ui.find.adapter.FindAdapter;
import com.example.www.momokaola.util.SharedPreferenceUtils;
import com.example.www.momokaola.util.SoftInputUtil;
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

public class FindSearchActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.tv_search)
    TextView mTvSearch;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * The same list instance is shared with the adapter, so it is cleared and filled in place
     * rather than replaced.
     */
    List<FindEntity> mList = new ArrayList<>();
    FindAdapter mAdapter;
    /**
     * One-based number of the page last requested; while it is 1, a successful answer replaces the
     * list instead of appending to it.
     */
    int mPage = 1;
    String type;
    String choice;
    String searchtype;
    String search;
    /**
     * Handle for the latest request, taken in onSubscribe, so a new search can cancel it.
     */
    Disposable mDisposable;

    @Override
    public int getLayoutResources() {
        return R.layout.ac_find_search;
    }

    @Override
    public void initPage() {
        type = getExtras().getString("type");

        // Only for type "2" are the query and its category read from the extras and the search box
        // prefilled. For other types they stay unset.
        if (type.equals("2")){
            searchtype = getExtras().getString("searchtype");
            choice = getExtras().getString("choice");
            search = getExtras().getString("search");

            mEtContent.setText(search);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setFocusable(false);
        mAdapter = new FindAdapter(this,mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                Bundle bundle = new Bundle();
                // rl_bg is the card itself. relateType 1 opens the article page and any other
                // value opens the circle page. WebActivity receives the chosen id, the collect
                // flag and a page address that carries the token stored under Const.TOKEN.
                if (view.getId()== R.id.rl_bg){
                    if (mList.get(position).relateType == 1){
                        bundle.putString("type","article");
                        bundle.putString("id",mList.get(position).articleInfo.articleId);
                        bundle.putInt("collect",mList.get(position).articleInfo.isCollect);
                        bundle.putString("url","https://h5.app.example/h5/article-details.html?id="+mList.get(position).articleInfo.articleId+"&token="+ SharedPreferenceUtils.getString(Const.TOKEN, ""));
                    }else {
                        bundle.putString("type","circle");
                        bundle.putString("id",mList.get(position).circleInfo.circleId);
                        bundle.putInt("collect",mList.get(position).circleInfo.isCollect);
                        bundle.putString("url","https://h5.app.example/h5/find-article-details.html?id="+mList.get(position).circleInfo.circleId+"&token="+ SharedPreferenceUtils.getString(Const.TOKEN, ""));
                    }
                    redirectActivity(WebActivity.class,bundle);
                }else if (view.getId()==R.id.iv_image){
                    ArrayList<String> imageList = new ArrayList<>();
                    imageList.add(mList.get(position).circleInfo.coverImage);
                    Intent intent = new Intent(FindSearchActivity.this,PhotoViewActivity.class);
                    bundle.putStringArrayList("data",imageList);
                    intent.putExtras(bundle);
                    intent.putExtra("currentPosition",0);
                    startActivity(intent);
                }
            }
        });
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always restarts at page 1, so a successful answer replaces the
                // list.
                mPage = 1;
                getData();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request and lowered again in onError if it fails.
                mPage++;
                getData();

            }
        });
        getData();
    }

    /**
     * Requests page mPage for the current searchtype and query on an io thread and handles the
     * answer on the main thread, where mList and the views are touched. Example: after two
     * load-mores mPage is 3. A success appends page 3; a failure ends the load-more indicator and
     * steps back to 2, so the next gesture asks for page 3 again.
     */
    private void getData() {

        RetrofitFactory.getInstance().getCircleBySearch(searchtype,search,mPage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseLisyEntity<FindEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored so onViewClicked can cancel this request when a new search starts.
                mDisposable = d;
            }

            @Override
            public void onNext(BaseLisyEntity<FindEntity> findEntities) {
                // Only code 1 counts as success. Any other code leaves the list as it is, and
                // onComplete still ends the indicator.
                if (findEntities.code == 1){
                    // mPage is read when the response arrives; a new search disposes the request
                    // in flight, so an older answer cannot clear or append the wrong way.
                    if (mPage == 1){
                        mList.clear();
                    }
                    mList.addAll(findEntities.data);
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Throwable e) {
                // The null check skips indicator handling when the layout field is not set. The
                // indicator to end follows mPage: refresh for page 1, load-more for later pages.
                if (mRefreshLayout != null) {
                    if (mPage == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadmore();
                    }
                }
                showToast("网络异常，请稍后重试");
                // Page 1 is never lowered, so mPage stays at least 1.
                if (mPage > 1) {
                    mPage--;
                }
            }

            @Override
            public void onComplete() {
                // The stream ends in either onError or onComplete, never both, so each path ends
                // the indicator once.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the @OnClick handler through the generated view
        // binder, once super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        // Both bound views share this handler, so the view id picks the action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // An empty box shows a toast and leaves the current results, query and page
                // untouched.
                if (mEtContent.getText().toString().equals("")){
                    showToast("请输入您要搜索的内容");
                    return;
                }
                // A new query starts again from page 1 so the old results are replaced; the request
                // still in flight is dropped and its load-more indicator ended.
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
                mRefreshLayout.finishLoadmore();
                mPage = 1;
                search = mEtContent.getText().toString();
                // The keyboard is hidden before the request, so the refreshed list is not covered.
                SoftInputUtil.hideSoftKeyboard(this);
                getData();
                break;
        }
    }
}
