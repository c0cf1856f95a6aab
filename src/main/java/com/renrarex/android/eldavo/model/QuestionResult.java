/*
 * Gson holder for one page of 1:1 inquiries. It carries a result flag, an Error, paging numbers
 * (page, totalpage, count) and the Question list, all exposed through plain getters and setters.
 */
package com.renrarex.android.eldavo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionResult
{
	@SerializedName("result")		@Expose private boolean result;
	/**
	 * Filled through Gson for the "error" key. It stays null when the key is absent.
	 */
	@SerializedName("error")		@Expose private Error error;
	@SerializedName("totalpage")	@Expose private int totalpage;
	@SerializedName("count")		@Expose private int count;
	@SerializedName("page")			@Expose private int page;
	/**
	 * Stays null when the response lacks "list", so callers must check before iterating.
	 */
	@SerializedName("list")			@Expose private List<Question> list = null;


	public int getCount()
	{
		return count;
	}

	public Error getError()
	{
		return error;
	}

	public List<Question> getList()
	{
		return list;
	}

	public int getPage()
	{
		return page;
	}

	public int getTotalpage()
	{
		return totalpage;
	}

	public boolean isResult()
	{
		return result;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public void setError(Error error)
	{
		this.error = error;
	}

	public void setList(List<Question> list)
	{
		this.list = list;
	}

	public void setPage(int page)
	{
		this.page = page;
	}

	public void setResult(boolean result)
	{
		this.result = result;
	}

	public void setTotalpage(int totalpage)
	{
		this.totalpage = totalpage;
	}

}
