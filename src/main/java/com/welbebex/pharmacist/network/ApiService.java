/*
 * Declares the HTTP endpoints, relative to the base URL, that Retrofit turns into calls returning
 * RxJava Observables of BaseResponse wrappers. RetrofitClient builds the single implementation
 * with a Gson converter, so each reply body is parsed into the BaseResponse type named in the
 * return type. An Observable is cold: nothing is sent until it is subscribed, and each
 * subscription sends the request again. GET methods put their @Query arguments in the URL, and
 * @FormUrlEncoded POST methods send their @Field arguments as a form body. The annotation strings
 * are the server's parameter names and must stay exactly as written, even where they differ in
 * case between endpoints.
 */
package com.welbebex.pharmacist.network;

import io.reactivex.Observable;

import com.welbebex.pharmacist.mode.BaseResponse;
import com.welbebex.pharmacist.mode.CaSignCdKeyModel;
import com.welbebex.pharmacist.mode.ChainEnterprise;
import com.welbebex.pharmacist.mode.CheckRecipeResultModel;
import com.welbebex.pharmacist.mode.CityInfoResponse;
import com.welbebex.pharmacist.mode.CompleteInfoResponse;
import com.welbebex.pharmacist.mode.ElectronicRecipeResponse;
import com.welbebex.pharmacist.mode.FurtherConsultRecordModel;
import com.welbebex.pharmacist.mode.HospitalResponse;
import com.welbebex.pharmacist.mode.ImageReportDetail;
import com.welbebex.pharmacist.mode.LoginBean;
import com.welbebex.pharmacist.mode.PagingResult;
import com.welbebex.pharmacist.mode.PhoneRegisterResponse;
import com.welbebex.pharmacist.mode.RecipeListModel;
import com.welbebex.pharmacist.mode.RecipeResponse;
import com.welbebex.pharmacist.mode.SuggestDetailModel;
import com.welbebex.pharmacist.mode.TestReport;
import com.welbebex.pharmacist.mode.TestReportDetail;
import com.welbebex.pharmacist.mode.VersionResponse;
import com.welbebex.pharmacist.mode.VitalSignsModel;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * webservice
 */
public interface ApiService {

    @GET("pharmacist/listEnterprise.tz")
    Observable<BaseResponse<ArrayList<ChainEnterprise>>> getChainEnterprises();

    /**
     * Provinces, cities and districts all parse into CityInfoResponse. Each level is fetched with
     * the id of the level above it and a limit.
     */
    @GET("docBaseCity/docGetProvince.tz")
    Observable<BaseResponse<CityInfoResponse>> getProvinceList(@Query("limit") int limit);

    @GET("docBaseCity/docGetCity.tz")
    Observable<BaseResponse<CityInfoResponse>> getCityList(@Query("provinceId") int provinceId, @Query("limit") int limit);

    /**
     * Paged by current. The other getRecipeList overload calls a different path with a free-form
     * query map, so the two are told apart only by their argument types.
     */
    @GET("pharmacist/listRecipe.tz")
    Observable<BaseResponse<RecipeResponse>> getRecipeList(@Query("pharmacistId") int pharmacistId,
                                               @Query("recipeSource") int recipeSource,
                                               @Query("current") int current);

    @FormUrlEncoded
    @POST("pharmacist/auditImageRecipe.tz")
    Observable<BaseResponse<Object>> checkRecipe(@Field("pharmacistId") int pharmacistId,
                                             @Field("recipeId") int recipeId,
                                             @Field("state") int state,
                                             @Field("remark") String remark);

    /**
     * The same audit for an electronic recipe, plus updateTime. The reply carries a
     * CheckRecipeResultModel rather than an untyped Object.
     */
    @FormUrlEncoded
    @POST("pharmacist/auditElectronicRecipe.tz")
    Observable<BaseResponse<CheckRecipeResultModel>> checkElectronicRecipe(@Field("pharmacistId") int pharmacistId,
                                                                  @Field("recipeId") int recipeId,
                                                                  @Field("state") int state,
                                                                  @Field("remark") String remark,
                                                                  @Field("updateTime") String updateTime);

