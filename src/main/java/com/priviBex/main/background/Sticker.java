/*
 * Holds one sticker's name, tags and size and lets Android pass it between components inside a
 * Parcel. writeToParcel and the Parcel constructor must write and read the three fields in the
 * same order.
 */
package com.priviBex.main.background;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Model class, represents one sticker.
 */
public class Sticker implements Parcelable {
  public String name;
  public List<String> tags;
  public long size;
  public Sticker(Parcel in) {
    name = in.readString();
    tags = in.createStringArrayList();
    size = in.readLong();
  }

  /**
   * Size stays 0 here until setSize is called, and that 0 is what gets parceled otherwise.
   */
  public Sticker(String name, List<String> tags) {
    this.name = name;
    this.tags = tags;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name);
    dest.writeStringList(tags);
    dest.writeLong(size);
  }
  public void setSize(long i)
  {
    size=i;
  }
  /**
   * Android uses this to rebuild Stickers, either one at a time through the Parcel constructor or
   * as an empty array of the requested length.
   */
  public static final Parcelable.Creator<Sticker> CREATOR =
      new Parcelable.Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel in) {
          return new Sticker(in);
        }

        @Override
        public Sticker[] newArray(int size) {
          return new Sticker[size];
        }
      };
}
