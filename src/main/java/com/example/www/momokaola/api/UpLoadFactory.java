/*
 * Lazily builds a separate shared Retrofit client for the file host and hands out UpLoadApi
 * proxies from it. Its OkHttp client uses the same cache directory name and size as the main
 * factory. Like that factory, it forces cached replies when offline and rewrites Cache-Control on
 * responses. Unlike it, this client adds no token and does not inspect response bodies.
 */
package com.example.www.momokaola.api;

import android.util.Log;

import com.example.www.momokaola.AppLication;
import com.example.www.momokaola.util.Utils;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpLoadFactory {

    /**
     * Uses the same property and default as RetrofitFactory.MOMO_IMAGE, so uploads go to the file
     * host rather than the API host.
     */
    public final static String BASE_URL = System.getProperty("momokaola.files", "https://app.backend.example:8090/");
    private static final long TIMEOUT = 20;          //读写超时时长，单位秒

    public static Retrofit retrofit;

    public static Retrofit retrofit() {
        // Built only on the first call; later calls return the same instance.
        if (retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
//            添加缓存
            File cacheFile = new File(AppLication.getInstance().getExternalCacheDir(), "appCache");
            Cache cache = new Cache(cacheFile, 1024 * 1024 * 50); //50Mb 缓存的大小
//            添加缓存拦截器
            Interceptor cacheInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    //离线  强制使用缓存
                    if (!Utils.isNetworkAvailable(AppLication.getInstance())) {
                        request = request.newBuilder()
                                .cacheControl(CacheControl.FORCE_CACHE)
                                .build();
                    }
                    Response response = chain.proceed(request);
                    if (Utils.isNetworkAvailable(AppLication.getInstance())) {
                        int maxAge = 0;
                        response = response.newBuilder()
                                .header("Cache-Control", "public, max-age=" + maxAge)
                                .removeHeader("cc")
                                .build();
                    } else {
                        // Offline, stale copies are accepted for up to 60*60*24*14 = 1,209,600
                        // seconds, 14 days, which is twice the main client's window.
                        int maxStale = 60 * 60 * 24 * 14;
                        response = response.newBuilder()
                                .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                                .removeHeader("nyn")
                                .build();
                    }
                    // Logged after the reply arrives; no token was added to this client's
                    // requests, so the URL is the plain request URL.
                    Log.d("cccc", "访问网络地址: " + request.url().toString());
                    return response;
                }
            };
            builder.cache(cache).addInterceptor(cacheInterceptor);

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
     * Each call creates a new UpLoadApi proxy over the one shared Retrofit instance.
     */
    public static UpLoadApi getInstance() {
        return retrofit().create(UpLoadApi.class);
    }
}
