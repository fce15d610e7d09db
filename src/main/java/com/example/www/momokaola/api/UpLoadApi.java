/*
 * Declares the single multipart upload call; each map entry is sent as one form part named by its
 * key, and the reply maps to UpLoadEntity rather than BaseEntity.
 */
package com.example.www.momokaola.api;

import com.example.www.momokaola.bean.UpLoadEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface UpLoadApi {

    /**
     * 上传文件的接口
     */
    @Multipart
    @Headers("enctype:multipart/form-data")
    @POST("fileupload/upload")
    Observable<UpLoadEntity> upLoadFiles(@PartMap Map<String, RequestBody> params);

}
