/*
 * Gson holder for a server response: a result flag, a count, a termid and a list of Finepoint
 * records. FinepointResultDiffCallback compares an old and a new Finepoint list for RecyclerView's
 * DiffUtil. Items match by their coordinate time, and contents match only by object identity.
 */
package com.renrarex.android.eldavo.model;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FinepointResult
{
	@SerializedName("result")
	@Expose
	private boolean result;
	@SerializedName("count")
	@Expose
	private int count;
	@SerializedName("termid")
	@Expose
	private String termid;
	@SerializedName("list")
	@Expose
	private List<Finepoint> list = null;



	public int getCount()
	{
		return count;
	}

	public List<Finepoint> getList()
	{
		return list;
	}

	public String getTermid()
	{
		return termid;
	}

	@Override
	public int hashCode()
	{
		// Identity hash, consistent with equals, which is not overridden.
		return super.hashCode();
	}

	public boolean isResult()
	{
		return result;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public void setList(List<Finepoint> list)
	{
		this.list = list;
	}

	/**
	 * Takes a boxed Boolean, so passing null throws NullPointerException on unboxing.
	 */
	public void setResult(Boolean result)
	{
		this.result = result;
	}

	public void setTermid(String termid)
	{
		this.termid = termid;
	}





	/**
	 * 히스토리 기록 비교
	 */
	public static class FinepointResultDiffCallback extends DiffUtil.Callback
	{
		  private final List<Finepoint> listOld;
		  private final List<Finepoint> listNew;

		  public FinepointResultDiffCallback(List<Finepoint> oldPersons, List<Finepoint> newPersons)  {
		    this.listOld = oldPersons;
		    this.listNew = newPersons;
		  }

		  @Override
		  public int getOldListSize() {
		    return listOld.size();
		  }

		  @Override
		  public int getNewListSize() {
		    return listNew.size();
		  }

		  @Override
		  public boolean areItemsTheSame(int oldPos, int newPos)
		  {
		    // Items count as the same when getCoordiTime() values are equal. A null time on the
		    // old item throws NullPointerException.
		    return listOld.get(oldPos).getCoordiTime().equals(listNew.get(newPos).getCoordiTime());
		  }

		  @Override
		  public boolean areContentsTheSame(int oldPos, int newPos)
		  {
		    // Contents match only for the very same instance. Items from a freshly parsed response
		    // are always reported as changed, even when their fields are equal.
		    return listOld.get(oldPos) == listNew.get(newPos);
		  }

	}

}
