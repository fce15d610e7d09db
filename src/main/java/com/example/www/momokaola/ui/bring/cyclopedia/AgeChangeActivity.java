/*
 * Lets the user choose dog or cat, a size for dogs and an age, then opens AgeDetailActivity with
 * those choices. initPage selects the dog tab (raceId "1"), and getData fetches both races' age
 * lists at once. The tab clicks swap mPickList between the two lists, and the pickers write their
 * choice into mTvLab1 and mTvLab2. tv_sure checks those labels before sending them on. raceId,
 * type and the label texts are the state shared by the click handler and the network callbacks.
 */
package com.example.www.momokaola.ui.bring.cyclopedia;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.example.www.momokaola.R;
import com.example.www.momokaola.api.RetrofitFactory;
import com.example.www.momokaola.base.BaseActivity;
import com.example.www.momokaola.bean.BaseLisyEntity;
import com.example.www.momokaola.bean.Illness;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AgeChangeActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_txt1)
    TextView mTvTxt1;
    @Bind(R.id.view1)
    View mView1;
    @Bind(R.id.tv_txt2)
    TextView mTvTxt2;
    @Bind(R.id.view2)
    View mView2;
    @Bind(R.id.tv_title1)
    TextView mTvTitle1;
    @Bind(R.id.tv_lab1)
    TextView mTvLab1;
    @Bind(R.id.rl1)
    RelativeLayout mRl1;
    @Bind(R.id.tv_title2)
    TextView mTvTitle2;
    @Bind(R.id.tv_lab2)
    TextView mTvLab2;
    @Bind(R.id.rl2)
    RelativeLayout mRl2;
    @Bind(R.id.tv_sure)
    TextView mTvSure;

    /**
     * Order matters: dogPicker turns the picked index into the size code sent as type, so index 0
     * becomes "1".
     */
    String[] dogString = {"小型犬", "中型犬", "大型犬"};

    /**
     * "1" means dog and "2" cat; the network callbacks and tv_sure branch on it, so it must be set
     * before getData runs.
     */
    String raceId;

    /**
     * Each list is filled once by getData and only appended to; the tab clicks copy from them into
     * mPickList.
     */
    List<Illness> mDogList = new ArrayList<>();
    List<Illness> mCatList = new ArrayList<>();
    /**
     * Holds the labels shown by the age picker. It is rebuilt from mDogList or mCatList whenever
     * the tab changes or the selected tab's ages arrive.
     */
    List<String> mPickList = new ArrayList<>();
    /**
     * Size code "1" to "3" from dogPicker, for example index 2 ("大型犬") gives "3". It stays ""
     * until a size is picked, and is sent for dogs only.
     */
    String type = "";

    @Override
    public int getLayoutResources() {
        return R.layout.ac_cyc_bar_pet;
    }

    @Override
    public void initPage() {
        // Set first, since the callbacks started by getData call raceId.equals and would fail on
        // null.
        raceId = "1";
        mTvSure.setVisibility(View.VISIBLE);
        mTvTitle.setText(getExtras().getString("title"));
        mTvTitle1.setText("宠物体型");
        mTvTitle2.setText("宠物年龄");
        getData();
    }

    /**
     * Both requests run in parallel and results arrive on the main thread. Each callback fills
     * mPickList only while its own tab is selected. Failures show a toast; a code other than 1 is
     * ignored. Both leave the lists empty.
     */
    private void getData() {

        RetrofitFactory.getInstance().getPetAgeRaceId("1").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseLisyEntity<Illness>>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Observer<BaseLisyEntity<Illness>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseLisyEntity<Illness> entity) {
                // Only code 1 counts as success; the ages are kept even while the cat tab is
                // selected, ready for a later switch back.
                if (entity.code == 1) {
                    mDogList.addAll(entity.data);
                    // If the user switched to the cat tab before this response arrived, the cat
                    // tab's ages stay in the picker.
                    if (raceId.equals("1")) {
                        for (int i = 0; i < mDogList.size(); i++) {
                            mPickList.add(mDogList.get(i).pet_age);
                        }
                    }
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

        // Same request for cats, race "2"; it fills mCatList and, only while the cat tab is
        // selected, mPickList.
        RetrofitFactory.getInstance().getPetAgeRaceId("2").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseLisyEntity<Illness>>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Observer<BaseLisyEntity<Illness>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseLisyEntity<Illness> entity) {
                if (entity.code == 1) {
                    mCatList.addAll(entity.data);
                    if (raceId.equals("2")) {
                        for (int i = 0; i < mCatList.size(); i++) {
                            mPickList.add(mCatList.get(i).pet_age);
                        }
                    }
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
     * Shows the age list starting at its first entry and puts the picked text into mTvLab2, which
     * tv_sure later reads as petAge.
     */
    private void agePicker(List<String> strings) {
        OptionPicker picker = new OptionPicker(this, strings);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0f);
        picker.setSelectedIndex(0);
        // With cycling off, the wheel stops at the first and last ages instead of wrapping.
        picker.setCycleDisable(true);
        picker.setTextSize(14);
        picker.setTitleText("宠物年龄");
        picker.setShadowColor(getResources().getColor(R.color.eb));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                mTvLab2.setText(item);
            }
        });
        picker.show();
    }


    /**
     * Picks the dog size: the label shows the chosen text and type gets its 1-based code, for
     * example "中型犬" at index 1 gives "2".
     */
    private void dogPicker() {
        OptionPicker picker = new OptionPicker(this, dogString);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0f);
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setTextSize(14);
        picker.setTitleText("宠物体型");
        picker.setShadowColor(getResources().getColor(R.color.eb));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                mTvLab1.setText(item);
                type = String.valueOf(index + 1);
            }
        });
        picker.show();
    }


    /**
     * Handles every bound click by view id: back, the two tabs, the two picker rows and the
     * confirm button.
     */
    @OnClick({R.id.iv_back, R.id.tv_txt1, R.id.tv_txt2, R.id.rl1, R.id.rl2, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_txt1:
                // An age picked on the other tab is that race's, so it is cleared.
                if (!raceId.equals("1")) {
                    mTvLab2.setText("");
                }
                raceId = "1";
                mRl1.setVisibility(View.VISIBLE);
                // Clearing before the copy keeps mPickList from growing on repeated taps; with 5
                // dog ages it holds 5 after any number of taps on tv_txt1.
                mPickList.clear();
                mView1.setVisibility(View.VISIBLE);
                mView2.setVisibility(View.GONE);
                // If the dog ages have not arrived yet, this copies nothing, and the dog callback
                // fills mPickList later since raceId is now "1".
                for (int i = 0; i < mDogList.size(); i++) {
                    mPickList.add(mDogList.get(i).pet_age);
                }
                break;
            case R.id.tv_txt2:
                if (!raceId.equals("2")) {
                    mTvLab2.setText("");
                }
                raceId = "2";
                // The size row is hidden for cats, but mTvLab1 and type keep their values, so a
                // size picked earlier is still there on returning to dogs.
                mRl1.setVisibility(View.GONE);
                mPickList.clear();
                mView1.setVisibility(View.GONE);
                mView2.setVisibility(View.VISIBLE);
                for (int i = 0; i < mCatList.size(); i++) {
                    mPickList.add(mCatList.get(i).pet_age);
                }
                break;
            case R.id.rl1:
                dogPicker();
                break;
            case R.id.rl2:
                // Before the selected race's ages arrive, or after its request failed, the list is
                // empty and the tap does nothing.
                if (mPickList.size() > 0) {
                    agePicker(mPickList);
                }
                break;
            case R.id.tv_sure:
                // Dogs need both a size and an age; cats need only an age.
                if (raceId.equals("1")) {
                    if (!mTvLab1.getText().toString().equals("") && !mTvLab2.getText().toString().equals("")) {
                        Bundle bundle = new Bundle();
                        // These keys are read by AgeDetailActivity.initPage.
                        bundle.putString("raceId", raceId);
                        bundle.putString("type", type);
                        bundle.putString("typename", mTvLab1.getText().toString());
                        bundle.putString("petAge", mTvLab2.getText().toString());
                        redirectActivity(AgeDetailActivity.class, bundle);
                    } else {
                        showToast("请填写完整信息");
                    }
                } else {
                    if (!mTvLab2.getText().toString().equals("")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("raceId", raceId);
                        // Cats send an empty type and no typename, which AgeDetailActivity reads
                        // only on its dog branch.
                        bundle.putString("type", "");
                        bundle.putString("petAge", mTvLab2.getText().toString());
                        redirectActivity(AgeDetailActivity.class, bundle);
                    } else {
                        showToast("请填写完整信息");
                    }
                }
                break;
        }
    }
}
