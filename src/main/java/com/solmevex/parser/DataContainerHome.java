/*
 * Top-level result of parsing the home JSON: Gson maps the Version, WallPaper, Video and Audio
 * arrays to lists and the four ad keys to AdCls objects. The getters hand these to callers such as
 * ParseVersion.setAdsData. Parceling writes and reads the four lists in the same order, and uses
 * each list's element class loader on read.
 */
package com.solmevex.parser;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DataContainerHome implements Parcelable{

	
	public ArrayList<Video_Entity> getVideo_Entities() {
		return video_Entities;
	}

	public void setVideo_Entities(ArrayList<Video_Entity> video_Entities) {
		this.video_Entities = video_Entities;
	}

	public ArrayList<Audio_Entity> getAudio_Entities() {
		return audio_Entities;
	}

	public void setAudio_Entities(ArrayList<Audio_Entity> audio_Entities) {
		this.audio_Entities = audio_Entities;
	}

	public ArrayList<version_Entity> getVersion_List() {
		return Version_List;
	}

	public void setVersion_List(ArrayList<version_Entity> version_List) {
		Version_List = version_List;
	}

	/**
	 * Any key missing from the JSON leaves its list or object null. Getters return the stored list
	 * itself, so changes a caller makes to it show up in this container.
	 */
	@SerializedName("Version")
	ArrayList<version_Entity> Version_List;
	
	@SerializedName("WallPaper")
	ArrayList<Wallpaper_Entity> WallPaper_Entities;

	@SerializedName("Video")
	ArrayList<Video_Entity> video_Entities;
	
	@SerializedName("Audio")
	ArrayList<Audio_Entity> audio_Entities;
	
	/**
	 * Read by ParseVersion.setAdsData together with fbBanner to decide which banner is shown.
	 */
	@SerializedName("AdMobBanner")
	AdCls adMobBanner;
	
	public ArrayList<Wallpaper_Entity> getWallPaper_Entities() {
		return WallPaper_Entities;
	}

	public void setWallPaper_Entities(
			ArrayList<Wallpaper_Entity> wallPaper_Entities) {
		WallPaper_Entities = wallPaper_Entities;
	}

	
	/**
	 * Interstitial counterpart of adMobBanner, paired with fbInterstitials in setAdsData.
	 */
	@SerializedName("AdMobInterstitials")
	AdCls adMobInterstitials;
	
	@SerializedName("FaceBookBanner")
	AdCls fbBanner;
	
	@SerializedName("FaceBookInterstitials")
	AdCls fbInterstitials;
	
	/**
	 * Called from CREATOR; the parcel must come from this class's writeToParcel so the four lists
	 * are read in the order they were written.
	 */
	public DataContainerHome(Parcel parcel) {
		readFromParcel(parcel);
	}
	
	public DataContainerHome() {
	}

	public AdCls getAdMobBanner() {
		return adMobBanner;
	}

	public void setAdMobBanner(AdCls adMobBanner) {
		this.adMobBanner = adMobBanner;
	}

	public AdCls getAdMobInterstitials() {
		return adMobInterstitials;
	}

	public void setAdMobInterstitials(AdCls adMobInterstitials) {
		this.adMobInterstitials = adMobInterstitials;
	}

	public AdCls getFbBanner() {
		return fbBanner;
	}

	public void setFbBanner(AdCls fbBanner) {
		this.fbBanner = fbBanner;
	}

	public AdCls getFbInterstitials() {
		return fbInterstitials;
	}

	public void setFbInterstitials(AdCls fbInterstitials) {
		this.fbInterstitials = fbInterstitials;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	// Read order must match the write order in writeToParcel
	private void readFromParcel(Parcel parcel) {
		// readArrayList needs the element class loader so Parcelable elements such as Audio_Entity
		// can be rebuilt through their own CREATOR. A list that was written as null reads back as
		// null.
		Version_List = parcel.readArrayList(version_Entity.class.getClassLoader());
		WallPaper_Entities = parcel.readArrayList(Wallpaper_Entity.class.getClassLoader());
		video_Entities = parcel.readArrayList(Video_Entity.class.getClassLoader());
		audio_Entities = parcel.readArrayList(Audio_Entity.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The order Version, WallPaper, Video, Audio is the order readFromParcel expects;
		// reordering one side alone would load each list into the wrong field.
		parcel.writeList(Version_List);
		parcel.writeList(WallPaper_Entities);
		parcel.writeList(video_Entities);
		parcel.writeList(audio_Entities);
	}
 
    public static final Parcelable.Creator CREATOR = new Creator() {
	public DataContainerHome createFromParcel(Parcel source) {
	return new DataContainerHome(source);
	}
	public DataContainerHome[] newArray(int size) {
		return new DataContainerHome[size];
	}
    };
	
	
}
