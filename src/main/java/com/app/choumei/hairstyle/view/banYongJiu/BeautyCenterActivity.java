/*
 * Shows a beauty-centre page: a title bar with back and share buttons, a phone bar, and a list
 * whose header opens a map and whose rows come from a ContentAdapter. getData reads the launch
 * intent from getTopView, and the isFromFastFashion flag it sets decides the rest. When the flag
 * is true, the title, facility list and share fields come from the intent and the phone bar is
 * hidden. Otherwise the title is a fixed string and LocalBusiness.getBeautyCenterInfo is called;
 * the beautyCenter reply in onSucceed fills the adapter and replaces the share fields. The share
 * button reads whatever share fields are current when it is clicked.
 */
package com.app.choumei.hairstyle.view.banYongJiu;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.bean.BeautyCenterBean;
import com.app.choumei.hairstyle.bean.BeautyItemInfoBean;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.util.CallUpUtils;
import com.app.choumei.hairstyle.util.CenterBaseDialog;
import com.app.choumei.hairstyle.util.MapUtils;
import com.app.choumei.hairstyle.util.UMenuWeiXinAndCircleShareUtils;
import com.app.choumei.hairstyle.util.Util;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.app.choumei.hairstyle.view.banYongJiu.page.ContentAdapter;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

/**
 * 美业中心
 */
public class BeautyCenterActivity extends BaseActivity {

	private TextView tv_title;
	private RelativeLayout layout_phone;
	private ListView lv_content;
	/**
	 * Created in initCenterView; getCenterView and setBeautyCenterData both call setData on it, so
	 * it exists before any reply can be applied.
	 */
	private ContentAdapter adapter;
	/**
	 * 是否由快时尚带过来
	 */
	private boolean isFromFastFashion;
	/**
	 * Facility entries passed in the intent; used only when isFromFastFashion is true, in place of
	 * the remote centerInfo list.
	 */
	private List<BeautyItemInfoBean.TitleContentPics> equipments;

	/**
	 * Share fields start from the intent extras and are overwritten by the beautyCenter reply;
	 * they may still be null if the share button is pressed before either has set them.
	 */
	private String shareTitle;
	private String shareContent;
	private String shareIcon;
	private String shareUrl;
	private String title;

	@Override
	protected View getTopView() {
		// getData must run before initTitleView, because the title text depends on
		// isFromFastFashion and title, which getData fills.
		getData();
		View topView = getLayoutInflater().inflate(
				R.layout.view_title_my_choumei, null);
		initTitleView(topView);
		return topView;
	}

	private void getData() {
		Intent intent = getIntent();
		// With no intent every field keeps its default: the flag stays false, so the page takes
		// the remote-data path.
		if (intent != null) {
			isFromFastFashion = intent.getBooleanExtra("isFromFastFashion",
					false);
			// 标题
			title = intent.getStringExtra("title");
			// 设备们
			equipments = intent.getParcelableArrayListExtra("equipments");
			// 分享地址
			shareUrl = intent.getStringExtra("shareUrl");
			// 分享标题
			shareTitle = intent.getStringExtra("shareTitle");
			// 分享内容
			shareContent = intent.getStringExtra("shareContent");
			// 分享图片
			shareIcon = intent.getStringExtra("shareIcon");
		}
	}

	private void initTitleView(View topView) {

		RelativeLayout layout_title_back = (RelativeLayout) topView
				.findViewById(R.id.layout_title_back);
		layout_title_back.setOnClickListener(this);

		tv_title = (TextView) topView.findViewById(R.id.tv_title);
		if (isFromFastFashion) {
			tv_title.setText(title);
		} else {
			tv_title.setText(getString(R.string.ai_powder_center_title));
		}
		RelativeLayout layout_title_right = (RelativeLayout) topView
				.findViewById(R.id.layout_title_right);
		// Clears whatever the inflated layout put in the right slot before adding the share icon,
		// so only that icon shows; the click listener is on the container, whose id onClick
		// matches to open the share menu.
		layout_title_right.removeAllViews();
		layout_title_right.addView(createTitleRigthView());
		layout_title_right.setOnClickListener(this);

	}

	private View createTitleRigthView() {
		ImageView iv = new ImageView(this);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Converts 15 dp to pixels, rounded to nearest: at density 2.0, 15 × 2.0 + 0.5 = 30.5,
		// truncated to 30 px; at 1.5, 22.5 + 0.5 = 23 px.
		param.rightMargin = (int) (15 * Util.getDensity(this) + 0.5f);
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		iv.setLayoutParams(param);
		iv.setImageResource(R.drawable.bg_click_selector_beauty_info_right);
		return iv;
	}

