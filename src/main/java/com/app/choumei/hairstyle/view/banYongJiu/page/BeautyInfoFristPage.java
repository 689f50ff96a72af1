/*
 * Binds one BeautyItemInfoBean onto the first page of the item detail layout and reports its
 * scroll position to the enclosing PageLayout. The constructor looks up every view once and uses
 * whatPage to adjust the commitment rows. setData then fills the image carousel, the description,
 * the booking notices, the header image, and either a single price or one row per norm. The
 * carousel dots live in viewList, which is handed to each new RollViewPager. Clicks on the header,
 * address and info rows open other pages or the map, and the header click reads the bean, so
 * setData must run before it.
 */
package com.app.choumei.hairstyle.view.banYongJiu.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.bean.BeautyItemInfoBean;
import com.app.choumei.hairstyle.util.AndroidUtils;
import com.app.choumei.hairstyle.util.ImageLoderUtils;
import com.app.choumei.hairstyle.util.MapUtils;
import com.app.choumei.hairstyle.util.Util;
import com.app.choumei.hairstyle.widget.PageLayout;
import com.app.choumei.hairstyle.widget.PageScrollView;
import com.app.choumei.hairstyle.widget.RollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:美容信息-第一个页面
 */
public class BeautyInfoFristPage implements PageLayout.Page, View.OnClickListener {
    /**
     * Page variant: BEAUTY (1) or FAST_FASHION (2). setData gives the beauty content to any value
     * other than 2, while initView changes nothing for values other than 1 and 2.
     */
    private int whatPage;
    private static final int BEAUTY = 1;
    private static final int FAST_FASHION = 2;
    private Context context;
    private View rootView;
    private PageScrollView psv_page_frist;
    private LinearLayout layout_rolling_page;
    private LinearLayout layout_dots;
    private TextView tv_book_count;
    private TextView tv_item_name;
    private TextView tv_position;
    private TextView tv_desc;
    private TextView tv_cm_price;
    private TextView tv_price;
    private RelativeLayout layout_beauty_title;
    private ImageView iv_beauty;
    private TextView tv_equipmentSlogan;
    private LinearLayout layout_booking_msg;
    private RollViewPager rollViewPager;
    /**
     * Dot views shown under the carousel and shared with the current RollViewPager; initDot
     * refills it, and a single image leaves it empty.
     */
    private List<View> viewList = new ArrayList<>();

    /**
     * The last bean passed to setData, read again by onClick for the fast-fashion header.
     */
    private BeautyItemInfoBean beautyItemInfo;
    private RelativeLayout layout_addr;
    private RelativeLayout layout_know_beauty_msg;
    private RelativeLayout layout_price_nomal;
    private LinearLayout layout_price_xianti;
    private TextView tv_safeguard_right;//颜值保障和美容中心下的最后一项标题

    /**
     * Views are looked up at once, so viewFrist must already contain this page's layout.
     */
    public BeautyInfoFristPage(Context context, View viewFrist, int whatPage) {
        this.context = context;
        this.rootView = viewFrist;
        this.whatPage = whatPage;
        initView();
    }

