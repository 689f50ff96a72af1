/*
 * Models the beauty item detail response as one top-level class with nested types for its parts.
 * TitleContentPics and ImgEntity implement Parcelable, so a list of TitleContentPics can be
 * written into an Intent and rebuilt on the other side, each element carrying its own ImgEntity
 * list. The other nested types are plain holders. Prices, counts and positions are kept as String,
 * so any arithmetic on them needs the caller to parse them first.
 */
package com.app.choumei.hairstyle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 美业单品详情（beauty/item-info）：轮播图、名称价格、规格、须知、设备、介绍、流程和分享信息。
 */
public class BeautyItemInfoBean {

    private String name;
    private String position;
    private String desc;
    private String bookingNum;
    private String bookingPrice;
    private String price;
    private String priceOri;
    /** 轮播图 */
    private List<String> imgs;
    private List<NoticesEntity> notices;
    private String equipmentSlogan;
    private String equipmentCover;
    /**
     * This BannerEntity is its own nested type; FastFasionIndexBean and SemipermanentBean declare
     * classes of the same shape that cannot be used in its place.
     */
    private BannerEntity banner;
    /** 规格（为空时只显示一个价格） */
    private List<NormsEntity> norms;
    /**
     * The equipment, introduction, booking procedure and beauty procedure lists all use
     * TitleContentPics, so any of them can be parceled the same way.
     */
    private List<TitleContentPics> equipments;
    private List<TitleContentPics> introductions;
    /** 项目档案：每项为 [标题, 内容] */
    private List<List<String>> profile;
    private List<TitleContentPics> bookingProcedure;
    private List<TitleContentPics> beautyProcedure;
    private String beautyProcedureName;
    private ShareEntity share;

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getDesc() {
        return desc;
    }

    public String getBookingNum() {
        return bookingNum;
    }

    public String getBookingPrice() {
        return bookingPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceOri() {
        return priceOri;
    }

    /**
     * Getters return the stored lists themselves, not copies; a caller that changes a list changes
     * this bean too.
     */
    public List<String> getImgs() {
        return imgs;
    }

    public List<NoticesEntity> getNotices() {
        return notices;
    }

    public String getEquipmentSlogan() {
        return equipmentSlogan;
    }

    public String getEquipmentCover() {
        return equipmentCover;
    }

    public BannerEntity getBanner() {
        return banner;
    }

    public List<NormsEntity> getNorms() {
        return norms;
    }

    public List<TitleContentPics> getEquipments() {
        return equipments;
    }

    public List<TitleContentPics> getIntroductions() {
        return introductions;
    }

    public List<List<String>> getProfile() {
        return profile;
    }

    public List<TitleContentPics> getBookingProcedure() {
        return bookingProcedure;
    }

    public List<TitleContentPics> getBeautyProcedure() {
        return beautyProcedure;
    }

    public String getBeautyProcedureName() {
        return beautyProcedureName;
    }

    public ShareEntity getShare() {
        return share;
    }

    /**
     * 标题、内容和一组图片；设备列表要随 Intent 传给美业中心页，所以可序列化。
     */
    public static class TitleContentPics implements Parcelable {
        private String title;
        private String content;
        private List<ImgEntity> imgs;

        /**
         * The no-argument constructor creates an empty instance without a Parcel; the Parcel
         * constructor below is the one CREATOR calls.
         */
        public TitleContentPics() {
        }

        /**
         * Reads title, content and imgs in the same order writeToParcel writes them; changing the
         * order on one side alone shifts every later field. A null imgs list written by
         * writeTypedList comes back as null here.
         */
        protected TitleContentPics(Parcel in) {
            title = in.readString();
            content = in.readString();
            imgs = in.createTypedArrayList(ImgEntity.CREATOR);
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public List<ImgEntity> getImgs() {
            return imgs;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(content);
            // writeTypedList writes each image without its class name, which is why the
            // constructor must read the list back with ImgEntity.CREATOR.
            dest.writeTypedList(imgs);
        }

        /**
         * Android looks this field up by the exact name CREATOR when rebuilding the object from a
         * Parcel, so it must stay public static final under this name.
         */
        public static final Creator<TitleContentPics> CREATOR = new Creator<TitleContentPics>() {
            @Override
            public TitleContentPics createFromParcel(Parcel in) {
                return new TitleContentPics(in);
            }

            @Override
            public TitleContentPics[] newArray(int size) {
                // newArray lets Android allocate typed arrays when a Parcel holds several
                // TitleContentPics.
                return new TitleContentPics[size];
            }
        };
    }

    /**
     * 图片地址和原图宽高（用来按屏幕宽度算显示高度）
     */
    public static class ImgEntity implements Parcelable {
        private String img;
        private int width;
        /**
         * width and height are ints, so an image without them reads as 0 for both, and a
         * height-to-width ratio is undefined for it.
         */
        private int height;

        public ImgEntity() {
        }

        /**
         * Same ordering rule as in TitleContentPics: img, width and height must be read exactly as
         * writeToParcel writes them.
         */
        protected ImgEntity(Parcel in) {
            img = in.readString();
            width = in.readInt();
            height = in.readInt();
        }

        public String getImg() {
            return img;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(img);
            dest.writeInt(width);
            dest.writeInt(height);
        }

        public static final Creator<ImgEntity> CREATOR = new Creator<ImgEntity>() {
            @Override
            public ImgEntity createFromParcel(Parcel in) {
                return new ImgEntity(in);
            }

            @Override
            public ImgEntity[] newArray(int size) {
                return new ImgEntity[size];
            }
        };
    }

    /** 规格：名称、价格、原价、图片 */
    public static class NormsEntity {
        private String norm;
        private String price;
        private String priceOri;
        private String img;

        public String getNorm() {
            return norm;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceOri() {
            return priceOri;
        }

        public String getImg() {
            return img;
        }
    }

    /** 须知 */
    public static class NoticesEntity {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    public static class BannerEntity {
        private String img;

        public String getImg() {
            return img;
        }
    }

    /** 分享到微信的内容 */
    public static class ShareEntity {
        /**
         * Share fields live in this nested object here, unlike ActivityGiftBean, which keeps its
         * share fields at the top level.
         */
        private String content;
        private String title;
        private String icon;
        private String url;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }
    }
}
