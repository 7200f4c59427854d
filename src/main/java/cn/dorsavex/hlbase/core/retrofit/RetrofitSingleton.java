/*
 * Builds one Retrofit from a base url, with an OkHttp client that has fixed timeouts. Callers take
 * it from getRetrofit to create their service interfaces.
 */
package cn.dorsavex.hlbase.core.retrofit;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit for one base url: OkHttp, Gson for the bodies, RxJava observables for the
 * calls.
 */
public class RetrofitSingleton {

    private Retrofit retrofit;

    /**
     * Retrofit rejects a base url whose path does not end in a slash, so the constructor throws
     * for such a url.
     */
    public RetrofitSingleton(String baseUrl, Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        // Calls made through this RxJava adapter run on the thread that subscribes, which is why
        // RxUtils.rxSchedulerHelper moves them to the io scheduler.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
