/*
 * Holds one audio record: Gson fills the nine String fields from JSON keys of the same names, and
 * the Parcelable methods let the record be passed between Android components. writeToParcel and
 * readFromParcel handle the fields in one fixed order. CREATOR rebuilds a record from a parcel
 * through the Parcel constructor.
 */
package com.solmevex.parser;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Audio_Entity implements Parcelable {

	/**
	 * Every field starts null, so a JSON object without a given key leaves that field null rather
	 * than empty.
	 */
	@SerializedName("Id")
	String Id = null;
	
	@SerializedName("Title")
	String Title = null;
	
	@SerializedName("Category")
	String Category = null;;
	
	@SerializedName("Artist")
	String Artist = null;;
	
	@SerializedName("Composer")
	String Composer = null;;
	
	@SerializedName("SLinkMid")
	String SLinkMid = null;;
	
	@SerializedName("SLinkLow")
	String SLinkLow = null;;
	
	@SerializedName("TLink")
	String TLink = null;;
	
	@SerializedName("Dura")
	String Dura = null;;

	
public Audio_Entity(){
		
	}
	
	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getCategory() {
		return Category;
	}

	public void setCategory(String category) {
		Category = category;
	}

	public String getArtist() {
		return Artist;
	}

	public void setArtist(String artist) {
		Artist = artist;
	}

	public String getComposer() {
		return Composer;
	}

	public void setComposer(String composer) {
		Composer = composer;
	}

	public String getSLinkMid() {
		return SLinkMid;
	}

	public void setSLinkMid(String sLinkMid) {
		SLinkMid = sLinkMid;
	}

	public String getSLinkLow() {
		return SLinkLow;
	}

	public void setSLinkLow(String sLinkLow) {
		SLinkLow = sLinkLow;
	}

	public String getTLink() {
		return TLink;
	}

	public void setTLink(String tLink) {
		TLink = tLink;
	}

	public String getDura() {
		return Dura;
	}

	public void setDura(String dura) {
		Dura = dura;
	}

	
	/**
	 * Returns 0 because the parcel carries only strings and no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Used by CREATOR; the parcel must have been written by writeToParcel so that each readString
	 * lands on the matching field.
	 */
	public Audio_Entity(Parcel parcel) {
		readFromParcel(parcel);
	}
	
	/**
	 * Reads strings in the order Id, Title, Category, Artist, Composer, SLinkMid, SLinkLow, TLink,
	 * Dura. Adding a field here without the same change in writeToParcel would shift every later
	 * value by one.
	 */
	private void readFromParcel(Parcel parcel) {
		Id = parcel.readString();
		Title = parcel.readString();
		Category = parcel.readString();
		Artist = parcel.readString();
		Composer = parcel.readString();
		SLinkMid = parcel.readString();
		SLinkLow = parcel.readString();
		TLink = parcel.readString();
		Dura = parcel.readString();
		
	}

	/**
	 * Null fields are written as null strings and come back as null from readString.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(Id);
		dest.writeString(Title);
		dest.writeString(Category);
		dest.writeString(Artist);
		dest.writeString(Composer);
		dest.writeString(SLinkMid);
		dest.writeString(SLinkLow);
		dest.writeString(TLink);
		dest.writeString(Dura);
	}
 
    public static final Parcelable.Creator CREATOR = new Creator() {
	public Audio_Entity createFromParcel(Parcel source) {
	return new Audio_Entity(source);
	}
	public Audio_Entity[] newArray(int size) {
		return new Audio_Entity[size];
	}
    };

	
}
