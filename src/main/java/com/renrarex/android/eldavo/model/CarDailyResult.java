/*
 * Holds a vehicle status list response, as Gson maps it from the result, count, error and list
 * keys. The getters and setters only store fields. isResult is stricter than the raw flag.
 */
package com.renrarex.android.eldavo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarDailyResult {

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
    private List<CarDaily> list = null;

    public int getCount() {
        return count;
    }

    public Error getError() {
        return error;
    }

    public List<CarDaily> getList() {
        return list;
    }

    public boolean isResult() {
        // Requires a positive count as well as the flag: result true with count 0 gives false.
        return result && count > 0;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public void setList(List<CarDaily> list) {
        this.list = list;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
