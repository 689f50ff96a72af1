/*
 * Shows the bottom rows of the personal page and sends their taps to other pages through
 * PageManage. initView inflates the layout, binds the fields through ButterKnife and registers
 * this object as the click listener, so it must come before refreshUI, which reads those fields.
 * refreshUI shows the rl_my_dai_yuyue row and its count only when getBeAgent is "Y" and isLogin is
 * true. While isLogin is false, every tapped row except rl_my_more opens the login page instead of
 * its own page.
 */
package com.app.choumei.hairstyle.view.module.myfragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.bean.MyChoumeiNewBean;
import com.app.choumei.hairstyle.util.UIUtils;
import com.app.choumei.hairstyle.view.module.BaseModule;

public class ModuleMyFragmentBottom extends BaseModule<MyChoumeiNewBean.ResponseEntity>
        implements View.OnClickListener {
    @Bind(R.id.rl_my_voucher)
    RelativeLayout rl_my_voucher;
    @Bind(R.id.rl_my_collect)
    RelativeLayout rl_my_collect;
    @Bind(R.id.rl_my_privilege_chance)
    RelativeLayout rl_my_privilege_chance;
    @Bind(R.id.rl_my_more)
    RelativeLayout rl_my_more;
    @Bind(R.id.rl_my_dai_yuyue)
    RelativeLayout rl_my_dai_yuyue;
    @Bind(R.id.tv_my_daiyuyue_count)
    TextView tv_my_daiyuyue_count;
    /**
     * Set by the constructor and read by both refreshUI and onClick at the time they run. Because
     * it is public, a caller may change it after construction.
     */
    public boolean isLogin;
    private boolean isHasDaiYuYue;

    /**
     * 是否登录了
     *
     * @param isLogin
     */
    public ModuleMyFragmentBottom(boolean isLogin) {
        this.isLogin = isLogin;
    }

    @Override
    protected View initView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.module_my_fragment_bottoms, null);
        ButterKnife.bind(this, view);
        initEvent();
        return view;
    }

    @Override
    protected void refreshUI(MyChoumeiNewBean.ResponseEntity data) {
        // TextUtils.equals accepts null, so a missing flag gives false and hides the row. Any
        // value other than exactly "Y" also counts as false.
        isHasDaiYuYue = TextUtils.equals("Y", data.getBeAgent());
        if (isHasDaiYuYue && isLogin) {
            rl_my_dai_yuyue.setVisibility(View.VISIBLE);
            // Prefixing an empty string passes a String to setText, so the count is shown as
            // digits.
            tv_my_daiyuyue_count.setText("" + data.getMySubstitutorNum());
        } else {
            // GONE takes the row out of the layout, so the rows below it move up.
            rl_my_dai_yuyue.setVisibility(View.GONE);
        }
    }

    private void initEvent() {
        rl_my_voucher.setOnClickListener(this);
        rl_my_collect.setOnClickListener(this);
        rl_my_privilege_chance.setOnClickListener(this);
        rl_my_more.setOnClickListener(this);
        rl_my_dai_yuyue.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_my_voucher://代金券
                if (isLogin) {
                    Intent intent = new Intent();
                    intent.putExtra("isFromMyChoumei", true);
                    PageManage.toPageKeepOldPageState(PageDataKey.vouchers, intent);
                } else {
                    PageManage.toPageKeepOldPageState(PageDataKey.login);
                }
                break;
            case R.id.rl_my_collect://我的收藏
                if (isLogin) {
                    PageManage.toPageKeepOldPageState(PageDataKey.mycollect);
                } else {
                    PageManage.toPageKeepOldPageState(PageDataKey.login);
                }
                break;
            case R.id.rl_my_privilege_chance://享受特权机会
                if (isLogin) {
                    PageManage.toPageKeepOldPageState(PageDataKey.favorableOpportunity);
                } else {
                    PageManage.toPageKeepOldPageState(PageDataKey.login);
                }
                break;
            case R.id.rl_my_dai_yuyue://待预约
                if (isLogin) {
                    Intent intent = new Intent();
                    // Puts 5 under the "myOrder" key, the same key that
                    // ModuleMyFragmentMiddle.pageToUnUsed fills with its own values.
                    intent.putExtra("myOrder", 5);
                    PageManage.toPageKeepOldPageState(PageDataKey.myOrder, intent);
                } else {
                    PageManage.toPageKeepOldPageState(PageDataKey.login);
                }
                break;
            // Opens the more page without checking isLogin, so this row works for logged-out users
            // too.
            case R.id.rl_my_more:
                PageManage.toPageKeepOldPageState(PageDataKey.more);
                break;
        }
    }
}
