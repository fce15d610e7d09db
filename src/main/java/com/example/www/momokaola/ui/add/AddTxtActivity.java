/*
 * Composes an article from a title, content, one cover picture and a pet race, then hands them to
 * ChooseLabelActivity with releaseType "1". initPage starts loading races, and the race row opens
 * a picker or retries the load. Tapping the image or the add-image text asks for camera and
 * storage permissions and opens a single-image selector with request code 3. onActivityResult
 * scales the picked file, and upFile uploads it, shows it and stores its url in image. The next
 * button checks title, content, image and labelid before forwarding.
 */
package com.example.www.momokaola.ui.add;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.bumptech.glide.Glide;
import com.example.www.momokaola.R;
import com.example.www.momokaola.api.BaseObserver;
import com.example.www.momokaola.api.RetrofitFactory;
import com.example.www.momokaola.api.UpLoadFactory;
import com.example.www.momokaola.base.BaseActivity;
import com.example.www.momokaola.bean.RacesEntity;
import com.example.www.momokaola.bean.UpLoadEntity;
import com.example.www.momokaola.util.GLideRequestOptionFactory;
import com.example.www.momokaola.util.ImageScalUtil;
import com.example.www.momokaola.util.ImageUrlGenerator;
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

public class AddTxtActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_image)
    ImageView mIvImage;
    @Bind(R.id.tv_addimg)
    TextView mTvAddimg;
    @Bind(R.id.et_title)
    EditText mEtTitle;
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.tv_next)
    TextView mTvNext;
    @Bind(R.id.tv_race)
    TextView mTvRace;
    private File mFile;
    RxPermissions rxPermissions;//获取权限的类
    RacesEntity mRacesEntity;
    List<String> raceList = new ArrayList<>();
    /**
     * An empty labelid means no race has been picked yet.
     */
    String labelid = "";
    /**
     * Holds the url from the last successful upload; it stays empty until then, which blocks the
     * next button.
     */
    String image = "";

    @Override
    public int getLayoutResources() {
        return R.layout.ac_addtxt;
    }

    @Override
    public void initPage() {
        mTvTitle.setText("发布文章");
        rxPermissions = new RxPermissions(this);
        getRace();
    }

    private void getRace() {
        RetrofitFactory.getInstance()
                .findPetInfo()
                .compose(toCompose(bindToLifecycle()))
                .subscribe(new BaseObserver<RacesEntity>(this) {
                    @Override
                    protected void onHandleSuccess(RacesEntity mRacesEntity) {
                        AddTxtActivity.this.mRacesEntity = mRacesEntity;
                        // Names are added in petRaces order, so a picker index maps back to the
                        // same race.
                        for (int i = 0; i < mRacesEntity.petRaces.size(); i++) {
                            raceList.add(mRacesEntity.petRaces.get(i).race);
                        }
                    }

                    // Errors are ignored, so raceList stays empty and the race row retries the
                    // load on its next tap.
                    @Override
                    protected void onError() {

                    }
                });
    }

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

    /**
     * The code becomes the selector's request code; both callers pass 3, which onActivityResult
     * matches.
     */
    private void getPermission(final int code) {
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest
                                .permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // The request emits true only when all three permissions are granted.
                        if (granted) {
                            MultiImageSelector.create(AddTxtActivity.this)
                                    .single()
                                    .start(AddTxtActivity.this, code);
                        } else {
                            showToast("您没有授权该权限，请在设置中打开授权");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selector or another request code is ignored.
        if (resultCode == RESULT_OK && requestCode == 3) {
            List<String> returnPhotolist = data
                    .getStringArrayListExtra("select_result");
            Map<String, RequestBody> requestBodyMap = new HashMap<>();
            // The picture is passed through ImageScalUtil first.
            mFile = ImageScalUtil.scal(returnPhotolist.get(0));
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), mFile);
            // The key carries the scaled file's name, so a file named a.jpg gives files";
            // filename="a.jpg.
            requestBodyMap.put("files\"; filename=\"" + mFile.getName() + "", requestBody);
            upFile(requestBodyMap);
        }
    }

    private void upFile(Map<String, RequestBody> requestBodyMap) {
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
                        // Only code "1" is acted on; any other code leaves image unchanged, with
                        // no message.
                        if (upLoadEntity.code.equals("1")) {
                            Glide.with(getApplicationContext()).load(ImageUrlGenerator.getFullImageUrl(upLoadEntity.url.get(0)))
                                    .apply(GLideRequestOptionFactory.getDefaultUserIcon(getApplicationContext())).into(mIvImage);
                            // The add-image text is hidden once a cover is shown, but tapping the
                            // image still opens the picker to replace it.
                            mTvAddimg.setVisibility(View.GONE);
                            // The raw url from the upload is kept as coverImage, not the one built
                            // for display.
                            image = upLoadEntity.url.get(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure image keeps its earlier value, which may be empty.
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_addimg, R.id.tv_next, R.id.iv_image, R.id.rl_race})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_race:
                if (raceList.size() >= 1) {
                    onRacePicker();
                } else {
                    getRace();
                }
                break;
            case R.id.iv_image:
                getPermission(3);
                break;
            case R.id.tv_addimg:
                getPermission(3);
                break;
            case R.id.tv_next:
                // The non-short-circuit | evaluates all three checks, and any empty field gives
                // the same combined message.
                if (mEtTitle.getText().toString().equals("") | mEtContent.getText().toString().equals("") | image
                        .equals("")) {
                    showToast("请填写完整信息");
                    return;
                }
                // The race is checked only after the text fields and image pass.
                if (labelid.equals("")) {
                    showToast("请选择宠物种族");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", mEtTitle.getText().toString());
                bundle.putString("content", mEtContent.getText().toString());
                bundle.putString("coverImage", image);
                bundle.putString("labelid", labelid);
                // releaseType "1" marks an article; the picture screen sends "2".
                bundle.putString("releaseType","1");
                redirectActivity(ChooseLabelActivity.class, bundle);
                // finish removes this screen from the back stack, so going back from
                // ChooseLabelActivity skips it.
                finish();
                break;
        }
    }
}
