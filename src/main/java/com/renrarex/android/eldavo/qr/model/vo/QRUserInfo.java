/*
 * Holds a user's name, group, management number and number as Gson maps them from JSON. It is
 * Serializable so that FragmentQRAuthComplete can read it back from its arguments.
 */
package com.renrarex.android.eldavo.qr.model.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QRUserInfo implements Serializable {
    @SerializedName("qr_user_name")
    public String name = null;
    @SerializedName("qr_user_group")
    public String group = null;
    @SerializedName("qr_manage_no")
    public String manageNo = null;
    @SerializedName("qr_user_no")
    public int no = 0;
}
