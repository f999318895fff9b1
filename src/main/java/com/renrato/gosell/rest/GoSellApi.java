/*
 * Builds one Retrofit client on first use and shares it between both service getters. The base URL
 * comes from a string resource. Calls are adapted to RxJava 2 types. Bodies go through the scalars
 * converter before Gson.
 */
package com.renrato.gosell.rest;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.rest.services.GoSellService;
import com.renrato.gosell.rest.services.MarketService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The shop's REST API, at the base URL of the api_base_url setting.
 */
public class GoSellApi {
    private static Retrofit retrofit;

    /**
     * Synchronized so two threads cannot each build a client. Needs GoSellApplication.onCreate to
     * have run, because the base URL is read through getInstance.
     */
    private static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(GoSellApplication.getInstance().getString(R.string.api_base_url))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Retrofit builds a new proxy of the interface on every call, over the same shared client.
     */
    public static GoSellService getGoSellService() {
        return getRetrofit().create(GoSellService.class);
    }

    public static MarketService getMarketService() {
        return getRetrofit().create(MarketService.class);
    }
}
