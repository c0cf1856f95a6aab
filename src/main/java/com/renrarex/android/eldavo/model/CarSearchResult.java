/*
 * Holds a vehicle search response, as Gson maps it from the result, count, error and list keys.
 * The getters and setters only store fields, and isResult also checks count.
 */
package com.renrarex.android.eldavo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarSearchResult {

    @Expose
    @SerializedName("result")
    private boolean result;

    @Expose
    @SerializedName("count")
    private int count;

    @Expose
    @SerializedName("error")
    private Error error;

    @Expose
    @SerializedName("list")
    private List<Car> list = null;

    public int getCount() {
        return count;
    }

    public Error getError() {
        return error;
    }

    public List<Car> getList() {
        return list;
    }

    public boolean isResult() {
        // An empty search result with the flag set reads as false: for example, result true with
        // count 0 gives false.
        return result && count > 0;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public void setList(List<Car> list) {
        this.list = list;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
