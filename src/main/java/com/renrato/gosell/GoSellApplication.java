/*
 * Keeps the running Application in a static field set in onCreate and reads values saved as JSON
 * from a private SharedPreferences file, parsing them with Gson into the type the caller asks for.
 * The two typed getters are thin wrappers over getCached with fixed keys.
 */
package com.renrato.gosell;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.renrato.gosell.shared.model.MobileThemeConfigs;
import com.renrato.gosell.ui.modules.partner.model.PartnerProfileModel;

import java.lang.reflect.Type;

/**
 * Holds the app instance. The signed-in session is read from the SharedPreferences cache that
 * sign-in writes, so each getter returns null until sign-in has run.
 */
public class GoSellApplication extends Application {
    public static final String CACHE_NAME = "GOSELL_CACHE";
    public static final String KEY_THEME_CONFIGS = "THEME_CONFIGS";
    public static final String KEY_PARTNER_PROFILE = "PARTNER_PROFILE";
    public static final String KEY_USER = "USER";
    public static final String KEY_ACTIVE_BRANCHES = "ACTIVE_BRANCHES";
    public static final String KEY_LANG = "LANG";

    /**
     * Null until onCreate has run, so any static caller before that gets null back.
     */
    private static GoSellApplication instance;

    public static GoSellApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public MobileThemeConfigs getMobileThemeConfigs() {
        return getCached(KEY_THEME_CONFIGS, MobileThemeConfigs.class);
    }

    public PartnerProfileModel getPartnerProfile() {
        return getCached(KEY_PARTNER_PROFILE, PartnerProfileModel.class);
    }

    /**
     * Returns null when the key is absent. Otherwise a new Gson parses the stored string each time
     * it is called. Taking a Type rather than a Class lets callers pass generic types such as
     * lists.
     */
    public <T> T getCached(String key, Type type) {
        String json = getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE).getString(key, null);
        return json == null ? null : new Gson().fromJson(json, type);
    }
}
