package com.example.www.momokaola.api;

import com.example.www.momokaola.bean.Article;
import com.example.www.momokaola.bean.BaseEntity;
import com.example.www.momokaola.bean.BaseLisyEntity;
import com.example.www.momokaola.bean.Illness;
import com.example.www.momokaola.bean.Label;
import com.example.www.momokaola.bean.Pet;
import com.example.www.momokaola.bean.PetFamily;
import com.example.www.momokaola.bean.Races;
import com.example.www.momokaola.bean.RacesEntity;
import com.example.www.momokaola.bean.SearchEntity;
import com.example.www.momokaola.bean.User;
import com.example.www.momokaola.bean.UserInfo;
import com.example.www.momokaola.bean.find.Circle;
import com.example.www.momokaola.bean.find.FindEntity;
import com.example.www.momokaola.bean.pet.PetModule;
import com.example.www.momokaola.bean.service.Service;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 网络请求配置类
 */
public interface ServiceApi {

    /**
     *     获取宠物种类列表
     */
    @GET("variety/getPetRace.do")
    Observable<BaseLisyEntity<Races>> getPetRace();

    /**
     *     获取宠物数据库
     */
    @GET("pet/findPetInfo.do")
    Observable<BaseEntity<RacesEntity>> findPetInfo();

    /**
     *     获取栏目
     */
    @GET("variety/getModule.do")
    Observable<BaseLisyEntity<PetModule>> getModule();

    /**
     *     获取种族列表
     */
    @GET("variety/getFamilyByRaceId.do")
    Observable<BaseLisyEntity<PetFamily>> getFamilyByRaceId(@Query("raceId") String raceId);

    /**
     *     获取症状列表
     */
    @GET("variety/getDartSymptomByRaceId.do")
    Observable<BaseLisyEntity<Illness>> getDartSymptom(@Query("type") String type,@Query("raceId") String raceId);

    /**
     *    宠物详情
     */
    @GET("pet/findPetById.do")
    Observable<BaseEntity<Pet>> findPetDetail(@Query("id") String id);

    /**
     *    宠物数据库
     */
    @GET("variety/{type}")
    Observable<BaseLisyEntity<Illness>> getEstimate(@Path("type") String type,@Query("raceId") String raceId);

    /**
     *    宠物数据库
     */
    @GET("variety/{type}")
    Observable<BaseEntity<Illness>> getillDetail(@Path("type") String type,@Query("id") String id);

    /**
     *    宠物数据库
     */
    @GET("variety/{url}")
    Observable<BaseEntity<Illness>> getAge(@Path("url") String url,@Query("raceId") String raceId,@Query("petAge") String petAge,@Query("type") String type);

    /**
     *    获取排行
     */
    @GET("variety/getRanking.do")
    Observable<BaseEntity<Illness>> getRank();

    /**
     *    疾病通过名称搜索
     */
    @GET("variety/getIllnessByName.do")
    Observable<BaseLisyEntity<Illness>> getIllnessByName(@Query("raceId") String raceId,@Query("name") String name);

    /**
     *    宠物年龄搜索
     */
    @GET("variety/getPetAgeRaceId.do")
    Observable<BaseLisyEntity<Illness>> getPetAgeRaceId(@Query("raceId") String raceId);

    /**
     *    宠物名称搜索
     */
    @GET("variety/getDartSymptomNameById.do")
    Observable<BaseLisyEntity<Illness>> getDartSymptomName(@Query("id2") String id2);

    /**
     *   登录获取token
     */
    @GET("system/guesstoken")
    Observable<BaseEntity<User>> gettoken();

    /**
     *   登录
     */
    @FormUrlEncoded
    @POST("user/login.do")
    Observable<BaseEntity<User>> tologin( @Field("account") String account, @Field("password") String password);

    /**
     *   游客登录
     */
    @GET("user/visitor.do")
    Observable<BaseEntity<User>> visitor(@Query("deviceId") String deviceId);

    /**
     *   注册
     */
    @FormUrlEncoded
    @POST("user/regist.do")
    Observable<BaseEntity>  toRegister(@Field("phone") String phone, @Field("password") String password,@Field("code") String code);

    /**
     *   获取短信验证码
     */
    @GET("user/sendSMS.do")
    Observable<BaseEntity> sendSMS(@Query("noteType") int noteType,@Query("phone") String phone);

    /**
     *   修改密码
     */
    @FormUrlEncoded
    @POST("user/updatePassword.do")
    Observable<BaseEntity> updatePassword( @Field("password") String password,@Field("code") String code, @Field("phone") String phone);

    /**
     *  我的信息
     */
    @GET("user/findPersonalInfo.do")
    Observable<BaseEntity<UserInfo>> getUserInfo();

    /**
     *  我的个人中心信息
     */
    @GET("user/findUserCenter.do")
    Observable<BaseEntity<UserInfo>> getUserCenterInfo();

