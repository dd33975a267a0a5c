/*
 * Retrofit endpoint declarations: three GET calls return the response body as a String, and one
 * POST sends a Gson JsonObject as its body and returns the raw ResponseBody.
 */
package calnedex.com.wapdabillchecker.rest;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Restapi {

@GET("list.php?")
Call<String> getDataFeed(@Query("action") String action, @Query("page") int page);

/**
 * Overloads share a Java name but use different paths; the parameter list picks one, so the
 * single-argument form calls whole_list.php.
 */
@GET("getpicture.php?")
Call<String> getAllList(@Query("token") String token, @Query("app_id") String app_id, @Query("name") String appname);

@GET("whole_list.php?")
Call<String> getAllList(@Query("action") String action);

@Headers("Content-Type: application/json")
@POST("api.php")
Call<ResponseBody> getDataFeed(@Body JsonObject jsonElement);

}
