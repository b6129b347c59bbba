/*
 * Holds one video record that Gson fills from the JSON keys named by the SerializedName
 * annotations, and that Android passes between components as a Parcel. writeToParcel and
 * readFromParcel move the seven string fields in one fixed order, and CREATOR rebuilds instances
 * through the Parcel constructor.
 */
package com.solmevex.parser;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Video_Entity implements Parcelable  {
    /**
     * Every field starts null, and Gson leaves it null when its key is absent from the JSON.
     */
    @SerializedName("Id")
    String Id=null;
    @SerializedName("Title")
    String Title=null;
    @SerializedName("Category")
    String Category=null;
    @SerializedName("Artist")
    String Artist=null;
    @SerializedName("VLink")
    String VLink=null;
    @SerializedName("TLink")
    String TLink=null;
    @SerializedName("Dura")
    String Dura=null;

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

    public String getVLink() {
        return VLink;
    }

    public void setVLink(String VidLink) {
        VLink = VidLink;
    }

    public String getTLink() {
        return TLink;
    }

    public void setTLink(String ThumbLink) {
        TLink = ThumbLink;
    }

    public String getDura() {
        return Dura;
    }

    public void setDura(String dura) {
        Dura = dura;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public Video_Entity(){}
    public Video_Entity( Parcel source){
        /*
         * Reconstruct from the Parcel
         */
        readFromParcel(source);
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them, since reordering either
     * side shifts values into the wrong fields.
     */
    private void readFromParcel(Parcel source) {
        Id= source.readString();
        Title= source.readString();
        Category=source.readString();
        Artist = source.readString();
        VLink = source.readString();
        TLink = source.readString();
        Dura=source.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(Title);
        dest.writeString(Category);
        dest.writeString(Artist);
        dest.writeString(VLink);
        dest.writeString(TLink);
        dest.writeString(Dura);
    }
    /**
     * Android finds this static field by name to recreate objects from a Parcel, and newArray
     * builds typed arrays of them.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        public Video_Entity createFromParcel(Parcel source)
        {
            return new Video_Entity(source);
        }
        public Video_Entity[] newArray(int size)
        {
            return new Video_Entity[size];
        }
    };
}