    @FormUrlEncoded
    @POST("pharmacist/faceMarkLeft.tz")
    Observable<BaseResponse<Boolean>> saveFaceRecord(@Field("recipeSource") int recipeSource,
                                            @Field("recipeId") int recipeId,
                                            @Field("imgFaceOriginal") String imgFaceOriginal);

    @FormUrlEncoded
    @POST("pharmacist/signatureRegister.tz")
    Observable<BaseResponse<Boolean>> updateSignature(@Field("pharmacistId") int pharmacistId,
                                               @Field("imgInkOriginal") String imgInkOriginal);

    /**
     * Returns the raw BaseResponse type, so the result has no declared element type; sendAuthCode
     * and verifyAuthCode do the same.
     */
    @GET("pharmacist/checkMobile.tz")
    Observable<BaseResponse> checkPhoneNumber(@Query("mobileNum") String mobileNum);

    @FormUrlEncoded
    @POST("pharmacist/faceVertifyWithBytes.tz")
    Observable<BaseResponse<Object>> checkFace(@Field("imgFaceBytes") String imgFaceBytes,
                                            @Field("pharmacistId") int pharmacistId);

    /**
     * pharmacistId is sent as a String here and in getCaSignCdKey, unlike the int used by the
     * other pharmacist calls.
     */
    @FormUrlEncoded
    @POST("bjca/resultPharmacistSign.tz")
    Observable<BaseResponse<Boolean>> submitCaSignResult(@Field("pharmacistId") String pharmacistId,
                                              @Field("state") int state,
                                              @Field("signCert") String signCert,
                                              @Field("signResult") String signResult);

    @FormUrlEncoded
    @POST("pharmacist/login.tz")
    Observable<BaseResponse<LoginBean>> loginByPassword(@Field("uname") String userName, @Field("password") String password);

    /**
     * The paths number the registration steps: register is step 0, saveCompleteInfo is step 1 and
     * submitApproveInfo is step 2.
     */
    @FormUrlEncoded
    @POST("pharmacist/regist_step0.tz")
    Observable<BaseResponse<PhoneRegisterResponse>> register(@Field("mobile") String phone,
                                                         @Field("pwd") String password,
                                                         @Field("originate") String originate);

    @FormUrlEncoded
    @POST("pharmacist/regist_step1.tz")
    Observable<BaseResponse<CompleteInfoResponse>> saveCompleteInfo(@FieldMap Map<String, Object> params);

    @GET("getPharmacistAPPVersionInfo.tz")
    Observable<BaseResponse<VersionResponse>> getVersion();

    @GET("pharmacist/electronicRecipeDetail.tz")
    Observable<BaseResponse<ElectronicRecipeResponse>> getElectronicRecipeDetail(@Query("recipeId") int recipeId);

    @GET("docBaseCity/docGetTown.tz")
    Observable<BaseResponse<CityInfoResponse>> getDistrictList(@Query("cityId") int cityId, @Query("limit") int limit);

    @FormUrlEncoded
    @POST("pharmacist/faceRegister.tz")
    Observable<BaseResponse<Boolean>> updateFace(@Field("pharmacistId") int pharmacistId, @Field("imgFaceOriginal") String imgFaceOriginal);

    @FormUrlEncoded
    @POST("pharmacist/sendsms.tz")
    Observable<BaseResponse> sendAuthCode(@Field("mobilenum") String mobilenum);

    @FormUrlEncoded
    @POST("pharmacist/validateCode.tz")
    Observable<BaseResponse> verifyAuthCode(@Field("mobilenum") String mobilenum, @Field("mobilecode") String mobilecode);

    @FormUrlEncoded
    @POST("pharmacist/backPwd.tz")
    Observable<BaseResponse<Object>> resetPassword(@Field("mobile") String mobilenum, @Field("validateCode") String mobilecode,
                                        @Field("password") String password);

