/*
 * One entry of a 1:1 inquiry list response, filled by Gson. The question fields come from
 * upper-case keys and the answer fields from lower-case keys. Every value, the registration date
 * included, is kept as unparsed text.
 */
package com.renrarex.android.eldavo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 1:1 문의내역 응답
 *
 */
public class Question
{
	/**
	 * The JSON key casing differs between question fields (upper case) and answer fields (lower
	 * case). Each SerializedName must match the server exactly, or the field stays null.
	 */
	@Expose @SerializedName("INQUIRY_NO") 	private String id;
	@Expose @SerializedName("CONTENT") 		private String content;


	@Expose @SerializedName("REGDATE") 	private String regdateText;
	@Expose @SerializedName("TITLE") 		private String title;
	@Expose @SerializedName("answertitle") 	private String answertitle;
	@Expose @SerializedName("answercontent")private String answercontent;
	/**
	 * Gson leaves the answer fields null when the response has no answer keys, so callers must
	 * handle null.
	 */
	@Expose @SerializedName("answerdate") 	private String answerdate;


	public String getAnswercontent()
	{
		return answercontent;
	}


	public String getAnswerdate()
	{
		return answerdate;
	}


	public String getAnswertitle()
	{
		return answertitle;
	}


	public String getContent()
	{
		return content;
	}


	public String getId()
	{
		return id;
	}


	public String getRegdateText()
	{
		return regdateText;
	}


	public String getTitle()
	{
		return title;
	}


	public void setAnswercontent(String answercontent)
	{
		this.answercontent = answercontent;
	}


	public void setAnswerdate(String answerdate)
	{
		this.answerdate = answerdate;
	}


	public void setAnswertitle(String answertitle)
	{
		this.answertitle = answertitle;
	}


	public void setContent(String content)
	{
		this.content = content;
	}


	public void setId(String id)
	{
		this.id = id;
	}


	public void setRegdateText(String regdateText)
	{
		this.regdateText = regdateText;
	}


	public void setTitle(String title)
	{
		this.title = title;
	}



}
