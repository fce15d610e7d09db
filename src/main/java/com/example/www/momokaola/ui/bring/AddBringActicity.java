/*
 * Screen for creating a pet, or editing one when the "type" extra is "2". It collects a cover
 * image, avatar, name, race, family, adoption date, sex and characters into mPet and submits them.
 * initPage loads the race and character catalogue through getRace and, in edit mode, the pet
 * itself through getData; both answers arrive asynchronously. Picked images come back through
 * onActivityResult, which scales, uploads and records the returned path, while the family pick
 * comes back with code 3. Saving requires mPet's required fields to be non-empty, copies them into
 * mPetMap, and calls addPet when type is "1" or updatePet otherwise.
 */
package com.example.www.momokaola.ui.bring;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.bumptech.glide.Glide;
import com.example.www.momokaola.R;
import com.example.www.momokaola.api.BaseObserver;
import com.example.www.momokaola.api.RetrofitFactory;
import com.example.www.momokaola.api.UpLoadFactory;
import com.example.www.momokaola.base.BaseActivity;
import com.example.www.momokaola.bean.BaseEntity;
import com.example.www.momokaola.bean.Pet;
import com.example.www.momokaola.bean.RacesEntity;
import com.example.www.momokaola.bean.UpLoadEntity;
import com.example.www.momokaola.util.GLideRequestOptionFactory;
import com.example.www.momokaola.util.ImageScalUtil;
import com.example.www.momokaola.util.ImageUrlGenerator;
import com.example.www.momokaola.util.TimeUtil;
import com.example.www.momokaola.widget.DialogMultiWheel;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddBringActicity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_image)
    ImageView mIvImage;
    @Bind(R.id.tv_addimg)
    TextView mTvAddimg;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.per_name)
    TextView mPerName;
    @Bind(R.id.user_head)
    RoundedImageView mUserHead;
    @Bind(R.id.rl_icon)
    RelativeLayout mRlIcon;
    @Bind(R.id.race)
    TextView mRace;
    @Bind(R.id.tv_race)
    TextView mTvRace;
    @Bind(R.id.rl_race)
    RelativeLayout mRlRace;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.time)
    TextView mTime;
    @Bind(R.id.rl_time)
    RelativeLayout mRlTime;
    @Bind(R.id.tag)
    TextView mTag;
    @Bind(R.id.tv_tag)
    TextView mTvTag;
    @Bind(R.id.rl_tag)
    RelativeLayout mRlTag;
    /**
     * Holds race names in the same order as mRacesEntity.petRaces, so a picker index maps straight
     * back to a race id.
     */
    List<String> raceList = new ArrayList<>();
    /**
     * Request parameters for addPet and updatePet. The map is reused across saves, so a key put by
     * an earlier save, such as id, remains.
     */
    Map<String, String> mPetMap = new ArrayMap<>();
    /**
     * The pet being added or edited. The save check compares its fields to the empty string, and
     * getData replaces this object with the server's copy.
     */
    Pet mPet = new Pet();
    RacesEntity mRacesEntity = new RacesEntity();
    /**
     * Value of the "type" extra: "2" selects edit mode in initPage, and "1" selects addPet when
     * saving.
     */
    String type;
    @Bind(R.id.tv_character)
    TextView mtvCharacter;
    @Bind(R.id.tv_save)
    TextView mTvSave;
    @Bind(R.id.tv_mm)
    TextView mTvMm;
    @Bind(R.id.tv_gg)
    TextView mTvGg;
    private File mFile;
    /**
     * Character options for the wheel dialog. Each is a map with id and character keys, plus a
     * boolean flag once the selection has changed.
     */
    private List<HashMap<String, Object>> characterList = new ArrayList<>();
    /**
     * Created only when the catalogue arrives in getRace, so it is null until then and
     * rl_character clicks do nothing.
     */
    private DialogMultiWheel dialogpetCharacters;

    /**
     * Single dispatcher for every clickable view. Request codes 4 (cover image) and 5 (avatar)
     * given to the image selector are told apart in onActivityResult, and 3 is the code for the
     * family picker.
     */
    @OnClick({R.id.rl_icon, R.id.iv_back, R.id.rl_race, R.id.rl_time, R.id.tv_addimg, R.id.rl_character, R.id.iv_image, R.id.rl_tag, R.id.tv_save, R.id.tv_mm, R.id.tv_gg, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_icon:
                MultiImageSelector.create(this).single().start(this, 5);//单选模式
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_race:
                onRacePicker();
                break;
            case R.id.rl_time:
                onTimePicker();
                break;
            case R.id.tv_addimg:
                MultiImageSelector.create(this).single().start(this, 4);//单选模式
                break;
            case R.id.iv_image:
                MultiImageSelector.create(this).single().start(this, 4);//单选模式
                break;
            case R.id.rl_tag:
                // The family list depends on the race, so a race must be chosen first. Its id is
                // passed along with request code 3, which onActivityResult expects back.
                if (!mPet.petRaceId.equals("")) {
                    Bundle b = new Bundle();
                    b.putString("id", mPet.petRaceId);
                    b.putString("back","yes");
                    redirectActivityForResult(PetFamilyActivity.class, b,3);

                } else {
                    showToast("请先选择种族");
                }


                break;
            case R.id.rl_character:
                if (dialogpetCharacters != null) {
                    dialogpetCharacters.show();
                }
                break;
            case R.id.tv_save:
                // All listed fields must be non-empty before anything is sent. Nickname and sex
                // are not checked, so the name text is sent exactly as typed.
                if (mPet.petRaceId.equals("") || mPet.headimg.equals("") ||
                        mPet.adoptTime.equals("") || mPet.petCharacterIds.equals("")
                        || mPet.petFamilyId.equals("") || mPet.petRaceId.equals("") || mPet.coverImg.equals("")) {
                    showToast("请填写完整信息");
                    return;
                }
                mPetMap.put("coverImg", mPet.coverImg);
                mPetMap.put("headimg", mPet.headimg);
                mPetMap.put("nickname", mEtName.getText().toString());
                mPetMap.put("petRaceId", mPet.petRaceId);
                mPetMap.put("adopttime", mPet.adoptTime);
                mPetMap.put("petCharacterIds", mPet.petCharacterIds);
                mPetMap.put("petFamilyId", mPet.petFamilyId);
                mPetMap.put("sex", mPet.sex);

                // Only a pet loaded by getData has petId, so the id parameter is sent only when
                // editing.
                if (mPet.petId != null && !mPet.petId.equals("")) {
                    mPetMap.put("id", mPet.petId);
                }


                // "1" creates a new pet; any other type value updates an existing one.
                if (type.equals("1")) {
                    RetrofitFactory.getInstance().addPet(mPetMap).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<BaseEntity>() {

                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(BaseEntity baseEntity) {
                                    // The server's info message is shown on success and failure
                                    // alike; only code "1" closes the screen.
                                    if (baseEntity.code.equals("1")) {
                                        finish();
                                    }
                                    showToast(baseEntity.info);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    showToast("网络异常，请稍后重试");
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                } else {
                    RetrofitFactory.getInstance().updatePet(mPetMap).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<BaseEntity>() {

                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(BaseEntity baseEntity) {
                                    if (baseEntity.code.equals("1")) {
                                        finish();
                                    }
                                    showToast(baseEntity.info);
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
                break;
            case R.id.tv_mm:
                // "1" goes with tv_mm and "0" with tv_gg. The selected states of the two views are
                // kept mutually exclusive.
                mPet.sex = "1";
                mTvGg.setSelected(false);
                mTvMm.setSelected(true);
                break;
            case R.id.tv_gg:
                mPet.sex = "0";
                mTvGg.setSelected(true);
                mTvMm.setSelected(false);
                break;
            case R.id.tv_right:
                // Deletion runs only from the positive button. The negative button has no listener
                // and just dismisses the dialog.
                new AlertDialog.Builder(this, R.style.AppDialogTheme).setTitle("确认要删除此宠物吗？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toDelete();
                    }
                }).setNegativeButton("取消", null).show();
                break;


        }
    }



    @Override
    public void initPage() {
        // The "type" extra is read without a null check, so the launching intent must supply it.
        type = getExtras().getString("type");
        if (type.equals("2")) {
            mTvTitle.setText("编辑宠物");
            mTvRight.setVisibility(View.VISIBLE);
            // In edit mode the pet request starts before getRace, and the two responses may arrive
            // in either order.
            getData();
        } else {
            mTvTitle.setText("添加宠物");
            // "0" matches the preselected tv_gg option
            mPet.sex = "0";
            // The default sex on a new pet also preselects its button, so a save without a tap
            // still sends a value.
            mTvGg.setSelected(true);
        }
        // Today's date becomes the upper bound of the date picker. Calendar.MONTH is zero-based,
        // so March gives 2 and mMonth becomes 3, matching the picker's 1-based months.
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);

        getRace();
    }

    private void getRace() {

        // The catalogue request is composed with bindToLifecycle(), which ties it to the
        // activity's lifecycle; the other requests here subscribe with a plain Observer.
        RetrofitFactory.getInstance().findPetInfo()
                .compose(this.<BaseEntity<RacesEntity>>toCompose(bindToLifecycle()))
                .subscribe(new BaseObserver<RacesEntity>(this) {
                    @Override
                    protected void onHandleSuccess(RacesEntity bt) {
                        mRacesEntity = bt;
                        for (int i = 0; i < bt.petRaces.size(); i++) {
                            raceList.add(bt.petRaces.get(i).race);
                        }
                        // Each character becomes a map with id and character keys. The dialog
                        // displays the "character" key, named in its constructor.
                        for (int i = 0; i < bt.petCharacters.size(); i++) {
                            HashMap<String, Object> data = new HashMap<>();
                            data.put("id",bt.petCharacters.get(i).id);
                            data.put("character",bt.petCharacters.get(i).character);
                            characterList.add(data);
                        }
                        dialogpetCharacters = new DialogMultiWheel(AddBringActicity.this, "性格", characterList,
                                "character", new DialogMultiWheel.OnChangedCallback() {
                            @Override
                            public void onValueChane(List<HashMap<String, Object>> newLi) {
                                characterList = newLi;
                                sid = new StringBuilder();
                                sb = new StringBuilder();
                                for (HashMap<String, Object> item : newLi) {
                                    if (item.get("flag") != null && (boolean) item.get("flag") == true) {
                                        sb.append(item.get("character") + "、");
                                        sid.append(item.get("id") + ",");
                                    } else {
                                        item.put("flag", false);
                                    }
                                }
                                // The trailing 、 is cut from the display text only, while the ids
                                // keep their trailing comma. With nothing selected, the previous
                                // text and ids stay as they were.
                                if (sb.toString().length()>0) {

                                    String res = sb.toString().substring(0, sb.toString().length() - 1);
                                    mtvCharacter.setText(res);
                                    mPet.petCharacterIds = sid.toString();
                                }
                            }
                        });
                    }

                    @Override
                    protected void onError() {
                        showToast("网络异常，请稍后重试");
                    }
                });
    }
    private void getData() {
        // Loads the pet named by the "id" extra. On code "1" it replaces mPet with the server
        // object and fills the form from it.
        RetrofitFactory.getInstance().findPetDetail(getExtras().getString("id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<Pet>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<Pet> result) {
                        if (result.code.equals("1")) {
                            // mPet now references the server object. The lines below copy values
                            // from its snake_case fields (pet_race_id, pet_family_id, id) into the
                            // fields the save step reads.
                            mPet = result.data;
                            mEtName.setText(mPet.nickname);
                            Glide.with(getApplicationContext())
                                    .load(ImageUrlGenerator.getFullImageUrl(mPet.coverImg))
                                    .apply(GLideRequestOptionFactory.getDefaultUserIcon(getApplicationContext()))
                                    .into(mIvImage);
                            // An existing cover image hides the add-image prompt.
                            mTvAddimg.setVisibility(View.GONE);
                            Glide.with(getApplicationContext())
                                    .load(ImageUrlGenerator.getFullImageUrl(mPet.headimg))
                                    .apply(GLideRequestOptionFactory.getDefaultUserIcon(getApplicationContext()))
                                    .into(mUserHead);
                            mTvRace.setText(mPet.petRace);
                            mPet.petRaceId = result.data.pet_race_id;
                            mPet.sex = result.data.sex;
                            if (result.data.sex.equals("1")) {
                                mTvGg.setSelected(false);
                                mTvMm.setSelected(true);
                            } else {
                                mTvGg.setSelected(true);
                                mTvMm.setSelected(false);
                            }

                            // adoptTime arrives as a numeric timestamp string. It is converted to
                            // yyyy-MM-dd both for display and for the value sent on save.
                            mTvTime.setText(TimeUtil.getDateToString(Long.valueOf(result.data.adoptTime), "yyyy-MM-dd"));
                            mPet.adoptTime = TimeUtil.getDateToString(Long.valueOf(result.data.adoptTime), "yyyy-MM-dd");
                            mPet.petFamilyId = result.data.pet_family_id;
                            mPet.petId=result.data.id;
                            mTvTag.setText(result.data.petFamily);
                            String characterNames = "";
                            String characterIds = "";
                            // Names are joined with commas and the last comma is trimmed for
                            // display. Ids keep their trailing comma, the same form the characters
                            // dialog produces; for example, ids 2 and 5 give "2,5,".
                            for (int i = 0; i < result.data.petCharacter.size(); i++) {
                                characterNames = characterNames + result.data.petCharacter.get(i).petCharacterName + ",";
                                characterIds = characterIds + result.data.petCharacter.get(i).id + ",";
                            }
                            if (characterNames.length() > 0) {
                                mtvCharacter.setText(characterNames.substring(0, characterNames.length() - 1));
                            }
                            mPet.petCharacterIds = characterIds;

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
    public int getLayoutResources() {
        return R.layout.ac_addbring;
    }

    private void onRacePicker() {
        // Options come from raceList, which stays empty until getRace succeeds.
        OptionPicker picker = new OptionPicker(this, raceList);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0);
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setTextSize(14);
        picker.setTitleText("种族");
        picker.setShadowColor(getResources().getColor(R.color.eb));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                mTvRace.setText(item);
                // The picked index looks up the id in petRaces, relying on raceList's matching
                // order. Changing the race clears the family, because the family list is fetched
                // per race id, so a new family must be picked before saving.
                mPet.petRaceId = mRacesEntity.petRaces.get(index).id;
                mTvTag.setText("");
                mPet.petFamilyId = "";

            }
        });
        picker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image results (codes 4 and 5) require RESULT_OK, whereas the family picker answers with
        // result code 3.
        if (resultCode == RESULT_OK) {
            if (requestCode == 4 || requestCode == 5) {
                // 获取返回的图片列表
                List<String> path = data.getStringArrayListExtra("select_result");
                Map<String, RequestBody> param = new HashMap<>();
                // Only the first path is used, which matches single() selection; the image is
                // scaled by ImageScalUtil before being wrapped as a file.
                mFile = new File(String.valueOf(ImageScalUtil.scal(path.get(0))));
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), mFile);
                param.put("files\"; filename=\"" + mFile.getName(), requestBody);
                // The request code is passed on so the upload callback knows whether the URL
                // belongs to the cover or the avatar.
                upFile(param, requestCode);
            }
        } else if(requestCode==3 && resultCode==3){
            mTvTag.setText(data.getStringExtra("family"));
            mPet.petFamilyId=data.getStringExtra("id");
        }
    }

    private void upFile(Map<String, RequestBody> param, final int type) {

        UpLoadFactory.getInstance().upLoadFiles(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpLoadEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UpLoadEntity response) {
                        // The first returned url is stored as the path sent on save, while Glide
                        // loads its full form built by ImageUrlGenerator.
                        if (response.code.equals("1")) {
                            if (type == 4) {
                                Glide.with(getApplicationContext())
                                        .load(ImageUrlGenerator.getFullImageUrl(response.url.get(0)))
                                        .apply(GLideRequestOptionFactory.getDefaultUserIcon(getApplicationContext()))
                                        .into(mIvImage);
                                mPet.coverImg = response.url.get(0);
                                mTvAddimg.setVisibility(View.GONE);
                            } else if (type == 5) {
                                Glide.with(getApplicationContext())
                                        .load(ImageUrlGenerator.getFullImageUrl(response.url.get(0)))
                                        .apply(GLideRequestOptionFactory.getDefaultUserIcon(getApplicationContext()))
                                        .into(mUserHead);
                                mPet.headimg = response.url.get(0);
                            }


                        }
                    }
                });
    }

    public void onTimePicker() {
        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        // Adoption dates can range from 1990-01-01 to today, and the wheel starts on January 1 of
        // the current year.
        picker.setRangeEnd(mYear, mMonth, mDay);
        picker.setRangeStart(1990, 1, 1);
        picker.setSelectedItem(mYear, 1, 1);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked date is stored as year-month-day text, the same shape as the
                // yyyy-MM-dd string that getData produces.
                mTvTime.setText(year + "-" + month + "-" + day);
                mPet.adoptTime = year + "-" + month + "-" + day;
            }
        });
        picker.show();
    }

    private void toDelete() {

        // Deletes by the "id" extra rather than mPet.petId. The server message is always shown,
        // and code "1" closes the screen.
        RetrofitFactory.getInstance().deletePet(getExtras().getString("id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity result) {
                        showToast(result.info);
                        if (result.code.equals("1")) {
                            finish();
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
     * Today's date, set in initPage, used as the upper bound in onTimePicker.
     */
    int mYear;
    int mMonth;
    int mDay;
    /**
     * Builders used by the characters dialog callback for ids and names; each change replaces them
     * with new ones.
     */
    StringBuilder sid = new StringBuilder();
    StringBuilder sb = new StringBuilder();




}
