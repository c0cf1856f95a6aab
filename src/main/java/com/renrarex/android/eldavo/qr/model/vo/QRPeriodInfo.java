/*
 * Holds a date string and its count, which Gson maps from the "ymd" and "cnt" keys.
 */
package com.renrarex.android.eldavo.qr.model.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QRPeriodInfo implements Serializable {
    @SerializedName("ymd")
    public String date = null;
    @SerializedName("cnt")
    public int count = 0;
}
