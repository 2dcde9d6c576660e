/*
 * Retrofit interface returning RxJava Observables: two identical GETs fetch a user profile by
 * username, and one POST sends a push body.
 */
package com.quavolia.network;

import com.quavolia.model.FCMBody;
import com.quavolia.model.FCMResponse;
import com.quavolia.model.UserResponseModel;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface ApiServices {
    /**
     * The @ is literal in the path, so pass the username without it.
     */
    @GET("node/share/user/@{username}")
    Observable<UserResponseModel> getProfile(@Path("username") String username, @Header("User-Agent") String userAgent);

    @GET("node/share/user/@{username}")
    Observable<UserResponseModel> getProfile1(@Path("username") String username, @Header("User-Agent") String userAgent);

    @POST
    Observable<FCMResponse> pushNotification(@Url String url, @Header("Authorization") String serverKey, @Body FCMBody body);
}
