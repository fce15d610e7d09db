/*
 * Lists services of one type from a paged request, with pull-to-refresh, load-more and a text
 * search. Each row can open a detail web page, toggle a top mark or a collection flag, or dial the
 * service's first phone number after a confirm dialog. initPage builds the list and triggers the
 * first refresh. Refresh, load-more and the search label all go through getData, which uses the
 * shared mPage to choose between replacing and appending rows. Top and collection toggles go
 * through tocollect, which reads the endpoint name that the click handler stores in url just
 * before calling it.
 */
package com.example.www.momokaola.ui.service;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import com.example.www.momokaola.bean.BaseEntity;
import com.example.www.momokaola.bean.BaseLisyEntity;
import com.example.www.momokaola.bean.service.Service;
import com.example.www.momokaola.ui.WebActivity;
import com.example.www.momokaola.util.SharedPreferenceUtils;
import com.example.www.momokaola.util.SoftInputUtil;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Describe：服务
 */
public class ServiceListActivity extends BaseActivity {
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
    ServiceListAdapter mAdapter;
    /**
     * Service category read from the launching intent's extras and sent with every list request.
     */
    String type;
    /**
     * 1-based page number shared by refresh, load-more, search and the response handlers; page 1
     * means the list is replaced rather than appended.
     */
    int mPage = 1;
    /**
     * Endpoint name for tocollect, set by the click handler right before each call, so it holds
     * whichever toggle was clicked last.
     */
    String url;


    @Override
    public int getLayoutResources() {
        return R.layout.ac_find_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the bound view fields from the activity's content view.
        ButterKnife.bind(this);
    }

