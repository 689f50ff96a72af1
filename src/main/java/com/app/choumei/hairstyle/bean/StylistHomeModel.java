/*
 * Stylist home data: a stylist profile and a salon with a list of images, each held in a
 * non-static inner class with a toString for logging.
 */
package com.app.choumei.hairstyle.bean;

import java.util.List;

public class StylistHomeModel {
	public StylistModel stylist;

	public SalonModel salon;

	/**
	 * Calls toString on stylist and salon directly, so both must be set before this runs;
	 * SalonModel's own toString needs imgs to be set too.
	 */
	@Override
	public String toString() {
		return "StylistHomeModel [stylist=" + stylist.toString() + ", salon=" + salon.toString() + "]";
	}

	public class SalonModel {
		public int salonId;
		public String name;
		public String area;
		public String addr;
        public double lng;
        public double lati;
        public String dist;
        public List<Imgs> imgs;

		@Override
		public String toString() {
			return "SalonModel [salonId=" + salonId + ", name=" + name + ", area=" + area + ", addr=" + addr
					+ ", lng=" + lng + ", lati=" + lati + ", dist=" + dist + ", imgs=" + imgs.toString() + "]";
		}

	}

	public class StylistModel {
		public String name;
		public String img;
		public String job;
		public String grade;
		public String signature;
		public int likenum;
        public String desc;
        /**
         * appointedNum, likenum, collected and commentNum are ints that default to 0; satisfaction
         * is text.
         */
        public int appointedNum;
        public String satisfaction;
        public int collected;
        public int commentNum;
        
		@Override
		public String toString() {
			return "StylistModel [name=" + name + ", img=" + img + ", job=" + job + ", grade=" + grade + ", signature="
					+ signature + ", likenum=" + likenum + ", desc=" + desc + ", appointedNum=" + appointedNum
					+ ", satisfaction=" + satisfaction + ", collected=" + collected + "]";
		}

	}

	/**
	 * Holds two image strings, img and thumbimg, which toString prints together.
	 */
	public class Imgs {
		public String img;
        public String thumbimg;
		@Override
		public String toString() {
			return "Imgs [img=" + img + ", thumbimg=" + thumbimg + "]";
		}

	}
}
