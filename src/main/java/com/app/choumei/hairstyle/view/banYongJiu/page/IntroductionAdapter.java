/*
 * Builds one ListView from three data sets laid out in sequence: introduction rows first, then a
 * single profile row, then center-info rows. Introduction and center rows share the
 * title/content/pictures layout (TYPE_ONE) and the same image sizing rules as ContentAdapter. The
 * profile row (TYPE_TWO) lists label/value pairs from profile. When its map area is tapped, it
 * opens a map at a location taken from string resources. getCount, getItem and getItemViewType
 * each compute the same index split, so a change to one must be mirrored in the others.
 */
package com.app.choumei.hairstyle.view.banYongJiu.page;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.choumei.hairstyle.MyApplication;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.bean.BeautyItemInfoBean;
import com.app.choumei.hairstyle.util.ImageLoderUtils;
import com.app.choumei.hairstyle.util.MapUtils;
import com.app.choumei.hairstyle.util.Util;

import java.util.List;

public class IntroductionAdapter extends BaseAdapter {
    private Context context;

    public IntroductionAdapter(Context context) {
        this.context = context;
    }

    private List<BeautyItemInfoBean.TitleContentPics> introductions;

    private List<List<String>> profile;//自定义, 添加在流程内容之后PROFILE字段中的数据

    private List<BeautyItemInfoBean.TitleContentPics> centerInfo;//中心信息字段数据

    /**
     * All three lists are stored as given. profile is iterated whenever the profile row binds, so
     * it must be non-null whenever introductions or centerInfo is.
     */
    public void setData(List<BeautyItemInfoBean.TitleContentPics> introductions, List<List<String>> profile, List<BeautyItemInfoBean.TitleContentPics> centerInfo) {
        this.introductions = introductions;
        this.profile = profile;
        this.centerInfo = centerInfo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With n introductions and m center entries the count is n + m + 1, the extra row being
        // the profile block. If both lists are null there are no rows at all, but one non-null
        // empty list still yields the profile row alone.
        int count = 0;
        if (introductions != null || centerInfo != null) {
            if (introductions != null && !introductions.isEmpty()) {
                count += introductions.size();
            }
            if (centerInfo != null && !centerInfo.isEmpty()) {
                count += centerInfo.size();
            }
            count += 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        Object o = null;
        // introductionsEndIndex is the profile row's position. Example with n = 2 and m = 3:
        // positions 0-1 are introductions, position 2 is the profile row and returns null here,
        // and positions 3-5 map to centerInfo indices 0-2 via position - (2 + 1).
        int introductionsEndIndex = introductions != null ? introductions.size() : 0;
        if (introductions != null && !introductions.isEmpty() && position < introductions.size()) {
            o = introductions.get(position);
        } else if (position != introductionsEndIndex) {
            if (centerInfo != null && !centerInfo.isEmpty() && position <= centerInfo.size() + introductionsEndIndex) {
                o = centerInfo.get(position - (introductionsEndIndex + 1));
            }
        }
        return o;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * These values must stay 0 and 1. The recycled-view switch below matches on the raw literals,
     * and ListView requires each type to be below getViewTypeCount.
     */
    private static final int TYPE_ONE = 0;
    private static final int TYPE_TWO = 1;
    private static final int TYPE_COUNT = 2;

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        int introductionsEndIndex = introductions != null ? introductions.size() : 0;
        if (introductions != null && !introductions.isEmpty() && position < introductions.size()) {
            return TYPE_ONE;
        } else if (position == introductionsEndIndex) {
            return TYPE_TWO;
        } else if (centerInfo != null && !centerInfo.isEmpty() && position <= centerInfo.size() + introductionsEndIndex) {
            return TYPE_ONE;
        }
        // Positions outside every range fall back to BaseAdapter's default of 0, the same as
        // TYPE_ONE; getItem returns null for them.
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodlerOne hodlerOne = null;
        ViewHodlerTwo hodlerTwo = null;

        // The type is read before inflating because ListView only passes back a convertView from
        // the same type's recycle pool, which keeps the tag casts below consistent.
        int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
                case TYPE_ONE:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_title_content_pic, null);
                    hodlerOne = new ViewHodlerOne();
                    hodlerOne.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                    hodlerOne.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                    hodlerOne.layout_pic = (LinearLayout) convertView.findViewById(R.id.layout_pic);
                    convertView.setTag(hodlerOne);
                    break;
                case TYPE_TWO:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_introduction_profile, null);
                    hodlerTwo = new ViewHodlerTwo();
                    hodlerTwo.layout_profiles = (LinearLayout) convertView.findViewById(R.id.layout_profiles);
                    hodlerTwo.ll_powder_center_map = (LinearLayout) convertView.findViewById(R.id.ll_powder_center_map);
                    convertView.setTag(hodlerTwo);
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    hodlerOne = (ViewHodlerOne) convertView.getTag();

