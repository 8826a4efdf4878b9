/*
 * Creates the shared networking objects: an OkHttpClient with a disk cache and 10-second connect
 * timeout, a lenient Gson, and a Picasso loader and Retrofit Api built on that client. The client
 * and Gson are made first and passed in, so image downloads and API calls share one cache.
 */
package com.garrevio.whitelabel.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.logic.Api;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.squareup.picasso.Picasso;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule {
    OkHttpClient provideOkHttpClient(WhitelabelApp app) {
        // 48 * 1024 * 1024 = 50,331,648 bytes is the most the cache directory may hold.
        final int SIZE_OF_CACHE = 48 * 1024 * 1024; // 48 MiB
        Cache cache = new Cache(app.getCacheDir(), SIZE_OF_CACHE);
        return new OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();
    }


    Gson provideGson() {
        // Lenient parsing accepts JSON that is not strictly well-formed, and basket option values
        // are parsed by their own adapter.
        return new GsonBuilder()
                .setLenient()
                .registerTypeAdapter(JBasket.JOptionValues.class, new JBasket.JOptionValues.OptionValuesAdapter())
                .create();
    }


    Picasso providePicasso(WhitelabelApp app, OkHttpClient okHttpClient) {
        return new Picasso.Builder(app).downloader(new OkHttp3Downloader(okHttpClient)).build();
    }

    /**
     * Retrofit rejects a base URL whose path does not end in a slash, so config.serverUrl must end
     * in one.
     */
    Api provideApi(Gson gson, OkHttpClient okHttpClient, AppConfig config) {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .baseUrl(config.serverUrl)
                .build()
                .create(Api.class);
    }
}
