package com.solmevex.parser;

import com.google.gson.annotations.SerializedName;

/**
 * One ad setting of the version JSON: IsActive is "true" or "false", Weight a number as text.
 */
public class AdCls {
	@SerializedName("Id")
	String Id = null;
	@SerializedName("IsActive")
	String IsActive = null;
	@SerializedName("Weight")
	String Weight = null;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getIsActive() {
		return IsActive;
	}

	public void setIsActive(String isActive) {
		IsActive = isActive;
	}

	public String getWeight() {
		return Weight;
	}

	public void setWeight(String weight) {
		Weight = weight;
	}
}
