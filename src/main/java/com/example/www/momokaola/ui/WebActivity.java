/*
 * Reads type, id and url from the launching intent once the views are bound, shows at most one
 * action, and loads the url in a WebView with JavaScript on. The collect action sends
 * collectionArticle for "article" and collectionCircle for "circle", then shows the server's
 * status. The delete action sends deleteCircle and, on code "1", sets result 1 and closes. Both
 * requests go through toCompose, so they answer on the main thread and stop if the activity
 * pauses.
 */
package com.example.www.momokaola.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.www.momokaola.R;
import com.example.www.momokaola.api.BaseObserver;
import com.example.www.momokaola.api.RetrofitFactory;
import com.example.www.momokaola.base.BaseActivity;
import com.example.www.momokaola.bean.BaseEntity;
import com.example.www.momokaola.bean.service.Service;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * H5 详情页: loads the "url" extra. Articles and posts ("article", "circle") get a collect toggle,
 * the user's own posts ("mycircle") a delete action that answers result 1.
 */
public class WebActivity extends BaseActivity {

    @Bind(R.id.tv_collect)
    TextView mTvCollect;
    @Bind(R.id.tv_delete)
    TextView mTvDelete;
    @Bind(R.id.webview)
    WebView mWebview;

    /**
     * Both are read from the intent in initPage and used by collect and delete; id is passed
     * unchanged to every request.
     */
    String type, id;

    @Override
    public int getLayoutResources() {
        return R.layout.ac_web;
    }

    @Override
    public void initPage() {
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        if ("article".equals(type) || "circle".equals(type)) {
            mTvCollect.setVisibility(View.VISIBLE);
            // The collect extra defaults to 0, so a missing value starts the toggle off; only 1
            // selects it.
            mTvCollect.setSelected(getIntent().getIntExtra("collect", 0) == 1);
        } else if ("mycircle".equals(type)) {
            mTvDelete.setVisibility(View.VISIBLE);
        }
        mWebview.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page rather than in a browser.
        mWebview.setWebViewClient(new WebViewClient());
        mWebview.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick({R.id.iv_back, R.id.tv_collect, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_collect:
                collect();
                break;
            case R.id.tv_delete:
                delete();
                break;
        }
    }

    /**
     * Toggles the collect on the server; the answered status (1 on, 0 off) sets the toggle.
     */
    private void collect() {
        // The toggle is visible only for "article" or "circle", so the else branch always means a
        // circle post.
        Observable<BaseEntity<Service>> request = "article".equals(type)
                ? RetrofitFactory.getInstance().collectionArticle(id)
                : RetrofitFactory.getInstance().collectionCircle(id);
        request.compose(this.<BaseEntity<Service>>toCompose(bindToLifecycle()))
                .subscribe(new BaseObserver<Service>(this) {
                    @Override
                    protected void onHandleSuccess(Service service) {
                        // The toggle follows the server's answer instead of flipping locally, so
                        // repeated taps stay in step with the server; any status other than 1
                        // shows it off.
                        mTvCollect.setSelected(service.status == 1);
                    }

                    @Override
                    protected void onError() {

                    }
                });
    }

    /**
     * Deletes the user's own post; the caller reloads its list on result 1.
     */
    private void delete() {
        RetrofitFactory.getInstance()
                .deleteCircle(id)
                .compose(this.<BaseEntity>toCompose(bindToLifecycle()))
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        if (entity.code.equals("1")) {
                            // Result 1 is set before finish so it reaches the caller's
                            // onActivityResult; note that it differs from RESULT_OK, which is -1.
                            setResult(1);
                            finish();
                        } else {
                            showToast(entity.info);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
