/*
 * Shows the explanation of one illness. initPage fills the title from the extras, picks one of two
 * endpoints from the "type" extra, and requests the record named by the "id" extra on an IO
 * thread. It then writes the record's describe text into the content view on the main thread. The
 * subscription is tied to the activity's destroy event, and the back view just finishes the
 * activity.
 */
package com.example.www.momokaola.ui.bring.cyclopedia;

import android.widget.TextView;

import butterknife.Bind;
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

/**
 * 病种解释
 */

public class IllDetailActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_content)
    TextView mTvContent;

    String url;

    @Override
    public int getLayoutResources() {
        return R.layout.ac_illdetail;
    }

    @Override
    public void initPage() {
        mTvTitle.setText(getExtras().getString("title"));
        // Type "1" is what IllItemActicity sends, and it selects getDartSymptomNameByDiseaseId.do.
        // Any other value, such as the "2" sent by IllPartItemActicity, selects
        // getDartSymptomeDiseaseById.do.
        if (getExtras().getString("type").equals("1")) {
            url = "getDartSymptomNameByDiseaseId.do";
        } else {
            url = "getDartSymptomeDiseaseById.do";
        }
        RetrofitFactory.getInstance()
                .getillDetail(url, getExtras().getString("id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseEntity<Illness>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseEntity<Illness>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<Illness> illnessBaseEntity) {
                        // The response code is compared as a string here. Any code other than "1"
                        // leaves the content view unchanged.
                        if (illnessBaseEntity.code.equals("1")) {
                            mTvContent.setText(illnessBaseEntity.data.describe);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure only shows a toast; the content view keeps whatever text it
                        // already had.
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
