/*
 * Lets the user pick or type a search term and hands it to FindSearchActivity. initPage reads the
 * launch type and sets up two flowing tag lists, one for hot searches and one for past searches.
 * getData then fills both from a single request. Tapping a tag or the search label builds the same
 * kind of extras bundle, opens the results screen and closes this one.
 */
package com.example.www.momokaola.ui.search;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.www.momokaola.R;
import com.example.www.momokaola.api.BaseObserver;
import com.example.www.momokaola.api.RetrofitFactory;
import com.example.www.momokaola.base.BaseActivity;
import com.example.www.momokaola.base.BaseRecyclerViewAdapter;
import com.example.www.momokaola.bean.SearchEntity;
import com.example.www.momokaola.ui.search.adapter.SearchAdapter;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

public class SearchActivity extends BaseActivity {


    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.tv_search)
    TextView mTvSearch;
    @Bind(R.id.rv_hot)
    RecyclerView mRvHot;
    @Bind(R.id.rv_history)
    RecyclerView mRvHistory;
    /**
     * Two instances of the same adapter. Each item click reads its term from its own adapter, so
     * the position always refers to the list that was tapped.
     */
    SearchAdapter mHotAdapter;
    SearchAdapter mHistoryAdapter;
    String type;
    /**
     * Read from the extras only when type is "2"; otherwise it stays null and is passed on as
     * null.
     */
    String searchtype;
    String search;

    @Override
    public int getLayoutResources() {
        return R.layout.ac_search;
    }

    @Override
    public void initPage() {
        type = getExtras().getString("type");

        if (type.equals("2")){
            searchtype = getExtras().getString("searchtype");
        }

        // The flow layout wraps tags into rows. Auto-measure with nested scrolling off lets each
        // list size itself to its content.
        FlowLayoutManager mflm_hot = new FlowLayoutManager();
        mflm_hot.setAutoMeasureEnabled(true);
        mRvHot.setNestedScrollingEnabled(false);
        mRvHot.setLayoutManager(mflm_hot);
        mHotAdapter = new SearchAdapter(getApplicationContext());
        mRvHot.setAdapter(mHotAdapter);

        mHotAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("searchtype",searchtype);
                // Type "2" is the branch in FindSearchActivity that reads searchtype and search
                // and prefills its search box.
                bundle.putString("type","2");
                bundle.putString("search",mHotAdapter.getItems().get(position).search);
                redirectActivity(FindSearchActivity.class,bundle);
                // Finishing removes this screen, so going back from the results skips it.
                finish();
            }
        });

        FlowLayoutManager mflm_history = new FlowLayoutManager();
        mflm_history.setAutoMeasureEnabled(true);
        mRvHistory.setNestedScrollingEnabled(false);
        mRvHistory.setLayoutManager(mflm_history);
        mHistoryAdapter = new SearchAdapter(getApplicationContext());
        mRvHistory.setAdapter(mHistoryAdapter);

        mHistoryAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("searchtype",searchtype);
                bundle.putString("type","2");
                bundle.putString("search",mHistoryAdapter.getItems().get(position).search);
                redirectActivity(FindSearchActivity.class,bundle);
                finish();
            }
        });
        getData();
    }

    private void getData() {

        // One request returns both lists and is tied to this activity's lifecycle through
        // bindToLifecycle. On success, hot terms go to the upper list and the user's own terms go
        // to the history list.
        RetrofitFactory.getInstance().getSearch(type).compose(toCompose(bindToLifecycle())).subscribe(new BaseObserver<SearchEntity>(getApplicationContext()) {
            @Override
            protected void onHandleSuccess(SearchEntity entity) {
                mHotAdapter.addAll(entity.hotSearch);
                mHistoryAdapter.addAll(entity.userSearch);
            }

            @Override
            protected void onError() {

            }
        });

    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        // Empty text shows a toast and keeps this screen open. Any other text, including only
        // spaces, is passed on unchanged.
        if (mEtContent.getText().toString().equals("")){
            showToast("请输入您要搜索的内容");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("searchtype",searchtype);
        bundle.putString("type","2");
        bundle.putString("search",mEtContent.getText().toString());
        redirectActivity(FindSearchActivity.class,bundle);
        finish();
    }
}