                    break;
                case 1:
                    hodlerTwo = (ViewHodlerTwo) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case TYPE_ONE:
                Object obj = getItem(position);
                // Row fields are written only when an item exists for this position.
                if (obj != null) {
                    BeautyItemInfoBean.TitleContentPics data = (BeautyItemInfoBean.TitleContentPics) obj;
                    setTextView(hodlerOne.tv_title, data.getTitle());

                    setTextView(hodlerOne.tv_content, data.getContent());

                    setPics(hodlerOne.layout_pic, data.getImgs());
                }
                break;
            case TYPE_TWO:
                // The listener is reattached on every bind and reads coordinates, name and address
                // from string resources, not from the bound data.
                hodlerTwo.ll_powder_center_map.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MapUtils.go2MapWithLabel(context.getString(R.string.beauty_latitude),
                                context.getString(R.string.beauty_longitude),
                                context.getString(R.string.cm_beauty_name),
                                context.getString(R.string.cm_beauty_addr),
                                (Activity) context);
                    }
                });
                setTypeTwoData(hodlerTwo.layout_profiles);
                break;
        }
        return convertView;
    }

    /**
     * Clearing first drops pictures left over from a recycled row; an empty or null list hides the
     * column entirely.
     */
    private void setPics(LinearLayout layout_pic, List<BeautyItemInfoBean.ImgEntity> imgs) {
        if (imgs != null && !imgs.isEmpty()) {
            layout_pic.removeAllViews();
            layout_pic.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout_pic.setLayoutParams(params);
            for (BeautyItemInfoBean.ImgEntity img : imgs) {
                layout_pic.addView(createImageView(img));
            }
        } else {
            layout_pic.removeAllViews();
            layout_pic.setVisibility(View.GONE);
        }
    }

    private View createImageView(BeautyItemInfoBean.ImgEntity img) {
        int imgWidth = img.getWidth();
        int imgHeight = img.getHeight();
        ImageView iv = new ImageView(context);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(getImageViewWidth(imgWidth), getImgViewHeight(imgWidth, imgHeight));
        // 15dp margins in pixels, rounded to nearest.
        param.rightMargin = (int) (Util.getDensity((Activity) context) * 15 + 0.5f);
        param.topMargin = (int) (Util.getDensity((Activity) context) * 15 + 0.5f);
        param.leftMargin = (int) (Util.getDensity((Activity) context) * 15 + 0.5f);
        iv.setLayoutParams(param);
        iv.setScaleType(ImageView.ScaleType.FIT_START);
        iv.setTag(img.getImg());
        ImageLoderUtils.displayOptImage((String) iv.getTag(), iv, context.getResources().getDrawable(R.drawable.faxingdangan_morentu));
        return iv;
    }

    /**
     * Clamps to the screen width minus 30dp; narrower images keep their own width.
     */
    private int getImageViewWidth(int imgWidth) {
        //减去像素
        int scrWidth = MyApplication.width - (int) (Util.getDensity((Activity) context) * 30 + 0.5f);
        return imgWidth > scrWidth ? scrWidth : imgWidth;
    }

    /**
     * Scales the height by the same ratio as the clamped width, using integer division: a
     * 2000x1000 image on a 990px usable width gets 1000*990/2000 = 495.
     */
    private int getImgViewHeight(int imgWidth, int imgHeight) {
        //减去像素
        int scrWidth = MyApplication.width - (int) (Util.getDensity((Activity) context) * 30 + 0.5f);
        if (imgWidth > scrWidth) {
            int imgViewHeight = imgHeight * scrWidth / imgWidth;
            return imgViewHeight;
        }
        return imgHeight;
    }

    private void setTextView(TextView tv_title, String title) {
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
    }

    /**
     * 填充自定义数据
     *
     * @param layout_profiles
     */
    private void setTypeTwoData(LinearLayout layout_profiles) {
        // Cleared first because the single profile row can be rebound many times and would
        // otherwise pile up duplicate entries. One child is added per profile element, in list
        // order.
        layout_profiles.removeAllViews();
        for (List<String> entity : profile) {
            layout_profiles.addView(createProfileItem(entity));
        }
    }

    private View createProfileItem(List<String> entity) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_profile, null);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.leftMargin = (int) (Util.getDensity((Activity) context) * 15 + 0.5f);
        param.rightMargin = (int) (Util.getDensity((Activity) context) * 15 + 0.5f);
        view.setLayoutParams(param);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        // Only two-element lists are shown, as title then content; any other shape leaves the
        // inflated item's default text.
        if (entity != null && entity.size() == 2) {
            tv_title.setText(entity.get(0));
            tv_content.setText(entity.get(1));
        }
        return view;
    }

    /**
     * Holder for TYPE_ONE rows, stored as the row view's tag.
     */
    public static class ViewHodlerOne {
        TextView tv_title;//标题
        TextView tv_content;//内容
        LinearLayout layout_pic;
    }

    public static class ViewHodlerTwo {
        LinearLayout layout_profiles;//自定义数据
        LinearLayout ll_powder_center_map;//粉吧地图
    }

}
