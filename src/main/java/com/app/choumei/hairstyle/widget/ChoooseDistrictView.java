/*
 * Compound LinearLayout that inflates a two-list district layout into itself and keeps references
 * to its container and both ListViews. On construction it asks LocalBusiness for zone data. All
 * three constructors funnel into the three-argument one, so the views exist before that request
 * starts.
 */
package com.app.choumei.hairstyle.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.IBusinessHandle;

public class ChoooseDistrictView extends LinearLayout{




    private OnClickItemListener onClickListener;
    private LinearLayout ll_zone_distict;
    private ListView lv_shop_zone;
    private ListView lv_shop_districe;
    public ChoooseDistrictView(Context context) {
        this(context,null);
    }

    public ChoooseDistrictView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ChoooseDistrictView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        initView(context);
        initData(context);

    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated children directly to this view, so the
        // lookups below search inside it.
        View view = View.inflate(context, R.layout.view_doublelist_district,this);
        ll_zone_distict = (LinearLayout) view.findViewById(R.id.ll_zone_distict);
        lv_shop_zone = (ListView) view.findViewById(R.id.lv_shop_zone);
        lv_shop_districe = (ListView) view.findViewById(R.id.lv_shop_district);
    }

    private void initData(Context context) {
        // The context is cast to both IBusinessHandle and Activity, so this view can only be built
        // from an Activity implementing IBusinessHandle; any other context throws
        // ClassCastException in the constructor. The reply is delivered to that Activity.
        LocalBusiness.getInstance().GetRequestZone(false, (IBusinessHandle)context,(Activity)context,1);
    }

    public void setOnClickItemListenr(OnClickItemListener onClickItemListenr) {
        onClickListener=onClickItemListenr;
    }

    interface OnClickItemListener{

        void getClickItem();
    }
}
