/*
 * Lazily builds one shared Retrofit client for the main API and hands out ServiceApi proxies from
 * it. Its OkHttp client keeps a disk cache, forces cached replies while offline and rewrites
 * Cache-Control on responses. It also reads each JSON reply's code to mark the session as logged
 * out, and appends the stored token to every request URL. Requests pass the cache interceptor
 * first, so that interceptor sees the URL before the token is added.
 */
package com.example.www.momokaola.api;

import android.util.Log;

import com.example.www.momokaola.AppLication;
import com.example.www.momokaola.MessageEvent;
import com.example.www.momokaola.bean.BaseEntity;
import com.example.www.momokaola.util.SharedPreferenceUtils;
import com.example.www.momokaola.util.Utils;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    /**
     * Read from a JVM system property when one is set, otherwise the default given here is used.
     */
    public final static String BASE_URL = System.getProperty("momokaola.api", "https://app.backend.example:8089/");
    public final static String MOMO_IMAGE = System.getProperty("momokaola.files", "https://app.backend.example:8090/");

    public final static String WEB_URL = "https://h5.backend.example/mobileh5/";

    private static final long TIMEOUT = 20;          //读写超时时长，单位秒

    public static Retrofit retrofit;

    public static Retrofit retrofit() {
        // Built only on the first call; later calls reuse the same instance and its interceptors.
        if (retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
//            添加缓存
            File cacheFile = new File(AppLication.getInstance().getExternalCacheDir(), "appCache");
            // 1024 * 1024 * 50 = 52,428,800 bytes of disk cache.
            Cache cache = new Cache(cacheFile, 1024 * 1024 * 50); //50Mb 缓存的大小
//            添加缓存拦截器
            Interceptor cacheInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    //离线  强制使用缓存,网络好的时候 使用最新数据
                    if (!Utils.isNetworkAvailable(AppLication.getInstance())) {
                        request = request.newBuilder()
                                .cacheControl(CacheControl.FORCE_CACHE)
                                .build();
                    }
                    Response response = chain.proceed(request);
                    // Online replies get max-age=0, so a cached copy is stale at once and the next
                    // online call refetches. Offline replies allow staleness up to 60*60*24*7 =
                    // 604,800 seconds, that is 7 days.
                    if (Utils.isNetworkAvailable(AppLication.getInstance())) {
                        int maxAge = 0;
                        response = response.newBuilder()
                                .header("Cache-Control", "public, max-age=" + maxAge)
                                .removeHeader("cc")
                                .build();
                    } else {
                        int maxStale = 60 * 60 * 24 * 7;
                        response = response.newBuilder()
                                .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                                .removeHeader("nyn")
                                .build();
                    }
                    // A response body can be read only once, so it is buffered into a string and a
                    // new body with the same media type is built from it below.
                    MediaType mediaType = response.body().contentType();
                    String contentString = response.body().string();
                    // Any code above 1, for example "2", sets the login flag to "0" and posts
                    // "needlogin" on EventBus. The body must parse as a BaseEntity whose code is
                    // an integer string; otherwise Gson or parseInt throws here.
                    if(Integer.parseInt(new Gson().fromJson(contentString, BaseEntity.class).code)>1){
                        SharedPreferenceUtils.putString(Const.LOGINTYPE, "0");
                        EventBus.getDefault().post(new MessageEvent("needlogin"));
                    }
                    ResponseBody body = ResponseBody.create(mediaType, contentString);
                    return response.newBuilder().body(body).build();
                }
            };
            builder.cache(cache).addInterceptor(cacheInterceptor);

            // Added after the cache interceptor, so it runs inside that interceptor's proceed
            // call. It appends token=<stored token>, or an empty value when none is stored.
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    HttpUrl httpUrl = request.url()//老的url
                            .newBuilder()
                            .addQueryParameter("token", SharedPreferenceUtils.getString(Const.TOKEN, ""))
                            .build();
                    Request newRequest = request.newBuilder()
                            .url(httpUrl)
                            .build();
                    // 日志中不输出token
                    Log.d("cccc", "访问网络地址: " + request.url().toString());
                    return chain.proceed(newRequest);

                }
            });

            builder.readTimeout(TIMEOUT, TimeUnit.SECONDS);
            builder.writeTimeout(TIMEOUT, TimeUnit.SECONDS);

            OkHttpClient okHttpClient = builder.build();
            Gson gson = new Gson();
            retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(BASE_URL)
                    .client(okHttpClient)
                    .build();
        }
        return retrofit;
    }

    /**
     * Each call creates a new ServiceApi proxy over the one shared Retrofit instance.
     */
    public static ServiceApi getInstance() {
        return retrofit().create(ServiceApi.class);
    }

}
