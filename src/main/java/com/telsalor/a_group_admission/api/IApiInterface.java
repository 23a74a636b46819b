/*
 * Declares the three admission endpoints that Retrofit implements. Paths are relative to
 * AGroupAdmissionImplementer.MAIN_URL, and Gson parses each reply into its pojo type.
 */
package com.telsalor.a_group_admission.api;

import com.telsalor.a_group_admission.pojo.GetNewsPojo;
import com.telsalor.a_group_admission.pojo.GetStudentApplicationStatusPojo;
import com.telsalor.a_group_admission.pojo.GetStudentWiseNotificationPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface IApiInterface
{
    @FormUrlEncoded
    @POST("Get_Student_Application_Status")
    Call<GetStudentApplicationStatusPojo> getStudentApplicationStatus(
            @Field("stud_id") String studId);

    @FormUrlEncoded
    @POST("Get_Student_Wise_Notification")
    Call<GetStudentWiseNotificationPojo> getStudentWiseNotification
            (@Field("stud_id") String studId);

    @GET("Get_News_For_Android")
    Call<GetNewsPojo>getNews();
}
