/*
 * Shows a ranking text delivered as HTML, together with its images. initPage requests it. On a
 * code "1" answer the text appears at once without images; then a background thread parses the
 * HTML again, downloading each image synchronously, and hands the finished Spanned to the handler
 * h. h swaps it into mTvContent on the main thread. Any other code shows the server's info
 * message.
 */
package com.example.www.momokaola.ui.bring.cyclopedia;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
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

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class RankActivity extends BaseActivity{

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Override
    public void initPage() {
        // The page title comes from the caller's "title" extra.
        mTvTitle.setText(getExtras().getString("title"));
        RetrofitFactory.getInstance()
                .getRank()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseEntity<Illness>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseEntity<Illness>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(final BaseEntity<Illness> illnessBaseEntity) {
                        // Here code is a String compared with "1", unlike the int code in list
                        // responses.
                        if(illnessBaseEntity.code.equals("1")){
                            // First pass with no image getter, so the text appears at once and
                            // images show as placeholders while they load.
                            mTvContent.setText(Html.fromHtml(illnessBaseEntity.data.content, null, null));
                            // The image getter makes blocking network calls, so the second parse
                            // runs on its own thread; Html.fromHtml calls getDrawable once per img
                            // tag on this thread.
                            new Thread() {
                                public void run() {
                                    Spanned sHtml = Html.fromHtml(illnessBaseEntity.data.content, new Html.ImageGetter() {

                                        @Override
                                        public Drawable getDrawable(String source) {
                                            // Each image source is fetched with a new client, shut
                                            // down after it; any exception yields null for that
                                            // image.
                                            DefaultHttpClient client = new DefaultHttpClient();
                                            try {
                                                HttpGet get = new HttpGet(source);
                                                HttpResponse response = client.execute(get);
                                                int code = response.getStatusLine().getStatusCode();
                                                InputStream is = null;
                                                if (code == 200) {
                                                    HttpEntity entity = response.getEntity();
                                                    is = entity.getContent();
                                                }
                                                Drawable drawable = Drawable.createFromStream(is, "src");
                                                // The bounds are set to the image's own size; a
                                                // drawable with zero bounds draws nothing.
                                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                                                        drawable.getIntrinsicHeight());
                                                is.close();
                                                return drawable;
                                            } catch (Exception e) {
                                                // Returning null makes Html fall back to its
                                                // placeholder for that image, and the rest of the
                                                // text still renders.
                                                return null;
                                            } finally {
                                                // Also closes the stream when an exception skipped
                                                // is.close().
                                                client.getConnectionManager().shutdown();
                                            }
                                        }
                                    }, null);
                                    // Message 0 carries the Spanned to h, which handles only what
                                    // 0.
                                    h.obtainMessage(0, sHtml).sendToTarget();
                                }
                            }.start();
                        }else{
                            showToast(illnessBaseEntity.info);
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
     * Created while the activity is built on the main thread, so the no-argument Handler uses the
     * main looper and handleMessage may touch views.
     */
    @SuppressLint("HandlerLeak")
    Handler h = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The page may have been left while its images loaded; unbind has then cleared
            // mTvContent.
            if (msg.what == 0 && mTvContent != null) {
                mTvContent.setText((Spanned) msg.obj);
                mTvContent.invalidate();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds mIvBack, mTvTitle and mTvContent, which initPage and the handler use.
        ButterKnife.bind(this);
    }
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }
    @Override
    public int getLayoutResources() {
        // This layout holds the three ids the binder requires.
        return R.layout.ac_rank;
    }
}
