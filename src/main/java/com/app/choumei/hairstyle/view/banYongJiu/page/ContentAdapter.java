/*
 * Feeds a ListView with rows of title, body text and a vertical stack of images, one row per
 * TitleContentPics entry given to setData. getView recycles rows through a ViewHodler kept as the
 * view's tag. setTextView then hides empty texts, and setPics rebuilds the image column from
 * scratch. Each image is sized by getImageViewWidth and getImgViewHeight so it fits the screen
 * width minus a 15dp margin on each side, keeping its aspect ratio when it must shrink. The
 * context must be an Activity, because the density lookups cast it.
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
import com.app.choumei.hairstyle.util.Util;

import java.util.List;

public class ContentAdapter extends BaseAdapter {
    private Context context;

    public ContentAdapter(Context context) {
        this.context = context;
    }


    /**
     * Null until setData is called; getCount treats null and empty alike and reports zero rows.
     */
    private List<BeautyItemInfoBean.TitleContentPics> data;

    /**
     * Keeps the caller's list itself and asks the ListView to redraw, so later edits to that list
     * appear only after another notify.
     */
    public void setData(List<BeautyItemInfoBean.TitleContentPics> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data != null && !data.isEmpty() ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data != null && !data.isEmpty() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        // A null convertView means the ListView has no recycled row to offer; the holder is built
        // once and stored in the tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_title_content_pic, null);
            hodler = new ViewHodler();
            hodler.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            hodler.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            hodler.layout_pic = (LinearLayout) convertView.findViewById(R.id.layout_pic);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }

        BeautyItemInfoBean.TitleContentPics entity = data.get(position);

        setTextView(hodler.tv_title, entity.getTitle());

        setTextView(hodler.tv_content, entity.getContent());

        setPics(hodler.layout_pic, entity.getImgs());
        return convertView;
    }

    private void setPics(LinearLayout layout_pic, List<BeautyItemInfoBean.ImgEntity> imgs) {
        if (imgs != null && !imgs.isEmpty()) {
            // Old images are removed first because a recycled row still holds the previous entry's
            // pictures.
            layout_pic.removeAllViews();
            layout_pic.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout_pic.setLayoutParams(params);
            for (BeautyItemInfoBean.ImgEntity img : imgs) {
                layout_pic.addView(createImageView(img));
            }
        } else {
            // Clearing as well as hiding stops a recycled row from carrying stale images if it
            // becomes visible again.
            layout_pic.removeAllViews();
            layout_pic.setVisibility(View.GONE);
        }
    }

    private View createImageView(BeautyItemInfoBean.ImgEntity img) {
        int imgWidth = img.getWidth();
        int imgHeight = img.getHeight();
        ImageView iv = new ImageView(context);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(getImageViewWidth(imgWidth), getImgViewHeight(imgWidth, imgHeight));
        // 15dp converted to pixels and rounded to nearest: at density 3.0 this is (int)(45 + 0.5)
        // = 45.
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
     * Images wider than the screen minus 30dp (15dp per side) are clamped to that width; narrower
     * ones keep their own pixel width.
     */
    private int getImageViewWidth(int imgWidth) {
        //减去像素
        int scrWidth = MyApplication.width - (int) (Util.getDensity((Activity) context) * 30 + 0.5f);
        return imgWidth > scrWidth ? scrWidth : imgWidth;
    }

    /**
     * The height follows the width clamp with integer scaling: on a 1080px screen at density 3,
     * scrWidth is 1080 - 90 = 990, so a 1200x800 image gets 800*990/1200 = 660, while images up to
     * 990 wide keep their height.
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

    /**
     * Hides the view for null or empty text, so an entry missing a title or body leaves no blank
     * gap.
     */
    private void setTextView(TextView tv_title, String title) {
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
    }


    public static class ViewHodler {
        TextView tv_title;//标题
        TextView tv_content;//内容
        LinearLayout layout_pic;
    }

}
