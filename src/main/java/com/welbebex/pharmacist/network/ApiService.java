package com.welbebex.pharmacist.network;

import b.a.l;

import com.welbebex.pharmacist.mode.BaseResponse;
import com.welbebex.pharmacist.mode.CaSignCdKeyModel;
import com.welbebex.pharmacist.mode.ChainEnterprise;
import com.welbebex.pharmacist.mode.CheckRecipeResultModel;
import com.welbebex.pharmacist.mode.CityInfoResponse;
import com.welbebex.pharmacist.mode.CompleteInfoResponse;
import com.welbebex.pharmacist.mode.ElectronicRecipeResponse;
import com.welbebex.pharmacist.mode.HospitalResponse;
import com.welbebex.pharmacist.mode.LoginBean;
import com.welbebex.pharmacist.mode.PhoneRegisterResponse;
import com.welbebex.pharmacist.mode.RecipeResponse;
import com.welbebex.pharmacist.mode.VersionResponse;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * webservice
 */
public interface ApiService {

    @GET("pharmacist/listEnterprise.tz")
    l<BaseResponse<ArrayList<ChainEnterprise>>> getEnterprises();

    @GET("docBaseCity/docGetProvince.tz")
    l<BaseResponse<CityInfoResponse>> getProvinces(@Query("limit") int limit);

    @GET("docBaseCity/docGetCity.tz")
    l<BaseResponse<CityInfoResponse>> getCities(@Query("provinceId") int provinceId, @Query("limit") int limit);

    @GET("pharmacist/listRecipe.tz")
    l<BaseResponse<RecipeResponse>> getRecipes(@Query("pharmacistId") int pharmacistId,
                                               @Query("recipeSource") int recipeSource,
                                               @Query("current") int current);

    @FormUrlEncoded
    @POST("pharmacist/auditImageRecipe.tz")
    l<BaseResponse<Object>> auditImageRecipe(@Field("pharmacistId") int pharmacistId,
                                             @Field("recipeId") int recipeId,
                                             @Field("state") int state,
                                             @Field("remark") String remark);

    @FormUrlEncoded
    @POST("pharmacist/auditElectronicRecipe.tz")
    l<BaseResponse<CheckRecipeResultModel>> auditElectronicRecipe(@Field("pharmacistId") int pharmacistId,
                                                                  @Field("recipeId") int recipeId,
                                                                  @Field("state") int state,
                                                                  @Field("remark") String remark,
                                                                  @Field("updateTime") String updateTime);

    @FormUrlEncoded
    @POST("pharmacist/faceMarkLeft.tz")
    l<BaseResponse<Boolean>> uploadFaceMark(@Field("recipeSource") int recipeSource,
                                            @Field("recipeId") int recipeId,
                                            @Field("imgFaceOriginal") String imgFaceOriginal);

    @FormUrlEncoded
    @POST("pharmacist/signatureRegister.tz")
    l<BaseResponse<Boolean>> registerSignature(@Field("pharmacistId") int pharmacistId,
                                               @Field("imgInkOriginal") String imgInkOriginal);

    @GET("pharmacist/checkMobile.tz")
    l<BaseResponse> checkMobile(@Query("mobileNum") String mobileNum);

    @FormUrlEncoded
    @POST("pharmacist/faceVertifyWithBytes.tz")
    l<BaseResponse<Object>> verifyFaceBytes(@Field("imgFaceBytes") String imgFaceBytes,
                                            @Field("pharmacistId") int pharmacistId);

    @FormUrlEncoded
    @POST("bjca/resultPharmacistSign.tz")
    l<BaseResponse<Boolean>> submitSignResult(@Field("pharmacistId") String pharmacistId,
                                              @Field("state") int state,
                                              @Field("signCert") String signCert,
                                              @Field("signResult") String signResult);

    @FormUrlEncoded
    @POST("pharmacist/login.tz")
    l<BaseResponse<LoginBean>> login(@Field("uname") String userName, @Field("password") String password);

    @FormUrlEncoded
    @POST("pharmacist/regist_step0.tz")
    l<BaseResponse<PhoneRegisterResponse>> registerStep0(@Field("mobile") String phone,
                                                         @Field("pwd") String password,
                                                         @Field("originate") String originate);

    @FormUrlEncoded
    @POST("pharmacist/regist_step1.tz")
    l<BaseResponse<CompleteInfoResponse>> registerStep1(@FieldMap Map<String, Object> params);

    @GET("getPharmacistAPPVersionInfo.tz")
    l<BaseResponse<VersionResponse>> getAppVersion();

    @GET("pharmacist/electronicRecipeDetail.tz")
    l<BaseResponse<ElectronicRecipeResponse>> getElectronicRecipeDetail(@Query("recipeId") int recipeId);

    @GET("docBaseCity/docGetTown.tz")
    l<BaseResponse<CityInfoResponse>> getTowns(@Query("cityId") int cityId, @Query("limit") int limit);

    @FormUrlEncoded
    @POST("pharmacist/faceRegister.tz")
    l<BaseResponse<Boolean>> registerFace(@Field("pharmacistId") int pharmacistId, @Field("imgFaceOriginal") String imgFaceOriginal);

    @FormUrlEncoded
    @POST("pharmacist/sendsms.tz")
    l<BaseResponse> sendSms(@Field("mobilenum") String mobilenum);

    @FormUrlEncoded
    @POST("pharmacist/validateCode.tz")
    l<BaseResponse> validateCode(@Field("mobilenum") String mobilenum, @Field("mobilecode") String mobilecode);

    @FormUrlEncoded
    @POST("pharmacist/backPwd.tz")
    l<BaseResponse<Object>> resetPassword(@Field("mobile") String mobilenum, @Field("validateCode") String mobilecode,
                                        @Field("password") String password);

    @FormUrlEncoded
    @POST("pharmacist/regist_step2.tz")
    l<BaseResponse<Boolean>> registerStep2(@FieldMap Map<String, String> params);

    @GET("hospital/find.tz")
    l<BaseResponse<HospitalResponse>> getHospitals(@Query("cityIdThr") int cityIdThr, @Query("limit") int limit);

    @FormUrlEncoded
    @POST("bjca/applyPharmacistCDKEY.tz")
    l<BaseResponse<CaSignCdKeyModel>> applyCaCdKey(@Field("pharmacistId") String pharmacistId);

    @FormUrlEncoded
    @POST("pharmacist/pharCodeLogin.tz")
    l<BaseResponse<LoginBean>> loginByCode(@Field("mobilenum") String mobilenum, @Field("mobilecode") String mobilecode);

    @GET("pharmacist/listMyRecipe.tz")
    l<BaseResponse<RecipeResponse>> getMyRecipes(@Query("pharmacistId") int pharmacistId, @Query("current") int current);

    @GET("pharmacist/pharSendLoginCode.tz")
    l<BaseResponse<Integer>> sendLoginCode(@Query("phone") String phone);
}
