/*
 * Builds a new ApiServices on every call. Each one uses an OkHttp client with 60-second read,
 * connect and write timeouts and body-level logging, Gson conversion, RxJava 2 call adapters, and
 * a base URL taken from preferences. The most recently built Retrofit is kept in retrofit, and
 * each call replaces it. getApi simply calls createApiServices, so it also builds a fresh instance
 * every time.
 */
package app.push.network

import app.common.PrefsHelper
import app.common.decodePrefValue
import com.quavolia.network.ApiServices
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ServiceFactory {

    var retrofit: Retrofit? = null

    fun createApiServices(): ApiServices {
        val httpClient = OkHttpClient.Builder()
        httpClient.readTimeout(60, TimeUnit.SECONDS)
        httpClient.connectTimeout(60, TimeUnit.SECONDS)
        httpClient.writeTimeout(60, TimeUnit.SECONDS)

        val loggingInterceptor = HttpLoggingInterceptor()
        // BODY level logs request and response lines, headers and full bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        httpClient.addInterceptor(loggingInterceptor)

        // The stored base_url, or the fallback when that key is absent, goes through
        // decodePrefValue before Retrofit uses it.
        val baseUrl = PrefsHelper.myPref.getString("base_url", "https://www.tiktok.com/").decodePrefValue()
        retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

        return retrofit?.create(ApiServices::class.java)!!
    }

    fun getApi() = createApiServices()
}
