package com.renrarex.android.eldavo.model;

import i8.a_2;
import i8.c_2;

import java.util.List;

public class CarSearchResult {

    @a_2
    @c_2("result")
    private boolean result;

    @a_2
    @c_2("count")
    private int count;

    @a_2
    @c_2("error")
    private Error error;

    @a_2
    @c_2("list")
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

    /**
     * This is true only when the flag is set and count is positive, so an empty but successful
     * search reads as false.
     */
    public boolean isResult() {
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