	@Override
	protected View getCenterView() {
		View centerView = getLayoutInflater().inflate(
				R.layout.activity_beauty_center, null);
		initCenterView(centerView);
		// 快时尚
		if (isFromFastFashion) {
			adapter.setData(equipments);
		} else {
			// The reply comes back through onSucceed with business type beautyCenter, which hands
			// it to setBeautyCenterData.
			LocalBusiness.getBeautyCenterInfo(true, null, this, this);
		}
		return centerView;
	}

	/**
	 * 初始化内容视图
	 * @param centerView
	 */
	private void initCenterView(View centerView) {
		layout_phone = (RelativeLayout) centerView
				.findViewById(R.id.layout_phone);
		layout_phone.setOnClickListener(this);

		lv_content = (ListView) centerView.findViewById(R.id.lv_content);
		adapter = new ContentAdapter(this);
		// The map header is added before setAdapter; it sits above the adapter rows and handles
		// clicks through its own listener rather than onClick.
		lv_content.addHeaderView(createHeadView());
		lv_content.setAdapter(adapter);

		// 快时尚
		if (isFromFastFashion) {
			// The phone bar is hidden when the page came from the fast-fashion flow, so the call
			// dialog is reachable only on the other path.
			layout_phone.setVisibility(View.GONE);
		}
	}

	private View createHeadView() {
		View headView = getLayoutInflater().inflate(R.layout.item_map, null);
		headView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 跳转到地图
				MapUtils.go2MapWithLabel(
						getString(R.string.beauty_latitude),
						getString(R.string.beauty_longitude),
						getString(R.string.cm_beauty_name),
						getString(R.string.cm_beauty_addr),
						BeautyCenterActivity.this);
			}
		});
		return headView;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_title_back:
			PageManage.goBack();
			break;
		case R.id.layout_phone:
			// The dialog is shown first and then filled with the prompt and button labels; dialing
			// happens only in the confirm callback, using the service number string.
			CenterBaseDialog dialog = new CenterBaseDialog(this);
			// 显示dialog
			dialog.show();
			// 设置内容
			dialog.setText(getString(R.string.payment_call_service_numb),
					getString(R.string.cancel), getString(R.string.call));
			// 监听
			dialog.setConfirmListener(new CenterBaseDialog.ConfirmListener() {

				@Override
				public void confirmListener() {
					CallUpUtils.callUpBySystem(BeautyCenterActivity.this,
							getString(R.string.service_num));

				}
			});

			break;
		case R.id.layout_title_right:
			// Passes the current share fields, which come either from the intent or from the
			// latest beautyCenter reply.
			new UMenuWeiXinAndCircleShareUtils(this, shareContent, shareIcon,
					shareUrl, shareTitle).showMyUMenuDialog();
			break;
		default:
			break;
		}
	}

	@Override
	public void onSucceed(EBusinessType businessType, boolean isCache,
			JSONObject response, Object session) {
		super.onSucceed(businessType, isCache, response, session);
		switch (businessType) {
		case beautyCenter:
			 // 设置美业中心数据
			 setBeautyCenterData(response);
			break;

		default:
			break;
		}
	}

	/**
	 * 设置美业中心信息
	 */
	private void setBeautyCenterData(JSONObject response) {
		if (response != null) {
			// The payload is a JSON string under the key "response"; optString yields an empty
			// string when the key is missing, and the empty check then skips parsing, leaving the
			// list and share fields unchanged.
			String resp = response.optString("response");
			if (!TextUtils.isEmpty(resp)) {
				Gson gson = new Gson();
				BeautyCenterBean bean = gson.fromJson(resp,
						BeautyCenterBean.class);
				// 更新服务设施数据
				List<BeautyItemInfoBean.TitleContentPics> centerInfo = bean.centerInfo;
				// Replaces the list rows with the server's facility entries, and the lines below
				// overwrite any share values taken from the intent.
				adapter.setData(centerInfo);
				// 分享内容
				shareUrl = bean.share.url;
				shareContent = bean.share.content;
				shareTitle = bean.share.title;
				shareIcon = bean.share.icon;
			}
		}
	}

	@Override
	public void onErrorResult(EBusinessType businessType, String errorCode,
			String errorInfo, Object session) {
		super.onErrorResult(businessType, errorCode, errorInfo, session);
		switch (businessType) {
		case beautyCenter:

			// A failed beautyCenter request gets nothing beyond the superclass handling; the list
			// keeps its current rows.
			break;

		default:
			break;
		}
	}

}