    @FormUrlEncoded
    @POST("pharmacist/regist_step2.tz")
    Observable<BaseResponse<Boolean>> submitApproveInfo(@FieldMap Map<String, String> params);

    @GET("hospital/find.tz")
    Observable<BaseResponse<HospitalResponse>> getHospitals(@Query("cityIdThr") int cityIdThr, @Query("limit") int limit);

    @FormUrlEncoded
    @POST("bjca/applyPharmacistCDKEY.tz")
    Observable<BaseResponse<CaSignCdKeyModel>> getCaSignCdKey(@Field("pharmacistId") String pharmacistId);

    @FormUrlEncoded
    @POST("pharmacist/pharCodeLogin.tz")
    Observable<BaseResponse<LoginBean>> loginByAuthCode(@Field("mobilenum") String mobilenum, @Field("mobilecode") String mobilecode);

    @GET("pharmacist/listMyRecipe.tz")
    Observable<BaseResponse<RecipeResponse>> getAuditRecipes(@Query("pharmacistId") int pharmacistId, @Query("current") int current);

    /**
     * Unlike sendAuthCode, this is a GET with the number in the query, and its result is typed as
     * Integer.
     */
    @GET("pharmacist/pharSendLoginCode.tz")
    Observable<BaseResponse<Integer>> sendLoginAuthCode(@Query("phone") String phone);

    @GET("pharmacist/listPatientRecipe.tz")
    Observable<BaseResponse<RecipeListModel>> getRecipeList(@QueryMap Map<String, Object> params);

    @GET("pharmacist/recipeSuggestDetail.tz")
    Observable<BaseResponse<SuggestDetailModel>> getSuggestDetail(@Query("recipeId") String recipeId);

    @GET("pharmacist/listConsultRecord.tz")
    Observable<BaseResponse<FurtherConsultRecordModel>> getConsultRecords(@Query("personalId") String personalId,
                                                                          @Query("orderId") String orderId);

    /**
     * The test-report list and the image-report list both parse into TestReport; only their detail
     * calls return different types.
     */
    @GET("pharmacist/listTestReport.tz")
    Observable<BaseResponse<TestReport>> getTestReportList(@Query("personalId") String personalId);

    @GET("pharmacist/testReportDetail.tz")
    Observable<BaseResponse<TestReportDetail>> getTestReport(@Query("reportId") String reportId);

    @GET("pharmacist/listImageReport.tz")
    Observable<BaseResponse<TestReport>> getImageReportList(@Query("personalId") String personalId);

    @GET("pharmacist/imageReportDetail.tz")
    Observable<BaseResponse<ImageReportDetail>> getImageReportDetail(@Query("reportId") String reportId);

    /**
     * Vital signs are filtered by type and paged by current, and they arrive wrapped in
     * PagingResult.
     */
    @GET("pharmacist/listVitalSigns.tz")
    Observable<BaseResponse<PagingResult<VitalSignsModel>>> getVitalSigns(@Query("personalId") String personalId,
                                                                          @Query("type") int type,
                                                                          @Query("current") int current);

    @FormUrlEncoded
    @POST("pharmacist/medicareScanFailure.tz")
    Observable<BaseResponse<Boolean>> scanFailure(@Field("recipeId") String recipeId, @Field("userId") String userId);

    /**
     * amount is a float and is form-encoded as its string form, e.g. 12.5f is sent as 12.5.
     */
    @FormUrlEncoded
    @POST("pharmacist/medicareScanSuccess.tz")
    Observable<BaseResponse<Boolean>> scanSuccess(@Field("recipeId") String recipeId, @Field("userId") String userId,
                                                  @Field("amount") float amount);

    @FormUrlEncoded
    @POST("pharmacist/logout.tz")
    Observable<BaseResponse<Object>> logout(@Field("userId") String userId);
}
