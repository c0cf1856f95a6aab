package com.renrarex.android.eldavo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One fine-grained position of a car (finepoints answer); coordiTime is "yyyy-MM-dd HH:mm:ss".
 */
public class Finepoint {
	@Expose @SerializedName("id") 			private long id;
	@Expose @SerializedName("lat") 			private Double lat;
	@Expose @SerializedName("lng") 			private Double lng;
	@Expose @SerializedName("coordi_time") 	private String coordiTime;

	public long getId() {
		return id;
	}

	public Double getLat() {
		return lat;
	}

	public Double getLng() {
		return lng;
	}

	public String getCoordiTime() {
		return coordiTime;
	}

	/** The time of day, "HH:mm:ss". */
	public String getSimpleCoordiTime() {
		return coordiTime == null ? "" : coordiTime.substring(coordiTime.indexOf(' ') + 1);
	}
}
