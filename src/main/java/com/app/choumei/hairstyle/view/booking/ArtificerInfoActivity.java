/*
 * Builds the profile screen for one hairdresser: it reads an id from the launching intent, asks
 * the presenter for the hairdresser's profile and the beauty center's details, and fills a header,
 * a zoomable photo and a content section when the presenter calls back. getCenterView starts the
 * requests through doBusiness before the section views are inflated and found, so
 * showArtificerInfo and showPowderCenterView depend on the responses arriving after getCenterView
 * returns. showArtificerInfo stores the center phone number that the call button reads later, and
 * artificerId is reused for the like request. Taps go through onClick, which handles back, phone
 * call, like and map navigation.
 */
package com.app.choumei.hairstyle.view.booking;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.MyApplication;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.bean.ArtificerInfoBean;
import com.app.choumei.hairstyle.bean.BeautyItemInfoBean;
import com.app.choumei.hairstyle.util.AndroidUtils;
import com.app.choumei.hairstyle.util.CallUpUtils;
import com.app.choumei.hairstyle.util.CenterBaseDialog;
import com.app.choumei.hairstyle.util.ImageLoderUtils;
import com.app.choumei.hairstyle.util.MapUtils;
import com.app.choumei.hairstyle.util.Util;
import com.app.choumei.hairstyle.util.Views;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.app.choumei.hairstyle.widget.adapter.BaseAdapterHelper;
import com.app.choumei.hairstyle.widget.adapter.QuickAdapter;
import com.app.choumei.hairstyle.widget.pulltozoom.PullToZoomScrollViewEx;

import java.util.List;

/***
 * 美发师档案(点赞)
 * 
 */
public class ArtificerInfoActivity extends BaseActivity {

	/**
	 * Intent extra key read in doBusiness, and also the parameter name the presenter puts into its
	 * request bodies.
	 */
	public static final String artificerId_i = "artificerId";

	private ArtificerInfoPresenter presenter;
	/**
	 * Stays -1 until doBusiness reads the intent; passed unchanged to the like request.
	 */
	private int artificerId = -1;//美发师Id

	private PullToZoomScrollViewEx scrollView;
	
	RelativeLayout rl_call_up;//拨打电话

	// header区域
	TextView tv_like_num;// 点赞数
	ImageView iv_like;// 点赞
	TextView tv_name;// 美发师姓名
	TextView tv_position;// 职位
	TextView tv_signature;// 美发师签名

	// zoom区域
	ImageView iv_zoom;// 美发师照片

	// center区域
	TextView tv_server_number;// 服务次数
	TextView tv_nationality;// 替卡体名称
	ImageView iv_nationality;// 替卡体图片
	LinearLayout ll_experience;// 展示经历布局
	TextView tv_experience;// 美发师经历
	LinearLayout ll_honor_container;// 荣誉布局

	// 店中心信息
	TextView tv_center_phone;// 美发中心手机号
	RelativeLayout rl_powder_center_container;// 美发中心信息布局
	ListView lv_powder_center;// 美发中心信息

	// title区域
	RelativeLayout title_bg;// title中间的背景
	RelativeLayout layout_title_back;// 返回图标
	/**
	 * Set only by showArtificerInfo; while it is null or empty, tapping the call area opens no
	 * dialog.
	 */
	private String phoneNum;//拨打的电话号码
	private String phoneNumFormat;//拨打电话格式化
	
	@Override
	protected View getTopView() {
		return null;
	}

