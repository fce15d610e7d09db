/*
 * Searches the illnesses of one race by name and lists them with a letter index. initPage reads
 * the race from the extras, wires the side bar and the search box, and issues the first query.
 * Each text change replaces search and calls getData again, which cancels the query still running.
 * A code 1 response rebuilds mList, tags each item with its pinyin initial, and installs a fresh
 * layout manager and adapter; the side bar then uses these to jump to a letter's first row.
 * Tapping a row opens a detail page in WebActivity.
 */
package com.example.www.momokaola.ui.bring.cyclopedia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.www.momokaola.R;
import com.example.www.momokaola.api.RetrofitFactory;
import com.example.www.momokaola.base.BaseActivity;
import com.example.www.momokaola.bean.BaseLisyEntity;
import com.example.www.momokaola.bean.Illness;
import com.example.www.momokaola.ui.WebActivity;
import com.example.www.momokaola.ui.bring.adapter.IllnessAdapter;
import com.example.www.momokaola.util.IllnessPinyinComparator;
import com.example.www.momokaola.util.PinyinUtils;
import com.example.www.momokaola.widget.ClearEditText;
import com.example.www.momokaola.widget.SideBar;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IllnessSearchActivity extends BaseActivity{

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.filter_edit)
    ClearEditText mFilterEdit;
    @Bind(R.id.dialog)
    TextView mDialog;
    @Bind(R.id.sideBar)
    SideBar mSideBar;

    /**
     * Backing list handed to each new adapter; it is cleared and refilled on every code 1
     * response, so it holds only the latest results.
     */
    List<Illness> mList = new ArrayList<>();
    IllnessAdapter mAdapter;
    private IllnessPinyinComparator pinyinComparator;
    /**
     * Created anew with each code 1 response and null until the first one, which is why the
     * side-bar listener checks mAdapter before using it.
     */
    LinearLayoutManager manager;
    /**
     * Query text sent with raceId; it is empty for the first request made from initPage.
     */
    String search = "";
    String raceId;
    /**
     * The last query, disposed before the next one starts so an older answer cannot replace the
     * results for newer text.
     */
    Disposable mDisposable;
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initPage() {
        // RacesActivity puts both extras when a race is tapped on a page it opened with id "1".
        raceId = getExtras().getString("raceId");
        mTvTitle.setText(getExtras().getString("race") + "疾病");
        pinyinComparator = new IllnessPinyinComparator();
        mSideBar.setTextView(mDialog);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (mAdapter != null) {
                    // The letter's char maps to the first adapter position in that section, or to
                    // -1 when no item has that letter, in which case nothing scrolls.
                    int position = mAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        manager.scrollToPositionWithOffset(position, 0);
                    }
                }
            }
        });
        mFilterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts a new request and cancels the previous one, so the list
                // fills with the answer for the current text.
                search = s.toString();
                getData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Initial load with the empty search text, before any typing.
        getData();
    }
    private void getData(){
        // Disposing a query that already finished does nothing, so this runs on every call; the
        // new query's disposable is stored by onSubscribe.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        RetrofitFactory.getInstance()
                .getIllnessByName(raceId,search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseLisyEntity<Illness>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseLisyEntity<Illness>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(BaseLisyEntity<Illness> entity) {
                        // Only code 1 replaces the list; other codes and errors leave the previous
                        // results on screen, and errors show a toast.
                        if (entity.code == 1) {
                            mList.clear();
                            mList.addAll(entity.data);
                            Log.d("cccc",""+entity.data.size());
                            for (int i = 0; i < mList.size(); i++) {
                                String pinyin = PinyinUtils.getPingYin(mList.get(i).name);
                                // Takes the first pinyin letter, upper-cased: a name whose pinyin
                                // is "ganmao" gets "G". Anything outside A-Z after upper-casing,
                                // such as a digit, falls into the "#" section.
                                String sortString = pinyin.substring(0, 1).toUpperCase();
                                // 正则表达式，判断首字母是否是英文字母
                                if (sortString.matches("[A-Z]")) {
                                    mList.get(i).letters = sortString;
                                } else {
                                    mList.get(i).letters = "#";
                                }
                            }
                            // The layout manager and adapter are rebuilt on each response. The
                            // fields then point at the new ones, which the side-bar listener reads
                            // when it is touched.
                            manager = new LinearLayoutManager(IllnessSearchActivity.this);
                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                            mRecyclerView.setLayoutManager(manager);
                            mAdapter = new IllnessAdapter(IllnessSearchActivity.this, mList);
                            Log.d("cccc",""+mList.size());
                            mRecyclerView.setAdapter(mAdapter);

                            mAdapter.setOnItemClickListener(new IllnessAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    Intent intent = new Intent(IllnessSearchActivity.this, WebActivity.class);
                                    // Reads the item through mAdapter at click time, so the id
                                    // comes from the list shown when the row was tapped.
                                    intent.putExtra("url", "https://h5.petcare.example/peth5/disease-detail.html?id=" + mAdapter.getItem(position).id);
                                    startActivity(intent);
                                }
                            });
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
    private void filterData(String filterStr) {
        List<Illness> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = mList;
        } else {
            filterDateList.clear();
            for (Illness sortModel : mList) {
                String name = sortModel.name;
                if (name.indexOf(filterStr) != -1 || PinyinUtils.getFirstSpell(name).startsWith(filterStr)
                        || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr)
                        || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        mAdapter.updateList(filterDateList);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields from this activity's views; initPage dereferences them, so they
        // must be bound before it runs.
        ButterKnife.bind(this);
    }
    @Override
    public int getLayoutResources() {
        // This layout must contain every id the binder requires, or binding fails.
        return R.layout.ac_petfamily;
    }
}
