/*
 * Shows what the chosen pet's age equals in human years. initPage reads raceId, type, typename and
 * petAge from the extras, sets the title and picks the endpoint by race, then getData sends them
 * in one request. On success the response's man_age fills the name and content views. Otherwise a
 * toast shows the server's info or a network error.
 */
package com.example.www.momokaola.ui.bring.cyclopedia;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.www.momokaola.R;
import com.example.www.momokaola.api.RetrofitFactory;
import com.example.www.momokaola.base.BaseActivity;
import com.example.www.momokaola.bean.BaseEntity;
import com.example.www.momokaola.bean.Illness;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AgeDetailActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_content)
    TextView mTvContent;

    String raceId;
    String typename;
    String petAge;
    String type;
    String url = "";

    @Override
    public int getLayoutResources() {
        return R.layout.ac_agedetail;
    }

    @Override
    public void initPage() {
        type = getExtras().getString("type");
        raceId = getExtras().getString("raceId");
        // The extras must hold raceId, since it is dereferenced here; any value other than "1" is
        // treated as cat.
        if (raceId.equals("1")) {
            mTvTitle.setText("狗狗年龄");
        } else {
            mTvTitle.setText("猫猫年龄");
        }
        typename = getExtras().getString("typename");
        petAge = getExtras().getString("petAge");

        // Dogs are looked up with the size code as well as the age; cats by age alone.
        if (raceId.equals("1")) {
            url = "getPetAgeByIdAndType.do";
        } else {
            url = "getPetAgeByAge.do";
        }

        getData();
    }

    /**
     * Every parameter comes from the extras. For cats, type is "".
     */
    private void getData() {
        RetrofitFactory.getInstance().getAge(url, raceId, petAge, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseEntity<Illness>>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Observer<BaseEntity<Illness>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseEntity<Illness> entity){
                // Success here is the string code "1", and entity.data is read only on that path.
                if (entity.code.equals("1")){
                    if (raceId.equals("1")) {
                        mTvName.setText("您的狗狗体型为:" + typename);
                        // The text is built from the server's man_age field. Failed requests leave
                        // both views unchanged and show a toast.
                        mTvContent.setText("现在" + petAge + "相当人类的年龄" + entity.data.man_age);
                    } else {
                        // typename is not read for cats, as AgeChangeActivity does not send it for
                        // them.
                        mTvName.setText("您的猫猫现在" + petAge);
                        mTvContent.setText("现在" + petAge + "相当人类的年龄" + entity.data.man_age);
                    }
                }else {
                    showToast(entity.info);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Back finishes this activity with no result.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
