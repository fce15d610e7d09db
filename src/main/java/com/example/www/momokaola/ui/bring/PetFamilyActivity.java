/*
 * Lists the pet families of one race, sorted by pinyin initial. A letter side bar jumps to a
 * letter, and a text box filters the list. initPage reads the "back" and "id" extras, sets the
 * title, wires up the side bar and filter, and requests the families once. The layout manager and
 * adapter are created only after a successful response. Before that, the side bar and the filter
 * do nothing. A tap either returns the chosen family to the caller with result code 3 or opens its
 * detail page. mList keeps the full sorted list; filterData passes subsets of it to the adapter.
 */
package com.example.www.momokaola.ui.bring;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.www.momokaola.R;
import com.example.www.momokaola.api.RetrofitFactory;
import com.example.www.momokaola.base.BaseActivity;
import com.example.www.momokaola.bean.BaseLisyEntity;
import com.example.www.momokaola.bean.PetFamily;
import com.example.www.momokaola.ui.WebActivity;
import com.example.www.momokaola.ui.bring.adapter.PetFamilyAdapter;
import com.example.www.momokaola.util.PinyinComparator;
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

public class PetFamilyActivity extends BaseActivity {




    @Bind(R.id.iv_back)
    ImageView mIvBack;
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

    PetFamilyAdapter mAdapter;

    /**
     * The value "yes" selects pick-and-return mode; any other value selects browse mode. The title
     * and the item-click branch both read it.
     */
    String back;
    String raceId;
    /**
     * Set only in onNext, just before mAdapter, so it is non-null whenever the side bar listener
     * finds mAdapter non-null.
     */
    LinearLayoutManager manager;
    /**
     * The full family list, tagged with letters and sorted. It is the source for every filter.
     */
    List<PetFamily> mList = new ArrayList<>();
    private PinyinComparator pinyinComparator;

    @Override
    public void initPage() {
        back = getExtras().getString("back");
        if (back.equals("yes")) {
            mTvTitle.setText("选择家族");
        } else {
            mTvTitle.setText("品种百科");
        }
        // Race id passed to getFamilyByRaceId.
        raceId = getExtras().getString("id");



        pinyinComparator = new PinyinComparator();
        mSideBar.setTextView(mDialog);

        //设置右侧触摸监听
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                if (mAdapter != null) {
                    // Looks up the first list position for the touched letter's first character. A
                    // result of -1 means no family falls under that letter, so nothing scrolls.
                    int position = mAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        // An offset of 0 puts that item at the top of the list.
                        manager.scrollToPositionWithOffset(position, 0);
                    }
                }

            }
        });

        //根据输入框输入值的改变来过滤搜索
        mFilterEdit.addTextChangedListener(new TextWatcher() {

            // Each edit refilters from the full mList rather than from the previous result.
            // Clearing the box therefore brings every family back.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        // The only request made. Another call would append a second copy of the families to mList.
        getData();

    }

    private void getData() {
        RetrofitFactory.getInstance()
                .getFamilyByRaceId(raceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseLisyEntity<PetFamily>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseLisyEntity<PetFamily>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseLisyEntity<PetFamily> data) {
                        // Any other code leaves mList empty and creates no adapter, so the screen
                        // stays blank with no message.
                        if (data.code == 1) {
                            mList.addAll(data.data);


                            for (int i = 0; i < mList.size(); i++) {
                                //提取字符的首字母
                                String pinyin = PinyinUtils.getPingYin(mList.get(i).family);
                                // The first pinyin character, upper-cased, becomes the family's
                                // section letter. Pinyin starting "bo" gives "B", while a leading
                                // digit fails the [A-Z] test below and is tagged "#".
                                String sortString = pinyin.substring(0, 1).toUpperCase();

                                // 正则表达式，判断首字母是否是英文字母
                                if (sortString.matches("[A-Z]")) {

                                    mList.get(i).letters = sortString;
                                } else {
                                    mList.get(i).letters = "#";
                                }
                            }

                            // 根据a-z进行排序源数据
                            Collections.sort(mList, pinyinComparator);
                            // The layout manager is kept in a field because the side bar listener
                            // scrolls through it.
                            manager = new LinearLayoutManager(PetFamilyActivity.this);
                            manager.setOrientation(OrientationHelper.VERTICAL);
                            mRecyclerView.setLayoutManager(manager);
                            // The adapter starts with mList itself, the full sorted list.
                            mAdapter = new PetFamilyAdapter(PetFamilyActivity.this, mList);
                            mRecyclerView.setAdapter(mAdapter);

                            mAdapter.setOnItemClickListener(new PetFamilyAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // Returns the family name and id on the intent that started
                                    // this activity, with result code 3, and then closes.
                                    if (back.equals("yes")) {
                                        Intent intent = getIntent();
                                        intent.putExtra("family", mAdapter.getItem(position).family);
                                        intent.putExtra("id", mAdapter.getItem(position).id);
                                        setResult(3, intent);
                                        finish();
                                    } else {
                                        Intent intent = new Intent(PetFamilyActivity.this, WebActivity.class);
                                        // Browse mode opens the family's detail page, with its id
                                        // placed in the URL.
                                        intent.putExtra("url", "https://h5.app.example/apph5/pet-detail.html?id=" + mAdapter.getItem(position).id);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Because of a failure no adapter exists, so typing and side-bar touches
                        // have no effect until the screen is opened again.
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 根据输入框中的值来过滤数据并更新RecyclerView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // Empty text selects mList itself. Otherwise a family stays when its name contains the
        // text, or when its getFirstSpell result starts with the text as typed, upper-cased or
        // lower-cased. For example, if getFirstSpell gives "JM", typing "j" matches through the
        // lower-cased form.
        List<PetFamily> filterDateList = new ArrayList<PetFamily>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = mList;
        } else {
            filterDateList.clear();
            for (PetFamily sortModel : mList) {
                String name = sortModel.family;
                if (name.indexOf(filterStr) != -1 || PinyinUtils.getFirstSpell(name).startsWith(filterStr)
                        //不区分大小写
                        || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr)
                        || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr)
                        ) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // 数据未加载时适配器尚未创建
        if (mAdapter != null) {
            // Skipped before the data arrives, because the adapter does not exist yet.
            mAdapter.updateList(filterDateList);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @Bind fields and the back-button click to this activity's views once
        // super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutResources() {
        return R.layout.ac_petfamily;
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
