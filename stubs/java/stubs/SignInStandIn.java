/*
 * Stand-in for sign-in, which is not rebuilt here. It writes the session cache that the app reads
 * (theme configs with the shop id and primary colour, the partner profile, the user, the store's
 * active branches and the chosen language) for a customer of stubs/data.json, as sign-in leaves it.
 */
package stubs;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renrato.gosell.GoSellApplication;

public class SignInStandIn {

    public static void signIn(Context context, String username) {
        JsonObject data = StubServer.loadData();
        JsonObject user = find(data, "customers", "username", username);
        JsonObject partner = find(data, "partners", "userId", user.get("userId").getAsString());
        JsonObject store = data.getAsJsonObject("store");
        JsonObject themeConfigs = new JsonObject();
        themeConfigs.add("shopId", store.get("id"));
        themeConfigs.add("colorPrimary", store.get("colorPrimary"));
        JsonObject cachedUser = new JsonObject();
        cachedUser.add("id", user.get("userId"));
        cachedUser.add("langKey", user.get("langKey"));
        context.getSharedPreferences(GoSellApplication.CACHE_NAME, Context.MODE_PRIVATE).edit()
                .putString(GoSellApplication.KEY_THEME_CONFIGS, themeConfigs.toString())
                .putString(GoSellApplication.KEY_PARTNER_PROFILE, partner.toString())
                .putString(GoSellApplication.KEY_USER, cachedUser.toString())
                .putString(GoSellApplication.KEY_ACTIVE_BRANCHES, data.getAsJsonArray("branches").toString())
                .putString(GoSellApplication.KEY_LANG, user.get("langKey").toString())
                .commit();
    }

    private static JsonObject find(JsonObject data, String array, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(array)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("No " + key + " " + value + " in " + array);
    }
}
