/*
 * Holds one page of notices, as Gson maps it from the page, totalpage, count, result and list
 * keys. The getters and setters only store and return fields, and isResult gives the raw flag
 * without looking at count.
 */
package com.renrarex.android.eldavo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BoardResult {

    @Expose
    @SerializedName("page")
    private int page;

    @Expose
    @SerializedName("totalpage")
    private int totalpage;

    @Expose
    @SerializedName("count")
    private int count;

    @Expose
    @SerializedName("result")
    private boolean result;

    /**
     * Stays null when the response has no list key, so callers must check for null before
     * iterating.
     */
    @Expose
    @SerializedName("list")
    private List<Board> list = null;

    public int getCount() {
        return count;
    }

    public List<Board> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public boolean isResult() {
        return result;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<Board> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }
}