    private void initView() {
        psv_page_frist = (PageScrollView) rootView
                .findViewById(R.id.psv_page_frist);
        layout_rolling_page = (LinearLayout) rootView
                .findViewById(R.id.layout_rolling_page);
        layout_dots = (LinearLayout) rootView.findViewById(R.id.layout_dots);
        tv_book_count = (TextView) rootView.findViewById(R.id.tv_book_count);
        tv_item_name = (TextView) rootView.findViewById(R.id.tv_item_name);
        tv_position = (TextView) rootView.findViewById(R.id.tv_position);
        tv_desc = (TextView) rootView.findViewById(R.id.tv_desc);
        tv_cm_price = (TextView) rootView.findViewById(R.id.tv_cm_price);
        tv_price = (TextView) rootView.findViewById(R.id.tv_price);
        layout_beauty_title = (RelativeLayout) rootView
                .findViewById(R.id.layout_beauty_title);
        iv_beauty = (ImageView) rootView.findViewById(R.id.iv_beauty);
        layout_beauty_title.setOnClickListener(this);
        iv_beauty.setOnClickListener(this);
        layout_booking_msg = (LinearLayout) rootView
                .findViewById(R.id.layout_booking_msg);

        layout_addr = (RelativeLayout) rootView.findViewById(R.id.layout_addr);
        layout_addr.setOnClickListener(this);

        layout_know_beauty_msg = (RelativeLayout) rootView
                .findViewById(R.id.layout_know_beauty_msg);
        layout_know_beauty_msg.setOnClickListener(this);

        tv_equipmentSlogan = (TextView) rootView
                .findViewById(R.id.tv_equipmentSlogan);

        layout_price_nomal = (RelativeLayout) rootView
                .findViewById(R.id.layout_price_nomal);
        layout_price_xianti = (LinearLayout) rootView
                .findViewById(R.id.layout_price_xianti);

        // These commitment rows stay local because only the variant set-up below touches them.
        TextView tv_title_three = (TextView) rootView
                .findViewById(R.id.tv_title_three);
        TextView tv_msg_three = (TextView) rootView
                .findViewById(R.id.tv_msg_three);

        TextView tv_title_four = (TextView) rootView
                .findViewById(R.id.tv_title_four);
        TextView tv_msg_four = (TextView) rootView
                .findViewById(R.id.tv_msg_four);
        RelativeLayout layout_five = (RelativeLayout) rootView
                .findViewById(R.id.layout_five);
        tv_safeguard_right = (TextView) rootView
                .findViewById(R.id.tv_safeguard_right);

        // Beauty shows the extra last safeguard title. Fast fashion hides the fifth row and swaps
        // the third and fourth rows to the six and seven commitment strings.
        if (whatPage == BEAUTY) {
            tv_safeguard_right.setVisibility(View.VISIBLE);
        } else if (whatPage == FAST_FASHION) {
            layout_five.setVisibility(View.GONE);
            tv_title_three.setText(context
                    .getString(R.string.commitment_title_six));
            tv_msg_three.setText(context
                    .getString(R.string.commitment_msg_six));
            tv_title_four.setText(context
                    .getString(R.string.commitment_title_seven));
            tv_msg_four.setText(context
                    .getString(R.string.commitment_msg_seven));
        }
    }

    public void scrollToTop() {
        if (psv_page_frist != null)
            psv_page_frist.scrollTo(0, 0);
    }

    /**
     * Rebuilds every dynamic part on each call, so it can run again for a new bean; rows and dots
     * created earlier are removed before new ones are added.
     */
    public void setData(BeautyItemInfoBean beautyItemInfo) {
        this.beautyItemInfo = beautyItemInfo;
        // 初始化轮播图
        createRollViewPage(beautyItemInfo.getImgs());
        setBeautyDescribeData(beautyItemInfo.getName(),
                beautyItemInfo.getPosition(), beautyItemInfo.getDesc(),
                beautyItemInfo.getBookingNum());
        setBookingMesg(beautyItemInfo.getNotices());
        // Fast fashion takes its slogan and cover image from the bean; any other variant shows the
        // fixed beauty title and the banner image.
        if (whatPage == FAST_FASHION) {
            tv_equipmentSlogan.setText(beautyItemInfo.getEquipmentSlogan());
            setFastFashion(beautyItemInfo.getEquipmentCover());
        } else {
            tv_equipmentSlogan.setText(context
                    .getString(R.string.beauty_title));
            setBeauty(beautyItemInfo.getBanner());
        }
        // With null or empty norms the single price row is shown. With three norms, for example,
        // that row is hidden and three 70 dp rows are added to layout_price_xianti. Clearing first
        // keeps repeated setData calls from stacking old rows.
        List<BeautyItemInfoBean.NormsEntity> normsEntities = beautyItemInfo.getNorms();
        if (normsEntities == null || normsEntities.isEmpty()) {
            layout_price_nomal.setVisibility(View.VISIBLE);
            layout_price_xianti.removeAllViews();
            layout_price_xianti.setVisibility(View.GONE);
            setPriceData(beautyItemInfo.getPrice(), beautyItemInfo.getPriceOri());
        } else {
            layout_price_nomal.setVisibility(View.GONE);
            layout_price_xianti.setVisibility(View.VISIBLE);
            layout_price_xianti.removeAllViews();
            createXTPriceView(normsEntities);
        }
    }

