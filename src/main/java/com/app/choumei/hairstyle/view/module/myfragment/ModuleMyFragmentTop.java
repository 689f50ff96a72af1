/*
 * Shows the header of the personal page. refreshUI chooses the logged-in or logged-out header by
 * isLogin and, when data is present, fills in the nickname, balance and head image and draws level
 * icons through setStart. initView inflates the layout, binds the fields and sets this object as
 * the listener, so it must run before refreshUI, setStart or changUnLoginLayout. Taps open other
 * pages through PageManage, and those that check isLogin go to the login page while it is false.
 */
package com.app.choumei.hairstyle.view.module.myfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.bean.MyChoumeiNewBean;
import com.app.choumei.hairstyle.util.ImageLoderUtils;
import com.app.choumei.hairstyle.util.T;
import com.app.choumei.hairstyle.util.UIUtils;
import com.app.choumei.hairstyle.view.module.BaseModule;
import com.app.choumei.hairstyle.widget.CircleImageView;

public class ModuleMyFragmentTop extends BaseModule<MyChoumeiNewBean.ResponseEntity>
        implements View.OnClickListener {
    @Bind(R.id.civ_head_img)
    CircleImageView civHeadImg;
    @Bind(R.id.rl_head_icon)
    RelativeLayout rlHeadIcon;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_balance_my)
    TextView tvBalanceMy;
    @Bind(R.id.ll_start)
    LinearLayout llStart;
    @Bind(R.id.layout_login_head)
    RelativeLayout layoutLoginHead;
    @Bind(R.id.rl_unlogin_head_icon)
    RelativeLayout rlUnloginHeadIcon;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.layout_unlogin_head)
    RelativeLayout layoutUnloginHead;
    @Bind(R.id.ll_choumei_ticket)
    LinearLayout llChoumeiTicket;
    @Bind(R.id.ll_my_subscribe)
    LinearLayout llMySubscribe;
    /**
     * Set by the constructor and read by refreshUI and onClick. It is public, so a caller may
     * change it before the next refresh.
     */
    public boolean isLogin;

    /**
     * 根据是否登录来 判断 有没有头像去显示不同的视图
     *
     * @param isLogin
     */
    public ModuleMyFragmentTop(boolean isLogin) {
        this.isLogin = isLogin;
    }

    @Override
    protected View initView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.module_my_fragment_top, null);
        ButterKnife.bind(this, view);
        initEvent();
        return view;
    }

    @Override
    protected void refreshUI(MyChoumeiNewBean.ResponseEntity data) {
        T.i("isLogin = " + isLogin);
        // Exactly one header is visible afterwards, and the other is GONE so it takes no space.
        if (isLogin) {
            layoutLoginHead.setVisibility(View.VISIBLE);
            layoutUnloginHead.setVisibility(View.GONE);
        } else {
            layoutLoginHead.setVisibility(View.GONE);
            layoutUnloginHead.setVisibility(View.VISIBLE);
        }

        // With null data only the header choice above applies, and the earlier text, image and
        // icons stay as they were.
        if (data != null) {
            tvNickname.setText(data.getNickname());
            tvBalanceMy.setText("余额："+"￥"+data.getMoney());
            ImageLoderUtils.displayOptImage(data.getHeadUrl(),civHeadImg,null);
            setStart(data.getGrowth());
        }
    }

    /**
     * 设置用户等级
     *
     * @param count
     */
    public void setStart(int count) {
        // Clearing first keeps repeated refreshes from stacking icons. A negative count leaves the
        // row empty.
        llStart.removeAllViews();
        if (count >= 0) {
            int iconNum = -1;
            int img_id = -1;
            // Counts fall into ranges with their own drawable. Count 3 gives 4 wode_aixin_icon
            // icons and count 7 gives 3 wode_zhuanshi_icon icons. Count 12 gives 3
            // wode_huangguan_icon icons, and from 10 upward each extra point adds one icon with no
            // upper limit.
            if (count < 5) {
                img_id = R.drawable.wode_aixin_icon;
                iconNum = count + 1;
            }
            if (count < 10 && count >= 5) {
                img_id = R.drawable.wode_zhuanshi_icon;
                iconNum = count - 4;
            }
            if (count >= 10) {
                img_id = R.drawable.wode_huangguan_icon;
                iconNum = count - 9;
            }

            for (int i = 0; i < iconNum; i++) {
                ImageView startIcon = new ImageView(UIUtils.getContext());

                startIcon.setImageResource(img_id);
                int px = UIUtils.dip2px(13);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px, px);
                // Only icons after the first get a 4dp left gap, so the row starts flush with its
                // container, and each icon is 13dp square.
                if (i != 0)
                    params.leftMargin = UIUtils.dip2px(4);
                llStart.addView(startIcon, params);
            }
        }
    }

    private void initEvent() {
        layoutUnloginHead.setOnClickListener(this);
        layoutLoginHead.setOnClickListener(this);
        llChoumeiTicket.setOnClickListener(this);
        llMySubscribe.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_choumei_ticket:
                if (isLogin) {
                    PageManage.toPageKeepOldPageState(PageDataKey.choumeiTicket);
                } else {
                    PageManage.toPageKeepOldPageState(PageDataKey.login);
                }
                break;
            // Opens personalData without checking isLogin.
            case R.id.layout_login_head:
                PageManage.toPageKeepOldPageState(PageDataKey.personalData);
                break;
            case R.id.layout_unlogin_head:
                PageManage.toPageKeepOldPageState(PageDataKey.login);
                break;
            case R.id.ll_my_subscribe:
                if (isLogin) {
                    PageManage.toPageKeepOldPageState(PageDataKey.myAppointment);
                } else {
                    PageManage.toPageKeepOldPageState(PageDataKey.login);
                }
                break;
        }
    }

    /**
     * 更改布局
     */
    public void changUnLoginLayout() {
        // Acts only while the logged-in header is showing, so a second call does nothing. isLogin
        // keeps its value, so the next refreshUI shows whichever header that value selects.
        if (layoutLoginHead.getVisibility() == View.VISIBLE) {
            layoutLoginHead.setVisibility(View.GONE);
            layoutUnloginHead.setVisibility(View.VISIBLE);
        }
    }


}
