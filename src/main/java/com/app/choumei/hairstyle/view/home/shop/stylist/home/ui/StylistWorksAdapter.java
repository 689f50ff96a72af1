/*
 * Fills a list of a stylist's works, one row per work, with its description, time and a block of
 * thumbnails built in code. getView reuses row views through a ViewHolder tag and clears the image
 * container. It then either sizes a single thumbnail from the image's aspect ratio or lays several
 * out in rows of three using RelativeLayout rules. Each thumbnail carries an int pair of row and
 * image index, and the adapter, as the click listener, uses that pair to open the large-image page
 * at the tapped picture.
 */
package com.app.choumei.hairstyle.view.home.shop.stylist.home.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.bean.ImageBean;
import com.app.choumei.hairstyle.bean.WorkListBean;
import com.app.choumei.hairstyle.util.AndroidUtils;
import com.app.choumei.hairstyle.util.ImageLoderUtils;

import java.util.ArrayList;
import java.util.List;

public class StylistWorksAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Source of view ids for grid thumbnails. It only grows, across all getView calls, so the ids
     * within one row are consecutive and the RIGHT_OF and BELOW rules can find neighbours by
     * subtracting 1 or 3.
     */
    private int ImageId = 10000;
    private Context mContext;
    /**
     * The caller's list, kept by reference. getCount, getView and onClick all read it live, so it
     * must still hold a row's position when a thumbnail in that row is clicked.
     */
    private List<WorkListBean.WorksModel> works;

    @SuppressLint("UseSparseArrays")
    public StylistWorksAdapter(Context context, List<WorkListBean.WorksModel> works) {
        super();
        this.mContext = context;
        this.works = works;
    }

    @Override
    public int getCount() {
        return this.works.size();
    }

    @Override
    public Object getItem(int position) {
        return this.works.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id; no per-work id is used.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so one is inflated and its child
        // views are cached in a ViewHolder tag so that later calls skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_stylist_works, null);
            holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.rl_imgs_container = (RelativeLayout) convertView.findViewById(R.id.rl_imgs_container);
            holder.blank = convertView.findViewById(R.id.blank);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        WorkListBean.WorksModel model = works.get(position);
        holder.tv_desc.setText(model.desc);
        holder.tv_time.setText(model.time);
        // A recycled row still holds the previous work's thumbnails, so the container is emptied
        // before new ones are added.
        holder.rl_imgs_container.removeAllViews();
        List<WorkListBean.WorksModel.Images> imgs = model.images;
        // Only exactly one image gets a size from its own aspect ratio. Zero or several images go
        // to the grid branch, where an empty list adds nothing.
        if (imgs.size() == 1) {
            int width;
            int height;
            // landscape images are fixed in width, portrait ones in height
            if ((double) imgs.get(0).image.width / imgs.get(0).image.height > 1) {
                width = AndroidUtils.dipTopx(140.0F, mContext);
                // Integer arithmetic: for an 800x600 image, if 140dp were 280 px, the height is
                // 280*600/800 = 210.
                height = width * imgs.get(0).image.height / imgs.get(0).image.width;
            } else {
                // A square image has a ratio of exactly 1, which is not above 1, so it takes this
                // branch and ends up 140dp on both sides.
                height = AndroidUtils.dipTopx(140.0F, mContext);
                width = height * imgs.get(0).image.width / imgs.get(0).image.height;
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            ImageView iv = new ImageView(mContext);
            // The pair {row position, image index} is read back by onClick; for the single image
            // the index is always 0.
            iv.setTag(new int[]{
                    position, 0
            });
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setOnClickListener(StylistWorksAdapter.this);
            iv.setLayoutParams(layoutParams);
            ImageLoderUtils.displayOptImage(imgs.get(0).thumb.url, iv, mContext.getResources().getDrawable(R.drawable.zaoxingshiliebiao));
            holder.rl_imgs_container.addView(iv);
        } else {
            // lay the images out in a grid of three per row
            for (int i = 0; i < imgs.size(); i++) {
                // Pre-increment gives each thumbnail a fresh id. For example, with ImageId at
                // 10000, a three-image row gets 10001, 10002 and 10003, and image 1 is placed
                // right of 10001.
                int id = ++ImageId;
                int width = AndroidUtils.dipTopx(90.0F, mContext);
                int margin = AndroidUtils.dipTopx(10.0F, mContext);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
                ImageView iv = new ImageView(mContext);
                iv.setTag(new int[]{
                        position, i
                });
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setId(id);
                iv.setOnClickListener(StylistWorksAdapter.this);
                // Indexes 1 and 2 complete the first row, each placed one margin to the right of
                // the image before it.
                if (i > 0 && i < 3) {
                    layoutParams.addRule(RelativeLayout.RIGHT_OF, id - 1);
                    layoutParams.addRule(layoutParams.topMargin);
                    layoutParams.addRule(layoutParams.leftMargin);
                    layoutParams.leftMargin = margin;
                    layoutParams.topMargin = 0;
                } else if (i == 3 || i == 6) {
                    // Indexes 3 and 6 start a new row at the left edge, one margin below the image
                    // three places earlier, that is index 0 or 3.
                    layoutParams.addRule(RelativeLayout.BELOW, id - 3);
                    layoutParams.addRule(layoutParams.topMargin);
                    layoutParams.addRule(layoutParams.leftMargin);
                    layoutParams.leftMargin = 0;
                    layoutParams.topMargin = margin;
                } else {
                    // Indexes 4, 5, 7 and 8 sit right of their left neighbour and below the image
                    // above them; for example, index 4 is right of index 3 and below index 1.
                    if (i > 3 && i < 6 || i > 6 && i < 9) {
                        layoutParams.addRule(RelativeLayout.RIGHT_OF, id - 1);
                        layoutParams.addRule(RelativeLayout.BELOW, id - 3);
                        layoutParams.addRule(layoutParams.topMargin);
                        layoutParams.addRule(layoutParams.leftMargin);
                        layoutParams.leftMargin = margin;
                        layoutParams.topMargin = margin;
                    } else {
                        // Index 0 lands here and, having no position rule, sits at the container's
                        // top-left.
                        layoutParams.addRule(layoutParams.topMargin);
                        layoutParams.addRule(layoutParams.leftMargin);
                        layoutParams.leftMargin = 0;
                        layoutParams.topMargin = 0;
                    }
                }
                iv.setLayoutParams(layoutParams);
                ImageLoderUtils.displayOptImage(imgs.get(i).thumb.url, iv, mContext.getResources().getDrawable(R.drawable.zaoxingshiliebiao));
                holder.rl_imgs_container.addView(iv);
            }
        }
        // Only the last row shows the blank view. Other rows must be set back to GONE because rows
        // are recycled.
        if (position == works.size() - 1) {
            holder.blank.setVisibility(View.VISIBLE);
        } else {
            holder.blank.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tag is the int pair set in getView: [0] is the row position and [1] is the tapped
        // image index.
        int[] tag = (int[]) v.getTag();
        ArrayList<ImageBean> beans = new ArrayList<>();
        // Every image of the work goes to the viewer, not just the tapped one, each as a full-size
        // url plus its thumbnail url.
        for (int i = 0; i < works.get(tag[0]).images.size(); i++) {
            ImageBean bean = new ImageBean();
            bean.setImg(works.get(tag[0]).images.get(i).image.url);
            bean.setThumbimg(works.get(tag[0]).images.get(i).thumb.url);
            beans.add(bean);
        }
        Intent mIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("userImg", beans);
        // The viewer opens at the tapped image; for example, the third thumbnail of a row sends
        // imgIndex 2.
        bundle.putInt("imgIndex", tag[1]);
        mIntent.putExtras(bundle);
        // Navigates to the page keyed bigImage, with the bundle as the intent's extras.
        PageManage.toPageKeepOldPageState(PageDataKey.bigImage, mIntent);
    }

    /**
     * Child views found once per inflated row and stored as that row's tag.
     */
    static class ViewHolder {
        public TextView tv_desc;
        public TextView tv_time;
        public RelativeLayout rl_imgs_container;
        public View blank;
    }
}