	@Override
	protected View getCenterView() {
		View v = inflater.inflate(R.layout.activity_artificer_info, null);
		// Runs before the section views below are assigned, so the presenter's callbacks must not
		// arrive until this method has finished.
		doBusiness();
		// 获取各区域View
		View headView = getHeaderView();
		View zoomView = initZoomView();
		View centerView = initCenter();
		
		// 初始化各控件
		scrollView = (PullToZoomScrollViewEx) Views.find(v, R.id.scroll_view);
		rl_call_up = (RelativeLayout)Views.find(v, R.id.rl_call_up);
		tv_center_phone = (TextView)Views.find(v, R.id.tv_center_phone);
		
		title_bg = (RelativeLayout)Views.find(v, R.id.title_bg);
		// The title bar starts fully transparent; the titleGradual callback below raises its alpha
		// as the content scrolls.
		title_bg.setAlpha(0);//改变title的透明度
		layout_title_back = (RelativeLayout)Views.find(v, R.id.layout_title_back);
		layout_title_back.setOnClickListener(this);
		rl_call_up.setOnClickListener(this);

		// 各区域赋值
		scrollView.setHeaderView(headView);
		scrollView.setZoomView(zoomView);
		scrollView.setScrollContentView(centerView);
		// 各区域参数设置
		LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
				Util.getWindowWidth(this),
				(int) (47*(Util.getWindowWidth(this)/72f)));
		// The header is 47/72 of the window width high, e.g. a 720 px wide window gives 47 * 10 =
		// 470 px.
		scrollView
				.setHeaderLayoutParams(headerParams);
		scrollView.setParallax(false);
		scrollView.titleGradual(AndroidUtils.dipTopx(48, this),
				AndroidUtils.dipTopx(50, this),
				new PullToZoomScrollViewEx.OnTitleGradualListtener() {

					@Override
					public void onGradual(double currentGradual) {
						// Opacity is the inverse of the reported gradual value, e.g. 0.25 gives
						// alpha 0.75, and 0 leaves the title fully opaque.
						float currentAlpha = (float) (1d - currentGradual);
						title_bg.setAlpha(currentAlpha);
					}
				});

