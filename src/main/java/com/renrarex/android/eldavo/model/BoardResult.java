package com.renrarex.android.eldavo.model;

import i8.a_2;
import i8.c_2;

import java.util.List;

/**
 * Paged notice reply. isResult returns the raw flag without checking count, and list stays null
 * until set.
 */
public class BoardResult {

    @a_2
    @c_2("page")
    private int page;

    @a_2
    @c_2("totalpage")
    private int totalpage;

    @a_2
    @c_2("count")
    private int count;

    @a_2
    @c_2("result")
    private boolean result;

    @a_2
    @c_2("list")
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
