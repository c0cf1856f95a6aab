package com.renrarex.android.eldavo.model;

import i8.c_2;

/**
 * No getters: the fields are package-private and set only by this constructor.
 */
public class User {
    @c_2("id")
    int mId;
    @c_2("name")
    String mName;

    public User(int id, String name) {
        mId = id;
        mName = name;
    }
}
