/*
 * Lets the user pick up to five labels for a post, then publishes it. initPage reads the post data
 * from the extras according to the release type, sets up a wrapping list of labels and loads them
 * through getData. Each tap toggles a label's selected flag and keeps mlabList in step. Tapping
 * add requires at least one label. Types 1 and 2 send the form map straight to addCircle. Type 3
 * first uploads the video through upFile, which adds the returned URL to the map before calling
 * addCircle. All requests run on an io thread, deliver results on the main thread and stop when
 * the screen is destroyed.
 */
package com.example.www.momokaola.ui.add;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.www.momokaola.R;
import com.example.www.momokaola.api.RetrofitFactory;
import com.example.www.momokaola.api.UpLoadFactory;
import com.example.www.momokaola.base.BaseActivity;
import com.example.www.momokaola.base.BaseRecyclerViewAdapter;
import com.example.www.momokaola.bean.BaseEntity;
import com.example.www.momokaola.bean.BaseLisyEntity;
import com.example.www.momokaola.bean.PetFamily;
import com.example.www.momokaola.bean.UpLoadEntity;
import com.example.www.momokaola.ui.add.adapter.LabelAdapter;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;

public class ChooseLabelActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_add)
    TextView mTvAdd;
    LabelAdapter mAdapter;
    /**
     * Image names passed in for type 2; each is prefixed with the media host when the post is
     * built.
     */
    ArrayList<String> mimageList = new ArrayList<>();
    /**
     * Video duration for type 3, sent as vedioTime after the upload succeeds.
     */
    String time = "";
    File videoFile;
    String title;
    String coverImage;
    String releaseType;
    /**
     * Form fields for the post request, filled in onViewClicked or after the upload, then sent by
     * addCircle. It is never cleared, so a later attempt overwrites the same keys.
     */
    Map<String, String> mMap = new HashMap<>();
    /**
     * Family names of the selected labels in tap order; they are joined with commas into the tags
     * field.
     */
    List<String> mlabList = new ArrayList<>();
    String content;

    @Override
    public void initPage() {
        mTvTitle.setText("选择标签");
        // equals is called on releaseType directly, so the extra is required. Type 1 carries a
        // title and cover, type 2 an image list, type 3 a video path, a duration and a cover.
        releaseType = getExtras().getString("releaseType");
        if (releaseType.equals("2")) {
            mimageList = getExtras().getStringArrayList("img");
        } else if (releaseType.equals("1")) {
            coverImage = getExtras().getString("coverImage");
            title = getExtras().getString("title");
        } else if (releaseType.equals("3")) {
            videoFile = new File(getExtras().getString("video"));
            time = getExtras().getString("time");
            coverImage = getExtras().getString("coverImage");
        }
        content = getExtras().getString("content");
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The flow layout places labels side by side and wraps them onto new lines.
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(flowLayoutManager);
        mAdapter = new LabelAdapter(getApplicationContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View v, int position) {
                // A tap on an unselected label selects it unless five are already chosen. For
                // example, with 5 names in mlabList, 5 > 4 shows the toast and leaves the label
                // unselected.
                if (mAdapter.getItems().get(position).isSelected == 0) {
                    if (mlabList.size() > 4) {
                        showToast("最多只能添加5个呦！");
                        return;
                    }
                    mAdapter.getItems().get(position).isSelected = 1;
                    mlabList.add(mAdapter.getItems().get(position).family);
                } else {
                    mAdapter.getItems().get(position).isSelected = 0;
                    for (int i = 0; i < mlabList.size(); i++) {
                        if (TextUtils.equals(mAdapter.getItems().get(position).family, mlabList.get(i))) {
                            mlabList.remove(i);
                        }
                    }
                }
                // Only the tapped row is rebound, which is enough for its background to switch
                // between the selected and plain frames.
                mAdapter.notifyItemChanged(position);
            }
        });
        getData();
    }

    /**
     * Loads the candidate labels for the "labelid" extra; a response with a code other than 1 leaves
     * the list empty, and a failed request shows a toast.
     */
    private void getData() {
        RetrofitFactory.getInstance().getFamilyByRaceId(getExtras().getString("labelid"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseLisyEntity<PetFamily>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseLisyEntity<PetFamily>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseLisyEntity<PetFamily> responseBody) {
                        if (responseBody.code == 1) {
                            mAdapter.addAll(responseBody.data);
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
     * Sends the post built in mMap. On code "1" the screen closes, and the server's info text is
     * shown whether or not the post succeeded. Any progress dialog opened by upFile is closed on
     * completion or on error.
     */
    private void addCircle() {
        RetrofitFactory.getInstance().addCircle(mMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity responseBody) {
                        // Here code is compared as a string, while getData's list response
                        // compares it as a number.
                        if (responseBody.code.equals("1")) {
                            finish();
                        }
                        showToast(responseBody.info);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches onViewClicked to iv_back and tv_add.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutResources() {
        return R.layout.ac_chooselabel;
    }

    @OnClick({R.id.iv_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                // A video post needs the file uploaded first, so the post itself is sent only from
                // upFile's success path.
                if (releaseType.equals("3")) {
                    if (mlabList.size() <= 0) {
                        showToast("请选择标签");
                        return;
                    }
                    // The whole video file becomes a single multipart body.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), videoFile);
                    Map<String, RequestBody> requestBodyMap = new HashMap<>();
                    // The key carries the file name into the part header, so the server sees a
                    // part named file with the video's own file name.
                    requestBodyMap.put("file\";filename=\"" + videoFile.getName(), requestBody);
                    upFile(requestBodyMap);
                } else {
                    if (mlabList.size() <= 0) {
                        showToast("请选择标签");
                        return;
                    }
                    // Joins the tags with commas, then the trailing comma is cut below. For
                    // example, labels A and B give "A,B," and then "A,B". The size check above
                    // guarantees at least one label, so the substring end is never negative.
                    String mLabel = "";
                    for (int i = 0; i < mlabList.size(); i++) {
                        mLabel = mLabel + mlabList.get(i) + ",";
                    }
                    if (releaseType.equals("2")) {
                        JSONArray mJsonArray = new JSONArray();
                        for (String str : mimageList) {
                            // Each image name becomes an absolute URL on the media host, and the
                            // array is sent as a JSON string.
                            mJsonArray.put("https://media-host.example:8090/" + str);
                        }
                        mMap.put("imgJson", mJsonArray.toString());
                    } else if (releaseType.equals("1")) {
                        mMap.put("title", title);
                        mMap.put("coverImage", coverImage);
                    }
                    mMap.put("content", content);
                    mMap.put("releaseType", releaseType);
                    // Uses the same extra that getData used to load the labels.
                    mMap.put("labelid", getExtras().getString("labelid"));
                    mMap.put("tags", mLabel.substring(0, mLabel.length() - 1));
                    addCircle();
                }
                //发表
                break;
        }
    }

    /**
     * Uploads the video with a blocking progress dialog; only a success code builds and sends the
     * post, and addCircle later dismisses the dialog; any other code or a failure dismisses it here
     * with a toast.
     */
    private void upFile(Map<String, RequestBody> files) {
        showDialog("视频上传中，请耐心等待");
        UpLoadFactory.getInstance().upLoadFiles(files)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<UpLoadEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<UpLoadEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UpLoadEntity responseBody) {
                        if (responseBody.code.equals("1")) {
                            // Same comma join as in onViewClicked; mlabList was checked to be
                            // non-empty before the upload started.
                            String mLabel = "";
                            for (int i = 0; i < mlabList.size(); i++) {
                                mLabel = mLabel + mlabList.get(i) + ",";
                            }
                            // Only the first URL returned by the upload is used as the video's
                            // address.
                            mMap.put("vedioUrl", responseBody.url.get(0));
                            mMap.put("vedioTime", time);
                            mMap.put("coverImage", coverImage);
                            mMap.put("content", content);
                            mMap.put("releaseType", releaseType);
                            mMap.put("labelid", getExtras().getString("labelid"));
                            mMap.put("tags", mLabel.substring(0, mLabel.length() - 1));
                            addCircle();
                        } else {
                            dismissDialog();
                            showToast("上传失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed and a toast tells the user.
                        dismissDialog();
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