		return v;
	}

	/***
	 * 获取美发师信息
	 */
	private void doBusiness() {
		artificerId = getIntent().getIntExtra(artificerId_i, -1);
		// A missing or negative id only shows a toast. The presenter is then never created, and
		// a tap on the like button does nothing.
		if (artificerId < 0){
			DialogUtils.showToast(this, getString(R.string.booking_confirm_error));
		}else{
			presenter = new ArtificerInfoPresenter();
			presenter.setView(this);
			presenter.getArtificerInfo(artificerId, true);//获取美发师信息
			presenter.getBeautyCenterInfo(false);//获取美发店信息
			
		}
	}

	/***
	 * 获取美发师header区域视图
	 */
	private View getHeaderView() {
		View v = inflater.inflate(R.layout.item_artificer_info_header, null);
		tv_like_num = (TextView) Views.find(v, R.id.tv_like_num);
		iv_like = (ImageView) Views.find(v, R.id.iv_like);
		iv_like.setOnClickListener(this);
		tv_name = (TextView) Views.find(v, R.id.tv_name);
		tv_position = (TextView) Views.find(v, R.id.tv_position);
		tv_signature = (TextView) Views.find(v, R.id.tv_signature);
		return v;
	}

	/***
	 * 美发师缩放区域视图
	 */
	private View initZoomView() {
		View v = inflater.inflate(R.layout.item_artificer_info_zoom, null);
		iv_zoom = (ImageView) Views.find(v, R.id.iv_zoom);
		return v;
	}

	/**
	 * 美发师中心区域视图
	 * */
	private View initCenter() {
		View v = inflater.inflate(R.layout.item_artificer_info_center, null);
		tv_server_number = (TextView) Views.find(v, R.id.tv_server_number);
		tv_nationality = (TextView) Views.find(v, R.id.tv_nationality);
		iv_nationality = (ImageView) Views.find(v, R.id.iv_nationality);
		tv_experience = (TextView) Views.find(v, R.id.tv_experience);
		ll_honor_container = (LinearLayout) Views.find(v, R.id.ll_honor_container);
		ll_experience = (LinearLayout) Views.find(v, R.id.ll_experience);
		rl_powder_center_container = (RelativeLayout) Views.find(v,R.id.rl_powder_center_container);
		return v;
	}

	/***
	 * 美放中心信息
	 * */
	public void showPowderCenterView(List<BeautyItemInfoBean.TitleContentPics> info) {
		// Each call inflates a fresh block and appends it to rl_powder_center_container, so a
		// second call adds a second copy rather than replacing the first.
		View v = inflater.inflate(R.layout.item_powder_center_info, null);
		LinearLayout ll_powder_center_map = (LinearLayout)Views.find(v,R.id.ll_powder_center_map);
		ll_powder_center_map.setOnClickListener(this);
		lv_powder_center = (ListView) Views.find(v, R.id.lv_powder_center);
		lv_powder_center
				.setAdapter(new QuickAdapter<BeautyItemInfoBean.TitleContentPics>(this,R.layout.item_title_content_pic,info) {
							@Override
					public View createNoDataView() {
						return null;
					}

							@Override
							protected void convert(BaseAdapterHelper helper,BeautyItemInfoBean.TitleContentPics item) {
								helper.setText(R.id.tv_title, item.getTitle());
								helper.setText(R.id.tv_content,item.getContent());
								LinearLayout layout_pic = (LinearLayout) helper.getView(R.id.layout_pic);
								// setPics clears layout_pic before adding images, so binding the
								// same row view again replaces its pictures instead of stacking
								// them.
								setPics(layout_pic, item.getImgs());
							}
						});
		rl_powder_center_container.addView(v);
	}

	/**
	 * A null or empty list hides the picture strip entirely; otherwise it is rebuilt with one
	 * ImageView per image, in list order.
	 */
	private void setPics(LinearLayout layout_pic, List<BeautyItemInfoBean.ImgEntity> imgs) {
		if (imgs != null && imgs.size() > 0) {
			layout_pic.removeAllViews();
			layout_pic.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams ll_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layout_pic.setLayoutParams(ll_param);
			for (BeautyItemInfoBean.ImgEntity img:imgs){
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
		// Despite its name, wid holds the view height in pixels that fits the image to the screen
		// width.
		int wid = getImgViewHeight(imgWidth, imgHeight);//计算比例高度
		ImageView iv = new ImageView(this);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,wid);
		// Converts 15 dp to pixels with rounding, e.g. density 2.0 gives 30.5, truncated to 30 px.
		param.rightMargin = (int) (Util.getDensity(this) * 15 + 0.5f);
		param.topMargin = (int) (Util.getDensity(this) * 15 + 0.5f);
		param.leftMargin = (int) (Util.getDensity(this) * 15 + 0.5f);
		iv.setLayoutParams(param);
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The image URL is kept as the view's tag and read back for the loader call, with the
		// default drawable shown until it loads.
		iv.setTag(img.getImg());
		ImageLoderUtils.displayOptImage((String)iv.getTag(), iv, getResources().getDrawable(R.drawable.faxingdangan_morentu));
		return iv;
	}

	/**
	 * Only shrinks: the height is scaled when the image is wider than MyApplication.width and is
	 * otherwise returned unchanged. Integer math multiplies before dividing, e.g. 1440x960 on a
	 * 720 px screen gives 960 * 720 / 1440 = 480.
	 */
	private int getImgViewHeight(int imgWidth, int imgHeight) {
		int scrWidth = MyApplication.width;
		int imgViewHeight = imgHeight;
		if (imgWidth > scrWidth) {// 图片宽度大于屏幕宽度时按比例缩小高度
			imgViewHeight = imgHeight * scrWidth / imgWidth;
		}
		return imgViewHeight;
	}

	/**
	 * 显示技师的信息
	 */
	public void showArtificerInfo(ArtificerInfoBean info) {
		// header
		if (info.liked>0){//是否已经点赞
			// An already-liked profile disables the like button; when liked is 0 or less the
			// button is left as it is.
			iv_like.setSelected(true);
			iv_like.setClickable(false);
		}
		tv_like_num.setText(String.valueOf(info.likeNum));
		tv_name.setText(info.name);
		tv_position.setText(info.position);
		tv_signature.setText(info.signature);
		// zoom区
		ImageLoderUtils.dispalyImage(info.img, iv_zoom);
		// center区
		tv_server_number.setText(String.valueOf(info.serviceTimes));
		tv_nationality.setText(info.nation);
		ImageLoderUtils.dispalyImage(info.nationImg, iv_nationality);
		// Empty or null experience hides its block; otherwise the text is rendered as HTML markup.
		if (TextUtils.isEmpty(info.experience)){
			ll_experience.setVisibility(View.GONE);
		}else{
			ll_experience.setVisibility(View.VISIBLE);
			tv_experience.setText(Html.fromHtml(info.experience));
		}
		// Honours are appended to ll_honor_container by showAttachments without clearing it first,
		// so a repeated call would duplicate them.
		if (info.attachments.size() <= 0){
			ll_honor_container.setVisibility(View.GONE);
		}else{
			ll_honor_container.setVisibility(View.VISIBLE);
			showAttachments(info.attachments);
		}
		//店中心信息
		tv_center_phone.setText(info.beautyPhoneFormat);
		// Kept for onClick: the formatted number is shown in the confirm dialog, and the raw
		// number is dialled.
		phoneNumFormat = info.beautyPhoneFormat;
		phoneNum = info.beautyCenterPhone;
	}

	/**
	 * 动态设置美发师的荣誉
	 */
	private void showAttachments(List<ArtificerInfoBean.Attachment> attachments) {
		for (int i = 0; i < attachments.size(); i++){
			View item = inflater.inflate(R.layout.item_artificer_info_attachment, null);
			TextView tv_attachment_title = (TextView) Views.find(item, R.id.tv_attachment_title);
			TextView tv_attachment_content = (TextView) Views.find(item, R.id.tv_attachment_content);
		
			tv_attachment_title.setText(attachments.get(i).title);
			tv_attachment_content.setText(attachments.get(i).content);
			ll_honor_container.addView(item);
		}
	}

	/**
	 * 点赞成功---数字+1
	 */
	public void addLikesNum() {
		// Parses the currently displayed count, so it relies on showArtificerInfo having written a
		// plain integer there. It then disables the button, allowing one like from this screen.
		tv_like_num.setText(String.valueOf(Integer.valueOf(tv_like_num.getText().toString())+1));
		DialogUtils.showToast(this, "点赞成功");
		iv_like.setSelected(true);
		iv_like.setClickable(false);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()){
		case R.id.layout_title_back:
			PageManage.goBack();
			break;
		case R.id.rl_call_up://拨打电话
			if (! TextUtils.isEmpty(phoneNum)){
				final CenterBaseDialog dialog = new CenterBaseDialog(this);
				dialog.show();
				dialog.setText(phoneNumFormat,getString(R.string.cancel),getString(R.string.call));
				dialog.setConfirmListener(new CenterBaseDialog.ConfirmListener(){
					
					@Override
					public void confirmListener() {
						CallUpUtils.callUpBySystem(ArtificerInfoActivity.this, phoneNum);
					}
				});
			}
			break;
		case R.id.iv_like:
			// The presenter is null when the intent carried no valid id, so the tap is ignored.
			if (presenter != null) {
				presenter.setLike(artificerId,false);
			}
			break;
		case R.id.ll_powder_center_map://地图
			toMap();
			break;
		}

	}

	/**
	 * The coordinates and address come from string resources, not from the server response, so the
	 * map always opens at the same fixed location.
	 */
	private void toMap() {
		MapUtils.go2MapWithNavigation(String.valueOf(
				getString(R.string.beauty_longitude)),
				String.valueOf(getString(R.string.beauty_latitude)),
				getString(R.string.beautyCenter_address), this);
	}
}
