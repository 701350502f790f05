/*
 * Declares the Retrofit endpoints the app calls. One is a form-encoded POST that registers a
 * device and returns a CreateUserSuccess, and the other is a GET whose whole address is supplied
 * by the caller.
 */
package com.lorveto.saveit.inteerfaces;

import com.lorveto.saveit.Module.MoreApps.MoreAppsSuccess;
import com.lorveto.saveit.model.CreateUser.CreateUserSuccess;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RequestInterface {
    /**
     * Each parameter is sent as a form field under its annotated name. app_id and app_version go
     * out as ints, but Users reads app_version back as a String.
     */
    @FormUrlEncoded
    @POST("users_create")
    Call<CreateUserSuccess> createuser(@Field("app_id") int app_id,
                                       @Field("country") String country,
                                       @Field("device_type") String device_type,
                                       @Field("os_version") String os_version,
                                       @Field("app_version") int app_version,
                                       @Field("device_id") String device_id);

    @GET
    Call<MoreAppsSuccess> moreApps(@Url String server_url);

}
