package com.quavolia.network;

import com.quavolia.model.UserResponseModel;

import k.c.o_2;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface ApiServices {
    /**
     * The path adds "@" itself, so username should be passed without a leading "@".
     */
    @GET("node/share/user/@{username}")
    o_2<UserResponseModel> getProfile(@Path("username") String username, @Header("User-Agent") String userAgent);

    @GET
    o_2<UserResponseModel> getProfile1(@Path("username") String username, @Header("User-Agent") String userAgent);
}