    /**
     *  我的关注
     */
    @GET("user/findFollowByPage.do")
    Observable<BaseLisyEntity<Circle>> findFollow(@Query("pageNo") int pageNo);

    /**
     *  我的宠物
     */
    @GET("pet/findMyPet.do")
    Observable<BaseLisyEntity<Pet>> findMyPet();

    /**
     *  入门宠物问答列表
     */
    @GET("article/findArticleByPage.do")
    Observable<BaseLisyEntity<Article>> findArticle(@Query("type") String type,@Query("petFamilyId") String petFamilyId,@Query("pageNo") int pageNo);

    /**
     *  获取标签
     */
    @GET("circle/findLabel.do")
    Observable<BaseLisyEntity<Label>> findLabel();

    /**
     *  搜索
     */
    @GET("article/getSearch.do")
    Observable<BaseEntity<SearchEntity>> getSearch(@Query("type") String type);

    /**
     *  搜索
     */
    @GET("circle/getCircleBySearch.do")
    Observable<BaseLisyEntity<FindEntity>> getCircleBySearch(@Query("type") String type,@Query("search") String search, @Query("pageNo") int pageNo);

    /**
     *  搜索
     */
    @GET("service/getServiceBySearch.do")
    Observable<BaseLisyEntity<Service>> findService(@Query("type") String type, @Query("search") String search, @Query("pageNo") int pageNo);

    /**
     *  查询帖子
     */
    @GET("circle/findCircle.do")
    Observable<BaseLisyEntity<Circle>> findCircle(@Query("pageNo") int pageNo);

    /**
     *  查询浏览记录
     */
    @GET("user/getBrowse.do")
    Observable<BaseLisyEntity<FindEntity>> getBrowse(@Query("type") String type,@Query("pageNo") int pageNo);

    /**
     *  获取我的关注或者我的粉丝
     */
    @GET("user/{type}")
    Observable<BaseLisyEntity<UserInfo>> getfollow(@Path("type") String type, @Query("pageNo") int pageNo);

    /**
     *  查询收藏记录
     */
    @GET("user/getCollection.do")
    Observable<BaseLisyEntity<FindEntity>> getCollection(@Query("type") String type,@Query("pageNo") int pageNo);

    /**
     *  添加宠物
     */
    @FormUrlEncoded
    @POST("pet/addPet.do")
    Observable<BaseEntity> addPet(@FieldMap Map<String, String> map);

    /**
     *  修改宠物
     */
    @FormUrlEncoded
    @POST("pet/updatePet.do")
    Observable<BaseEntity> updatePet(@FieldMap Map<String, String> map);

    /**
     *  删除宠物
     */
    @FormUrlEncoded
    @POST("pet/deletePet.do")
    Observable<BaseEntity> deletePet(@Field("id") String id);

    /**
     *  提交头像
     */
    @FormUrlEncoded
    @POST("user/updateHeadimg.do")
    Observable<BaseEntity> updateHeadimg(@Field("headimg") String headimg);

    /**
     *  更新用户位置信息
     */
    @FormUrlEncoded
    @POST("user/updateLocation.do")
    Observable<BaseEntity> updateLocation(@Field("latitude") double latitude, @Field("longitude") double longitude);

    /**
     *  新增帖子
     */
    @FormUrlEncoded
    @POST("circle/addCircle.do")
    Observable<BaseEntity> addCircle(@FieldMap Map<String, String> map);

    /**
     *  关注用户
     */
    @FormUrlEncoded
    @POST("user/followUser.do")
    Observable<BaseEntity<Service>> followUser(@Field("id") String id);

    /**
     *  删除帖子
     */
    @FormUrlEncoded
    @POST("circle/deleteCircle.do")
    Observable<BaseEntity> deleteCircle(@Field("id") String id);

    /**
     *  收藏文章
     */
    @FormUrlEncoded
    @POST("article/collectionArticle.do")
    Observable<BaseEntity<Service>> collectionArticle(@Field("id") String id);

    /**
     *  收藏帖子
     */
    @FormUrlEncoded
    @POST("circle/collectionCircle.do")
    Observable<BaseEntity<Service>> collectionCircle(@Field("id") String id);

    /**
     *  点赞帖子
     */
    @FormUrlEncoded
    @POST("circle/praiseCircle.do")
    Observable<BaseEntity<Service>> praiseCircle(@Field("id") String id);

    /**
     *  服务相关操作
     */
    @FormUrlEncoded
    @POST("service/{type}")
    Observable<BaseEntity<Service>> collectionService(@Path("type") String type,@Field("id") String id);

    /**
     *  添加背景
     */
    @FormUrlEncoded
    @POST("user/updateCoverImg.do")
    Observable<BaseEntity> updateCoverImg(@Field("coverImg") String coverImg);

    /**
     *  更改昵称
     */
    @FormUrlEncoded
    @POST("user/updateNickname.do")
    Observable<BaseEntity> updateNickname(@Field("nickname") String nickname);

}
