package com.renrarex.android.eldavo.model;

import i8.a_2;
import i8.c_2;

import java.util.List;

public class CarResult {

    @a_2
    @c_2("result")
    private boolean result;

    @a_2
    @c_2("count")
    private int count;

    @a_2
    @c_2("list")
    private List<Car> list = null;

    public int getCount() {
        return count;
    }

    public List<Car> getList() {
        return list;
    }

    /**
     * Only the flag is returned and count is not checked, and list stays null until set.
     */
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