    @Override
    public void initPage() {
        // A missing key leaves type null, and that null is then passed to every list request.
        type = getExtras().getString("type");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setFocusable(false);
        mAdapter = new ServiceListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // One callback serves every clickable part of a row: the view id tells which part was
        // tapped, and position indexes the adapter's current items.
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, final int position) {
                switch (view.getId()) {
                    case R.id.llbg:
                        Intent intent = new Intent(ServiceListActivity.this, WebActivity.class);
                        // The detail page address carries the item id and the stored token, with
                        // an empty token if none is saved.
                        intent.putExtra("url", "https://h5.clinic.example/h5/clinic-detail.html?id="
                                + mAdapter.getItems().get(position).id + "&token=" + SharedPreferenceUtils.getString(Const.TOKEN, ""));
                        startActivity(intent);
                        break;
                    case R.id.tv_isCollection:
                        // url must be set before tocollect runs, because tocollect reads it to
                        // build the request; the argument 2 selects the collection flag and
                        // counter.
                        url = "collectionService.do";
                        tocollect(mAdapter.getItems().get(position), 2);
                        break;
                    case R.id.tv_isTop:
                        // Same order as above, setting the endpoint first; 1 selects the top flag
                        // and counter.
                        url = "serviceEvaluateTop.do";
                        tocollect(mAdapter.getItems().get(position), 1);
                        break;
                    case R.id.tv_comment:
                        // A comment tap opens the same detail page as a row tap.
                        intent = new Intent(ServiceListActivity.this, WebActivity.class);
                        intent.putExtra("url", "https://h5.clinic.example/h5/clinic-detail.html?id="
                                + mAdapter.getItems().get(position).id + "&token=" + SharedPreferenceUtils.getString(Const.TOKEN, ""));
                        startActivity(intent);
                        break;
                    case R.id.tv_appointment:
                        // The dialog title names the service, and the negative button has no
                        // listener, so it only dismisses the dialog.
                        new AlertDialog.Builder(ServiceListActivity.this, R.style.AppDialogTheme).setTitle("确认要给" + mAdapter.getItems().get(position).name + "拨打预约电话吗？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The item at position must have at least one phone number, since
                                // only the first entry of its phone list is dialed.
                                new RxPermissions(ServiceListActivity.this)
                                        .request(Manifest.permission.CALL_PHONE)
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean aBoolean) throws Exception {
                                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                                Uri data = Uri.parse("tel:" + mAdapter.getItems().get(position).phone.get(0));
                                                intent.setData(data);
                                                startActivity(intent);
                                            }
                                        });
                            }
                        }).setNegativeButton("取消", null).show();
                        break;
                }
            }
        });
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 so that getData replaces the rows.
                mPage = 1;
                getData();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more moves to the next page before fetching; a failed request moves it back.
                mPage++;
                getData();
            }
        });
        // autoRefresh fires the refresh listener above, which loads page 1 when the screen opens.
        mRefreshLayout.autoRefresh();
    }

    /**
     * Requests page mPage of type with the current search text on an io thread and handles the
     * result on the main thread. The handlers read mPage when the response arrives, so they act on
     * whatever page is current at that moment.
     */
    private void getData() {
        RetrofitFactory.getInstance().findService(type, mEtContent.getText().toString(), mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseLisyEntity<Service>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseLisyEntity<Service> entity) {
                        // Rows change only when code is 1; any other code leaves the list as it
                        // was.
                        if (entity.code == 1) {
                            if (mPage == 1) {
                                // Page 1 clears the adapter first, so a refresh or a new search
                                // replaces the list, while later pages append. For example, after
                                // a refresh, load-more raises mPage to 2 and entity.data is added
                                // after the page-1 rows.
                                mAdapter.recycle();
                            }
                            mAdapter.addAll(entity.data);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // This guards against the views having been unbound before the error
                        // arrives.
                        if (mRefreshLayout != null) {
                            if (mPage == 1) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                mRefreshLayout.finishLoadmore();
                            }
                        }
                        // Undoes the load-more increment so the next load-more asks for the same
                        // page again; mPage never drops below 1 here.
                        if (mPage > 1) {
                            mPage--;
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Ends whichever indicator matches the page that was requested.
                        if (mPage == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadmore();
                        }
                    }
                });
    }

    /**
     * Sends the endpoint held in url with the item id, then updates the matching flag and counter
     * on the listed item. The parameter type hides the field of the same name: 1 means top, and
     * any other value means collection.
     */
    private void tocollect(final Service data, final int type) {
        RetrofitFactory.getInstance().collectionService(url, data.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<Service>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseEntity<Service> entity) {
                        // This response's code is compared as the string "1", unlike the numeric
                        // code of the list response.
                        if (entity.code.equals("1")) {
                            // The item is found again by identity, since the list may have changed
                            // while the request ran; an item no longer listed is left alone.
                            int index = mAdapter.getItems().indexOf(data);
                            if (index == -1) {
                                return;
                            }
                            if (type == 1) {
                                // A status of 1 marks the item as topped and raises the count, so
                                // topNo 5 becomes 6. Any other status clears the mark and lowers
                                // the count, so 5 becomes 4.
                                if (entity.data.status == 1) {
                                    mAdapter.getItems().get(index).isTop = 1;
                                    mAdapter.getItems().get(index).topNo ++;
                                } else {
                                    mAdapter.getItems().get(index).isTop = 0;
                                    mAdapter.getItems().get(index).topNo --;
                                }
                            } else {
                                // The collection flag and collectionNo follow the same rule.
                                if (entity.data.status == 1) {
                                    mAdapter.getItems().get(index).isCollection = 1;
                                    mAdapter.getItems().get(index).collectionNo ++;
                                } else {
                                    mAdapter.getItems().get(index).isCollection = 0;
                                    mAdapter.getItems().get(index).collectionNo --;
                                }
                            }
                            // Redraws only the changed row, so the new flag and count show.
                            mAdapter.notifyItemChanged(index);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed request only shows a toast, and the item keeps its old flag and
                        // count.
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Reached through the debounced listeners that the binding sets on the back icon and the
     * search label.
     */
    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // An empty search box is refused with a toast, and no request is sent.
                if (mEtContent.getText().toString().equals("")) {
                    showToast("请输入您要搜索的内容");
                    return;
                }
                // A new search starts from page 1, so its results replace the current list once a
                // response with code 1 arrives.
                mPage = 1;
                SoftInputUtil.hideSoftKeyboard(this);
                getData();
                break;
        }
    }

}
