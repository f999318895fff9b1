/*
 * A user's id and language key, exposed through getters only.
 */
package com.renrato.gosell.shared.model;

public class GoSellUser {
    private long id;
    private String langKey;

    public long getId() {
        return id;
    }

    public String getLangKey() {
        return langKey;
    }
}
