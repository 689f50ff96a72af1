/*
 * List of works, each with an id, description, time and images. Every image entry pairs an image
 * with a thumb, and each of those is an Image holding url, width and height.
 */
package com.app.choumei.hairstyle.bean;

import java.util.List;

public class WorkListBean {
	public List<WorksModel> response;

	public class WorksModel {
		public int id;
		public String desc;
        public String time;
        public List<Images> images;

		@Override
		public String toString() {
			// images is joined in as a list, so a null list prints as "null".
			return "WorksModel [id=" + id + ", desc=" + desc + ", imgs=" + images + ", time=" + time + "]";
		}

        public class Images {
            public Image image;
            public Image thumb;

            @Override
            public String toString() {
                // Calls toString on image and thumb directly, so both must be non-null before
                // printing.
                return "Images [image=" + image.toString() + ", thumb=" + thumb.toString() + "]";
            }

            public class Image {
                public String url;
                public int width;
                public int height;

                @Override
                public String toString() {
                    return "Image [url=" + url + ", width=" + width + ", height=" + height + "]";
                }
            }
        }
	}

}
