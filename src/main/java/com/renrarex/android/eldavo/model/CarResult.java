/*
 * Holds a vehicle list response, as Gson maps it from the result, count and list keys. isResult
 * returns the raw flag, so it can be true while count is 0 and list is null or empty.
 */
package com.renrarex.android.eldavo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarResult {

    @Expose
    @SerializedName("result")
    private boolean result;

    @Expose
    @SerializedName("count")
    private int count;

    /**
     * Stays null when the response has no list key.
     */
    @Expose
    @SerializedName("list")
    private List<Car> list = null;

    public int getCount() {
        return count;
    }

    public List<Car> getList() {
        return list;
    }

    public boolean isResult() {
        return result;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<Car> list) {
        this.list = list;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
