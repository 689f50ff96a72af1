/*
 * Holds the semipermanent home response: a banner and two item lists that differ only in their
 * element type. PopArtificerEntity adds nothing to ArtificerEntity, so both lists carry the same
 * five String fields per item.
 */
package com.app.choumei.hairstyle.bean;

import java.util.List;

/**
 * 半永久首页（semipermanent/items）：头图、明星（pop）院长项目和院长项目。
 */
public class SemipermanentBean {

    private BannerEntity banner;
    /** 明星院长（itemLevel 1）的项目 */
    private List<PopArtificerEntity> popArtificer;
    /** 院长（itemLevel 2）的项目 */
    private List<ArtificerEntity> artificer;

    public BannerEntity getBanner() {
        return banner;
    }

    /**
     * List<PopArtificerEntity> is not a List<ArtificerEntity> in Java generics, so code that takes
     * the latter cannot receive this list directly, though each element can be treated as an
     * ArtificerEntity.
     */
    public List<PopArtificerEntity> getPopArtificer() {
        return popArtificer;
    }

    public List<ArtificerEntity> getArtificer() {
        return artificer;
    }

    public static class BannerEntity {
        private String img;

        public String getImg() {
            return img;
        }
    }

    /** 一个项目：名称、价格、原价、图标和项目 id */
    public static class ArtificerEntity {
        private String itemId;
        private String name;
        private String price;
        private String priceOri;
        private String icon;

        public String getItemId() {
            return itemId;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceOri() {
            return priceOri;
        }

        public String getIcon() {
            return icon;
        }
    }

    /** 明星院长的项目，字段与院长项目相同 */
    public static class PopArtificerEntity extends ArtificerEntity {
    }
}
