/*
 * Booking detail made of three parts, appointment, salon and stylist, each a non-static inner
 * class with its own toString for logging.
 */
package com.app.choumei.hairstyle.bean;

public class BookingDetailModel {
	public AppointmentModel appointment;
	
	public SalonModel salon;
	
	public StylistModel stylist;

	@Override
	public String toString() {
		// A null stylist, salon or appointment is printed as "null".
		return "BookingDetailModel [stylist=" + stylist + ", salon=" + salon + ", appointment="
				+ appointment + "]";
	}

	/**
	 * date and serviceItem are plain Strings; appointmentId defaults to 0 when unset.
	 */
	public class AppointmentModel {
		public String date;
		public String serviceItem;
		public int appointmentId;

		@Override
		public String toString() {
			return "AppointmentModel [data=" + date + ", serviceItem=" + serviceItem + ", id=" + appointmentId + "]";
		}

	}

	public class SalonModel {
		public int salonId;
		public String name;
		public String addr;
		public String area;
		public String distance;
        public double lati;
        public double lng;
        public String tel;

		@Override
		public String toString() {
			// Includes tel and the coordinates; lati and lng are doubles, so an unset value prints
			// as 0.0.
			return "SalonModel [salonId=" + salonId + ", name=" + name + ", addr=" + addr + ", area=" + area
					+ ", lati=" + lati + ", lng=" + lng + ", distance=" + distance
                    + ", tel=" + tel + "]";
		}

	}

	public class StylistModel {
		public String grade;
		public int id;
		public String img;
		public String name;
        public String phone;

		@Override
		public String toString() {
			// Prints only id, name and grade; img and phone are left out.
			return "StylistModel [id=" + id + ", name=" + name + ", grade=" + grade + "]";
		}

	}
}
