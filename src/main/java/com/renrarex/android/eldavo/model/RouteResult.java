package com.renrarex.android.eldavo.model;

import i8.a_2;
import i8.c_2;

import java.util.List;

/**
 * count is stored as given, not taken from list, and can differ from its size. list stays null
 * until set.
 */
public class RouteResult {
    @a_2
    @c_2("result")
    private boolean result;
    @a_2
    @c_2("list")
    private List<Route> list = null;
    @a_2
    @c_2("count")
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
