/*
 * Holds a route list response: a success flag, the Route list and a count, each taken from its
 * JSON key. Nothing here keeps count equal to the list size.
 */
package com.renrarex.android.eldavo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RouteResult {
    @Expose
    @SerializedName("result")
    private boolean result;
    /**
     * Stays null when the response has no list key, so callers must check for null before
     * iterating.
     */
    @Expose
    @SerializedName("list")
    private List<Route> list = null;
    @Expose
    @SerializedName("count")
    private int count;

    public int getCount() {
        return count;
    }

    public List<Route> getList() {
        return list;
    }

    public boolean isResult() {
        return result;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<Route> list) {
        this.list = list;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

}
