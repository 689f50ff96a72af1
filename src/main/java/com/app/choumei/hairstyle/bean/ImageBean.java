/*
 * One image as a large-image URL and a thumbnail URL, Parcelable so that a list of them fits in a
 * Bundle. The setters and the no-argument constructor build it by hand, and the Parcel path
 * rebuilds it.
 */
package com.app.choumei.hairstyle.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一张图片：大图地址和缩略图地址，作为列表放进 Bundle 交给大图页
 */
public class ImageBean implements Parcelable {

	private String img;

	private String thumbimg;

	public ImageBean() {
	}

	/**
	 * Private, so only CREATOR rebuilds an instance from a Parcel; it reads img then thumbimg, the
	 * order writeToParcel writes them.
	 */
	private ImageBean(Parcel in) {
		img = in.readString();
		thumbimg = in.readString();
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getThumbimg() {
		return thumbimg;
	}

	public void setThumbimg(String thumbimg) {
		this.thumbimg = thumbimg;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(img);
		dest.writeString(thumbimg);
	}

	public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
		@Override
		public ImageBean createFromParcel(Parcel in) {
			return new ImageBean(in);
		}

		@Override
		public ImageBean[] newArray(int size) {
			return new ImageBean[size];
		}
	};
}
