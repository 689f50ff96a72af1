/*
 * Shows the order section of the personal page. refreshUI writes two pending counts into badges,
 * and taps open the order page with a value under the "myOrder" extra. initView inflates the
 * layout, binds the fields and registers this object as the listener, so it must come before
 * refreshUI. Each tap handled in onClick checks isLogin first and opens the login page instead
 * while it is false.
 */
package com.app.choumei.hairstyle.view.module.myfragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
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

public class ModuleMyFragmentMiddle extends BaseModule<MyChoumeiNewBean.ResponseEntity>
        implements View.OnClickListener {
    @Bind(R.id.my_order)
    RelativeLayout myOrder;
    @Bind(R.id.ll_no_consume)
    LinearLayout llNoConsume;
    @Bind(R.id.tv_unuse_num)
    TextView tvUnuseNum;
    @Bind(R.id.rl_no_consume)
    RelativeLayout rlNoConsume;
    @Bind(R.id.ll_wait_evaluate)
    LinearLayout llWaitEvaluate;
    @Bind(R.id.tv_wait_evaluate)
    TextView tvWaitEvaluate;
    @Bind(R.id.rl_wait_evaluate)
    RelativeLayout rlWaitEvaluate;
    @Bind(R.id.ll_refund)
    LinearLayout llRefund;
    @Bind(R.id.tv_refund)
    TextView tvRefund;
    @Bind(R.id.rl_refund)
    RelativeLayout rlRefund;
    /**
     * Set by the constructor and read on every tap. It is public, so a caller can update it.
     */
    public boolean isLogin;

    /**
     * 是否登录了
     *
     * @param isLogin
     */
    public ModuleMyFragmentMiddle(boolean isLogin) {
        this.isLogin = isLogin;
    }

    @Override
    protected View initView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.module_my_fragment_middle, null);
        ButterKnife.bind(this, view);
        initEvent();
        return view;
    }

    @Override
    protected void refreshUI(MyChoumeiNewBean.ResponseEntity data) {
        // INVISIBLE rather than GONE keeps the badge's space, so the row does not shift when the
        // count drops. Zero and negative counts are both hidden.
        if (data.getUnUseNum() <= 0) {
            tvUnuseNum.setVisibility(View.INVISIBLE);
        } else {
            tvUnuseNum.setVisibility(View.VISIBLE);
            // Appending an empty string passes a String to setText, so a count of 3 is shown as
            // "3".
            tvUnuseNum.setText(data.getUnUseNum() + "");
        }
        if (data.getUnEvaluatedNum() <= 0) {
            tvWaitEvaluate.setVisibility(View.INVISIBLE);
        } else {
            tvWaitEvaluate.setVisibility(View.VISIBLE);
            tvWaitEvaluate.setText(data.getUnEvaluatedNum() + "");
        }
    }

    private void initEvent() {
        myOrder.setOnClickListener(this);
        rlNoConsume.setOnClickListener(this);
        rlWaitEvaluate.setOnClickListener(this);
        rlRefund.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case maps one entry to a value for pageToUnUsed: my_order gives 4, rl_no_consume 1,
        // rl_wait_evaluate 3 and rl_refund 2.
        switch (v.getId()) {
            case R.id.my_order:
                if (isLogin) {
                    pageToUnUsed(4);
                } else {
                    PageManage.toPageKeepOldPageState(PageDataKey.login);
                }
                break;
            case R.id.rl_no_consume://未消费
                if (isLogin) {
                    pageToUnUsed(1);
                } else {
                    PageManage.toPageKeepOldPageState(PageDataKey.login);
                }
                break;
            case R.id.rl_wait_evaluate://待评价
                if (isLogin) {
                    pageToUnUsed(3);
                } else {
                    PageManage.toPageKeepOldPageState(PageDataKey.login);
                }
                break;
            case R.id.rl_refund://退款
                if (isLogin) {
                    pageToUnUsed(2);
                } else {
                    PageManage.toPageKeepOldPageState(PageDataKey.login);
                }
                break;
        }
    }

    /**
     * Public, so other code can open the order page with a chosen value. Unlike the onClick cases,
     * it does no login check of its own.
     */
    public void pageToUnUsed(int type) {
        Intent intent = new Intent();
        intent.putExtra("myOrder", type);
        PageManage.toPageKeepOldPageState(PageDataKey.myOrder, intent);
    }
}
