/*
 * Holds a user's numeric id and name under the JSON keys id and name.
 */
package com.renrarex.android.eldavo.model;

import com.google.gson.annotations.SerializedName;

public class User {
    @SerializedName("id")
    int mId;
    @SerializedName("name")
    String mName;

    public User(int id, String name) {
        mId = id;
        mName = name;
    }
}
