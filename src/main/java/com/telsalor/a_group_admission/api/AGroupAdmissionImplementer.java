/*
 * Sends the app's admission API requests. One Retrofit instance is built lazily on first use from
 * MAIN_URL, the shared OkHttpClient and a Gson converter. Each static method turns an
 * IApiInterface call into an asynchronous request and returns at once. The caller's Retrofit
 * Callback later receives either the Gson-parsed response object or the failure.
 */
package com.telsalor.a_group_admission.api;

import com.telsalor.a_group_admission.pojo.GetNewsPojo;
import com.telsalor.a_group_admission.pojo.GetStudentApplicationStatusPojo;
import com.telsalor.a_group_admission.pojo.GetStudentWiseNotificationPojo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AGroupAdmissionImplementer {
    /**
     * Must end in "/" because Retrofit resolves the relative endpoint paths against it. Changing
     * it after the first request has no effect, since the built Retrofit instance is cached.
     */
    public static String MAIN_URL="https://api.admission.example/Common_Web_API.asmx/";
    private static Retrofit retrofit;
    public static OkHttpClient okHttpClient = new OkHttpClient.Builder().readTimeout(300, TimeUnit.SECONDS).
            connectTimeout(300, TimeUnit.SECONDS).build();

    private static Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(MAIN_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
    public static void getStudentApplicationStatusImplementer(String studId, Callback<GetStudentApplicationStatusPojo>callback){
        // enqueue runs the request on OkHttp's threads, and Retrofit delivers the callback on the
        // Android main thread.
        IApiInterface studentData = getRetrofitInstance().create(IApiInterface.class);
        Call<GetStudentApplicationStatusPojo> call = studentData.getStudentApplicationStatus(studId);
        call.enqueue(callback);
    }

    public static void getStudentWiseNotificationImplementer(String studId, Callback<GetStudentWiseNotificationPojo>callback){
        IApiInterface studentwisenotification = getRetrofitInstance().create(IApiInterface.class);
        Call<GetStudentWiseNotificationPojo> call = studentwisenotification.getStudentWiseNotification(studId);
        call.enqueue(callback);
    }
    public static void getNewsImplementer(Callback<GetNewsPojo>callback){
        IApiInterface news = getRetrofitInstance().create(IApiInterface.class);
        Call<GetNewsPojo> call = news.getNews();
        call.enqueue(callback);
    }
}