    /**
     * Adds one inflated row per norm, in list order.
     */
    private void createXTPriceView(List<BeautyItemInfoBean.NormsEntity> normsEntities) {
        if (normsEntities != null && !normsEntities.isEmpty()) {
            for (int i = 0; i < normsEntities.size(); i++) {
                BeautyItemInfoBean.NormsEntity entity = normsEntities.get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.item_xianti_price, null);
                // Width -1 is MATCH_PARENT. Height is 70 times the density from Util.getDensity
                // plus 0.5, so the int cast rounds: density 3.0 gives 210.5, stored as 210. The
                // cast needs the context to be an Activity.
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                        -1, (int) (Util.getDensity((Activity) context) * 70 + 0.5f));
                view.setLayoutParams(params2);
                createXTPrcViewData(view, entity);
                layout_price_xianti.addView(view);
            }
        }
    }

    /**
     * Fills one norm row: the name, the choumei price and the original price go through formatted
     * string resources, and the image comes from the norm's URL.
     */
    private void createXTPrcViewData(View view, BeautyItemInfoBean.NormsEntity normsEntities) {
        ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);

        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_cm_price = (TextView) view.findViewById(R.id.tv_cm_price);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_name.setText(normsEntities.getNorm());
        tv_cm_price.setText(context.getString(R.string.choumei_price, normsEntities.getPrice()));
        tv_price.setText(context.getString(R.string.price_msg, normsEntities.getPriceOri()));
        // The URL is stored as the view's tag and read back to load the image.
        iv_img.setTag(normsEntities.getImg());
        ImageLoderUtils.displayOptImage((String) iv_img.getTag(), iv_img, null);
    }

    /**
     * Both strings are inserted into the format resources as given; nothing here parses them as
     * numbers.
     */
    private void setPriceData(String price, String priceOri) {
        tv_cm_price.setText(context.getString(R.string.choumei_price, price));
        tv_price.setText(context.getString(R.string.price_msg, priceOri));
    }

    /**
     * An empty or null cover leaves whatever image iv_beauty already shows.
     */
    private void setFastFashion(String equipmentCover) {
        if (!TextUtils.isEmpty(equipmentCover)) {
            ImageLoderUtils.displayOptImage(equipmentCover, iv_beauty, null);
        }
    }

    /**
     * Clears the old notices first, then adds one full-width (-1), wrap-height (-2) row per
     * notice, in list order.
     */
    private void setBookingMesg(List<BeautyItemInfoBean.NoticesEntity> notices) {
        layout_booking_msg.removeAllViews();
        for (BeautyItemInfoBean.NoticesEntity entity : notices) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_item_booking, null);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-1, -2);
            view.setLayoutParams(params2);
            createBookingItemView(view, entity);
            layout_booking_msg.addView(view);
        }
    }

    private void createBookingItemView(View view, BeautyItemInfoBean.NoticesEntity entity) {
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_title.setText(entity.getTitle());
        tv_content.setText(entity.getContent());
    }

    /**
     * Loads the banner only when both the banner and its image URL are present; otherwise
     * iv_beauty is left unchanged.
     */
    private void setBeauty(BeautyItemInfoBean.BannerEntity banner) {
        if (banner != null) {
            String imgUrl = banner.getImg();
            if (!TextUtils.isEmpty(imgUrl)) {
                ImageLoderUtils.displayOptImage(imgUrl, iv_beauty, null);
            }
        }
    }

    private void setBeautyDescribeData(String name, String position,
                                       String desc, String bookingNum) {
        tv_item_name.setText(name);
        tv_desc.setText(desc);
        tv_book_count.setText(context.getString(R.string.book_count,
                bookingNum));
        // Fast fashion hides the position with INVISIBLE, so it still takes up its space in the
        // layout.
        if (whatPage == FAST_FASHION) {
            tv_position.setVisibility(View.INVISIBLE);
        } else {
            tv_position.setVisibility(View.VISIBLE);
            tv_position.setText(position);
        }
    }

    /**
     * 初始化轮播图
     */
    private void createRollViewPage(List<String> imgs) {
        // An empty list leaves the previous carousel and dots in place.
        if (!imgs.isEmpty()) {
            if (imgs.size() == 1) { // 当圆点只有一个时候不显示
                layout_dots.removeAllViews();
                viewList.clear();
            } else {
                initDot(imgs.size());
            }
            // The old pager's handler is cleared before the pager is dropped. A fresh pager is
            // then built from the current viewList and the image URLs.
            if (rollViewPager != null) {
                rollViewPager.clearHanlder();
                rollViewPager = null;
            }
            rollViewPager = new RollViewPager(context, viewList);

            rollViewPager.initImgUrlList(imgs);
            rollViewPager.startRoll();
            rollViewPager.setPageClick(new RollViewPager.onPageClick() {
                @Override
                public void onClick(int i) {
                }
            });
            // Afterwards the container holds only the new pager.
            layout_rolling_page.removeAllViews();
            layout_rolling_page.addView(rollViewPager);
        }
    }

    /**
     * Builds size dots, each 6 by 6 with a margin of 2 on each side, all passed through
     * AndroidUtils.dipTopx. The first dot starts with the focus drawable and the rest with the
     * normal one, and the same views are added to viewList.
     */
    private void initDot(int size) {
        layout_dots.removeAllViews();
        viewList.clear();
        for (int i = 0; i < size; i++) {
            View view = new View(context);
            if (i == 0) {
                view.setBackgroundResource(R.drawable.banner_dian_focus);
            } else {
                view.setBackgroundResource(R.drawable.banner_dian_normal);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    AndroidUtils.dipTopx(6, context),
                    AndroidUtils.dipTopx(6, context));
            layoutParams.setMargins(AndroidUtils.dipTopx(2, context), 0,
                    AndroidUtils.dipTopx(2, context), 0);
            view.setLayoutParams(layoutParams);
            layout_dots.addView(view);
            viewList.add(view);
        }
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * True only when the scroll view's Y offset is exactly 0.
     */
    @Override
    public boolean isAtTop() {
        int scrollY = psv_page_frist.getScrollY();
        // 判断滚动到顶部
        if (scrollY == 0) {
            return true;
        }
        return false;
    }

    /**
     * True when the visible bottom reaches the end of the content: a child height of 2000, a view
     * height of 800 and a scrollY of 1200 give 2000 >= 2000. It reads the scroll view's child at
     * index 0.
     */
    @Override
    public boolean isAtBottom() {
        int scrollY = psv_page_frist.getScrollY();
        int height = psv_page_frist.getHeight();
        int scrollViewMeasuredHeight = psv_page_frist.getChildAt(0)
                .getMeasuredHeight();
        if ((scrollY + height) >= scrollViewMeasuredHeight) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the map with fixed coordinates, name and address from string resources; the
            // context must be an Activity.
            case R.id.layout_addr:
                MapUtils.go2MapWithLabel(context.getString(R.string.beauty_latitude), context.getString(R.string.beauty_longitude), context.getString(R.string.cm_beauty_name),
                        context.getString(R.string.cm_beauty_addr), (Activity) context);
                break;
            case R.id.layout_beauty_title:
            case R.id.iv_beauty:
                // Fast fashion passes the slogan as title, a flag, the equipment list and four
                // share fields to the beautyCenter page; getShare() is dereferenced four times, so
                // it must be non-null.
                if (whatPage == FAST_FASHION) {// 快时尚
                    Intent intent = new Intent();
                    intent.putExtra("title", beautyItemInfo.getEquipmentSlogan());
                    intent.putExtra("isFromFastFashion", true);
                    intent.putParcelableArrayListExtra("equipments", (ArrayList) beautyItemInfo.getEquipments());

                    intent.putExtra("shareContent", beautyItemInfo.getShare().getContent());
                    intent.putExtra("shareTitle", beautyItemInfo.getShare().getTitle());
                    intent.putExtra("shareIcon", beautyItemInfo.getShare().getIcon());
                    intent.putExtra("shareUrl", beautyItemInfo.getShare().getUrl());
                    PageManage.toPageKeepOldPageState(
                            PageDataKey.beautyCenter, intent);
                } else {// 美容
                    // Beauty opens the makeupExpert page with an empty intent.
                    Intent intent = new Intent();
                    PageManage.toPageKeepOldPageState(PageDataKey.makeupExpert,
                            intent);
                }
                break;
            // Opens beautyCenter with no extras, unlike the fast-fashion header click.
            case R.id.layout_know_beauty_msg:
                PageManage.toPageKeepOldPageState(PageDataKey.beautyCenter);
                break;

            default:
                break;
        }
    }
}
