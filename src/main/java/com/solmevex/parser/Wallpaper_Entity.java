/*
 * Holds one wallpaper record that Gson reads from JSON and that Android passes between components
 * as a Parcel, with its four strings written and read in the same order.
 */
package com.solmevex.parser;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Wallpaper_Entity implements Parcelable {
    @SerializedName("Category")
    String Category=null;
    @SerializedName("Id")
    String Id=null;
    @SerializedName("WLink")
    String WLink=null;
    @SerializedName("Title")
    String Title=null;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getWLink() {
        return WLink;
    }

    public void setWLink(String WallPaper) {
        WLink = WallPaper;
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
    /**
     * getType and setType act on the Id field, so they alias getId and setId.
     */
    public String getType() {
        return Id;
    }

    public void setType(String type) {
        Id = type;
    }
    public int describeContents() {
        return 0;
    }
    public Wallpaper_Entity(){}

    public Wallpaper_Entity(Parcel source){
        /*
         * Reconstruct from the Parcel
         */
        readFromParcel(source);
    }
    /**
     * The order must match writeToParcel: Category, Id, WLink, Title.
     */
    private void readFromParcel(Parcel source) {
        Category = source.readString();
        Id= source.readString();
        WLink= source.readString();
        Title=source.readString();
    }
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Category);
        dest.writeString(Id);
        dest.writeString(WLink);
        dest.writeString(Title);
    }
    /**
     * Android recreates instances from a Parcel through this field.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        public Wallpaper_Entity createFromParcel(Parcel source)
        {
            return new Wallpaper_Entity(source);
        }
        public Wallpaper_Entity[] newArray(int size)
        {
            return new Wallpaper_Entity[size];
        }
    };

}
