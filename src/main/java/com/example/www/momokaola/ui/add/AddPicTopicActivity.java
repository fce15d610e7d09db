/*
 * Composes a picture post from text, a pet race and up to nine pictures, then hands them to
 * ChooseLabelActivity. initPage sets up the photo grid and starts loading races. Tapping the grid
 * position just past the last picture asks for camera and storage permissions and opens a
 * multi-image selector with request code 4. onActivityResult scales and uploads the picked files,
 * and upFile appends the returned urls to choosePhotolist. The race picker sets labelid, and the
 * add button checks content, labelid and pictures before forwarding.
 */
package com.example.www.momokaola.ui.add;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.example.www.momokaola.R;
import com.example.www.momokaola.api.BaseObserver;
import com.example.www.momokaola.api.RetrofitFactory;
import com.example.www.momokaola.api.UpLoadFactory;
import com.example.www.momokaola.base.BaseActivity;
import com.example.www.momokaola.bean.RacesEntity;
import com.example.www.momokaola.bean.UpLoadEntity;
import com.example.www.momokaola.ui.add.adapter.ChoosePhotoAdapter;
import com.example.www.momokaola.util.ImageScalUtil;
import com.example.www.momokaola.widget.NoScrollGridView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddPicTopicActivity extends BaseActivity implements ChoosePhotoAdapter.SubClickListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_race)
    TextView mTvRace;
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.gv_gridview)
    NoScrollGridView mGvGridview;
    @Bind(R.id.tv_add)
    TextView mTvAdd;
    /**
     * An empty labelid means no race has been picked, and the add button refuses to continue while
     * it is empty.
     */
    String labelid;
    private File[] mFiles;
    ChoosePhotoAdapter mAdapter;
    /**
     * MAX caps the total number of pictures: it is passed to the adapter and used to work out how
     * many more the selector may return.
     */
    private static final int MAX = 9;
    /**
     * Holds the local paths from the latest selection only; it is cleared on each result.
     */
    private List<String> returnPhotolist = new ArrayList<>();
    /**
     * Holds the urls returned by the upload, not local paths. The adapter shows this list, the
     * delete callback removes from it, and it is forwarded as "img".
     */
    private ArrayList<String> choosePhotolist = new ArrayList<>();
    RxPermissions rxPermissions;//获取权限的类
    RacesEntity mRacesEntity;
    /**
     * Race names are added in the same order as mRacesEntity.petRaces, so a picker index maps
     * straight back to a race id.
     */
    List<String> raceList = new ArrayList<>();

    @Override
    public int getLayoutResources() {
        return R.layout.ac_add_pic;
    }

    @Override
    public void initPage() {
        mTvTitle.setText("发布图文");
        labelid = "";
        rxPermissions = new RxPermissions(this);
        // The adapter is given choosePhotolist itself, so changes to the list show up after
        // notifyDataSetChanged.
        mAdapter = new ChoosePhotoAdapter(getApplicationContext(), choosePhotolist, MAX, this);
        mGvGridview.setAdapter(mAdapter);
        mGvGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // rxpermissions2 emits true only when all three permissions are granted, and false
                // if any is refused.
                new RxPermissions(AddPicTopicActivity.this).request(Manifest.permission.CAMERA, Manifest
                                .permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    // Only a tap at the position equal to the list size opens the
                                    // selector; taps on existing pictures do nothing here.
                                    if (position == choosePhotolist.size()) {
                                        if (position < MAX) {
                                            // The count is the number of slots left: with 3
                                            // pictures chosen, position is 3 and up to 6 more may
                                            // be picked. With 9 chosen, position 9 is not below
                                            // MAX, so nothing opens.
                                            int count = MAX - choosePhotolist.size();
                                            MultiImageSelector.create(AddPicTopicActivity.this)
                                                    .count(count)
                                                    .multi()
                                                    .start(AddPicTopicActivity.this, 4);
                                        }
                                    }
                                } else {
                                    showToast("您没有授权该权限，请在设置中打开授权");
                                }
                            }
                        });
            }
        });
        getRace();
    }

    private void getRace() {
        RetrofitFactory.getInstance()
                .findPetInfo()
                .compose(toCompose(bindToLifecycle()))
                .subscribe(new BaseObserver<RacesEntity>(this) {
                    @Override
                    protected void onHandleSuccess(RacesEntity mRacesEntity) {
                        AddPicTopicActivity.this.mRacesEntity = mRacesEntity;
                        // raceList is appended to, not replaced, so it is only reloaded through
                        // the race row when it is still empty.
                        for (int i = 0; i < mRacesEntity.petRaces.size(); i++) {
                            raceList.add(mRacesEntity.petRaces.get(i).race);
                        }
                    }

                    // Errors are ignored, so raceList stays empty and the next tap on the race row
                    // retries the load.
                    @Override
                    protected void onError() {

                    }
                });
    }

    /**
     * A new picker is built on each call with the first race preselected; it needs raceList to be
     * non-empty, which onViewClicked checks.
     */
    private void onRacePicker() {
        OptionPicker picker = new OptionPicker(this, raceList);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0.0F);
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setTextSize(14);
        picker.setTitleText("种族");
        picker.setShadowColor(getResources().getColor(R.color.eb));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                mTvRace.setText(item);
                // The index is valid for petRaces because raceList was built from it in the same
                // order.
                labelid = mRacesEntity.petRaces.get(index).id;
            }
        });
        picker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selector or any other request code is ignored.
        if (resultCode == RESULT_OK && requestCode == 4) {
            // Clearing first keeps the previous selection's paths from being uploaded again.
            returnPhotolist.clear();
            returnPhotolist.addAll(data
                    .getStringArrayListExtra("select_result"));
            Map<String, RequestBody> requestBodyMap = new HashMap<>();
            // mFiles lines up with returnPhotolist index for index and holds the scaled copies.
            mFiles = new File[returnPhotolist.size()];
            for (int i = 0; i < returnPhotolist.size(); i++) {
                // Each picture goes through ImageScalUtil before upload.
                mFiles[i] = ImageScalUtil.scal(returnPhotolist.get(i));
            }
            for (int i = 0; i < mFiles.length; i++) {
                File file = mFiles[i];
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                // The index keeps each key distinct in the HashMap, so no picture overwrites
                // another. For example, i=0 gives files"; filename="0photo.jpg and i=2 gives
                // files"; filename="2card.jpg.
                requestBodyMap.put("files\"; filename=\"" + i + (i == 0 ? "photo.jpg" : "card.jpg") + "",
                        requestBody);
            }
            // Passing requestCode as type means that after upload only results from this selector
            // (code 4) add urls.
            upFile(requestBodyMap, requestCode);
        }
    }

    /**
     * Uploads on the io scheduler, delivers results on the main thread, and disposes on DESTROY so
     * callbacks never touch views after the activity is gone.
     */
    private void upFile(Map<String, RequestBody> requestBodyMap, int type) {
        UpLoadFactory.getInstance()
                .upLoadFiles(requestBodyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<UpLoadEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<UpLoadEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UpLoadEntity upLoadEntity) {
                        // Only code "1" is acted on; any other code leaves the picture list
                        // unchanged, with no message.
                        if (upLoadEntity.code.equals("1")) {
                            if (type == 4) {
                                // Returned urls are appended to the pictures already chosen, and
                                // the count given to the selector keeps the total at or below MAX.
                                for (int i = 0; i < upLoadEntity.url.size(); i++) {
                                    choosePhotolist.add(upLoadEntity.url.get(i));
                                }
                                // A new adapter over the same list is set on the grid, so it
                                // redraws with the added urls.
                                mAdapter = new ChoosePhotoAdapter(AddPicTopicActivity.this, choosePhotolist, MAX,
                                        AddPicTopicActivity.this);
                                mGvGridview.setAdapter(mAdapter);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On any failure the pictures from this selection are lost, and the user
                        // has to pick them again.
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Called by the view binder for the back icon, the add button and the race row.
     */
    @OnClick({R.id.iv_back, R.id.tv_add, R.id.rl_race})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回上一页
                finish();
                break;
            case R.id.rl_race:
                // If races have not loaded yet, the tap starts a new load instead of opening the
                // picker, so the user has to tap again once it arrives.
                if (raceList.size() >= 1) {
                    onRacePicker();
                } else {
                    getRace();
                }
                break;
            case R.id.tv_add:
                // Checks run in order (content, then race, then pictures), and the first that
                // fails shows its message and stops.
                if (mEtContent.getText().toString().equals("")) {
                    showToast("请输入发布内容");
                    return;
                }
                if (labelid.equals("")) {
                    showToast("请选择宠物种族");
                    return;
                }
                if (choosePhotolist.size() == 0) {
                    showToast("请选择发布的图片");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("content", mEtContent.getText().toString());
                bundle.putString("labelid", labelid);
                // releaseType "2" marks a picture post; the article screen sends "1".
                bundle.putString("releaseType", "2");
                bundle.putStringArrayList("img", choosePhotolist);
                redirectActivity(ChooseLabelActivity.class, bundle);
                // finish removes this screen from the back stack, so going back from
                // ChooseLabelActivity skips it.
                finish();
                break;
        }
    }

    /**
     * Removes the url at the tapped position from the list the adapter shares, so a notify is
     * enough to refresh the grid.
     */
    @Override
    public void OntopicClickListener(View view, String t, int position) {
        choosePhotolist.remove(position);
        mAdapter.notifyDataSetChanged();
    }
}
