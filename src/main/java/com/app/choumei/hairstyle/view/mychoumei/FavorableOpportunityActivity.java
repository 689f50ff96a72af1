/*
 * An Android screen with three swipeable pages: the user's own invitation code, a form for
 * entering someone's invitation code, and a form for entering a group code. The tab headers and
 * the ViewPager are kept in step through chooseMyCode. Either entered code first goes out as a
 * lookup request. The lookup's message and type fill a confirm dialog, and confirming sends an
 * activation request. The activation reply saves company details and the returned recommended
 * code, then leaves the screen. The fields code and type carry state from the lookup to the
 * activation, and onResume re-requests the user's own code on each return to the screen.
 */
package com.app.choumei.hairstyle.view.mychoumei;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.util.CenterBaseDialog;
import com.app.choumei.hairstyle.util.GroupPreference;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.BaseActivity;

import org.json.JSONObject;

/**
 * Supplies its title bar and body through getTopView and getCenterView of the base class. It
 * passes itself twice to each LocalBusiness request and receives the results in onSucceed and
 * onErrorResult.
 */
public class FavorableOpportunityActivity extends BaseActivity {

	private RelativeLayout layout_title_back;
	private TextView tv_title;

	private ViewPager viewpager;
	private RelativeLayout rl_mycode, rl_activation_code, rl_group_user,
			rl_group_active_user;
	private TextView tv_mycode, tv_activation_code, tv_group_user;
	private TextView tv_mycode_xian, tv_activation_code_xian,
			tv_group_user_xian;
	private TextView tv_you_code;

	private EditText et_invitation_code;
	private ImageView iv_invitation_detele;
	private Button btn_invitation_complete;

	private EditText et_group_code;
	private ImageView iv_detele;
	private Button btn_complete;
	private ImageView iv_active_group_icon;
	private TextView tv_group_name;
	private LinearLayout ll_active_group_code;

	private MyPageAdapter myPageAdapter;
	private MyChangeViewPage myChangeViewPage;
	private View myCodeView, activationCodeView, groupUserView;

	/**
	 * Pager pages by index: 0 own code, 1 invitation entry, 2 group entry. The tab cases in
	 * onClick and the switch in chooseMyCode use the same indices, so the order here must match
	 * them.
	 */
	private View[] views = new View[3];

	/**
	 * Last trimmed code typed on page 1 or 2. It is kept after the lookup so that submitActivation
	 * later sends the same code the user confirmed.
	 */
	private String code = "";

	/**
	 * Possible values of type; setGroupUser compares only against COM.
	 */
	private String COM = "COM";
	private String POM = "POM";
	private String SLN = "SLN";
	private String PRS = "PRS";
	/**
	 * Set from the lookup reply in searchInvatitionCode and read by setGroupUser when the
	 * activation reply arrives; it stays null until a lookup succeeds.
	 */
	private String type;

	@Override
	protected View getTopView() {
		View topView = getLayoutInflater().inflate(R.layout.view_title, null);
		initTopView(topView);
		return topView;
	}

	private void initTopView(View topView) {
		layout_title_back = (RelativeLayout) topView
				.findViewById(R.id.layout_title_back);

		tv_title = (TextView) topView.findViewById(R.id.tv_title);
		tv_title.setText(getResources().getString(R.string.myyouhuijihui));

		layout_title_back.setOnClickListener(this);
	}

	@Override
	protected View getCenterView() {
		View centerView = getLayoutInflater().inflate(
				R.layout.activity_favorableopportunity, null);
		initCenterView(centerView);
		return centerView;
	}

	private void initCenterView(View centerView) {
		viewpager = (ViewPager) centerView.findViewById(R.id.my_fo_viewpager);

		rl_mycode = (RelativeLayout) centerView.findViewById(R.id.rl_mycode);
		rl_activation_code = (RelativeLayout) centerView
				.findViewById(R.id.rl_activation_code);
		rl_group_user = (RelativeLayout) centerView
				.findViewById(R.id.rl_group_user);

		tv_mycode = (TextView) centerView.findViewById(R.id.tv_mycode);
		tv_activation_code = (TextView) centerView
				.findViewById(R.id.tv_activation_code);
		tv_group_user = (TextView) centerView.findViewById(R.id.tv_group_user);

		tv_mycode_xian = (TextView) centerView.findViewById(R.id.tv_mycode_xian);
		tv_activation_code_xian = (TextView) centerView
				.findViewById(R.id.tv_activation_code_xian);
		tv_group_user_xian = (TextView) centerView
				.findViewById(R.id.tv_group_user_xian);

		// Runs before setOnClickOrAdpater so that views is filled when the adapter first asks for
		// pages.
		initData();
		setOnClickOrAdpater();
	}

	/**
	 * 初始化Viewpage需要显示的View 从左到右
	 */
	private void initData() {
		// Each page is inflated once and kept for the activity's lifetime; the adapter adds and
		// removes these same instances rather than building new ones.
		myCodeView = getLayoutInflater().inflate(R.layout.view_mycode,null);
		initMyCodeView(myCodeView);
		views[0] = myCodeView;

		activationCodeView = getLayoutInflater().inflate(R.layout.view_activation_invitation,null);
		initActivationCodeView(activationCodeView);
		views[1] = activationCodeView;

		groupUserView = getLayoutInflater().inflate(R.layout.activity_activation_group, null);
		initGroupUserView(groupUserView);
		views[2] = groupUserView;

		// Must come after initMyCodeView, because setMyCode writes into tv_you_code, which that
		// call binds.
		setMyCode();
	}

	private void initGroupUserView(View groupUserView) {
		et_group_code = (EditText) groupUserView
				.findViewById(R.id.et_group_code);
		btn_complete = (Button) groupUserView.findViewById(R.id.btn_complete);
		iv_detele = (ImageView) groupUserView.findViewById(R.id.iv_group_detele);
		iv_active_group_icon = (ImageView) groupUserView
				.findViewById(R.id.iv_active_group_icon);
		tv_group_name = (TextView) groupUserView
				.findViewById(R.id.tv_active_group_name);

		rl_group_active_user = (RelativeLayout) groupUserView
				.findViewById(R.id.rl_group_user);
		ll_active_group_code = (LinearLayout) groupUserView
				.findViewById(R.id.ll_active_group_code);

		btn_complete.setOnClickListener(this);
		iv_detele.setOnClickListener(this);

		// Shows or hides the clear icon as the group field gains or loses text.
		et_group_code.addTextChangedListener(new GroupListener());
	}

	private void initActivationCodeView(View activationCodeView) {
		btn_invitation_complete = (Button) activationCodeView
				.findViewById(R.id.btn_invitation_complete);
		et_invitation_code = (EditText) activationCodeView
				.findViewById(R.id.et_invitation_code);
		iv_invitation_detele = (ImageView) activationCodeView
				.findViewById(R.id.iv_invitation_detele);

		btn_invitation_complete.setOnClickListener(this);
		iv_invitation_detele.setOnClickListener(this);

		et_invitation_code.addTextChangedListener(new InvatationListener());
	}

	private void initMyCodeView(View myCodeView) {
		tv_you_code = (TextView) myCodeView.findViewById(R.id.tv_you_code);
	}

	private void setOnClickOrAdpater() {
		rl_mycode.setOnClickListener(this);
		rl_activation_code.setOnClickListener(this);
		rl_group_user.setOnClickListener(this);

		viewpager.setAdapter(myPageAdapter = new MyPageAdapter());
		// Swiping to a page runs the same styling as tapping its tab.
		viewpager
				.setOnPageChangeListener(myChangeViewPage = new MyChangeViewPage());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_title_back:
			PageManage.goBack();
			break;
		case R.id.rl_mycode:
			chooseMyCode(0);
			break;
		case R.id.rl_activation_code:
			chooseMyCode(1);
			break;
		case R.id.rl_group_user:
			chooseMyCode(2);
			initGroupInfo();
			break;
		case R.id.iv_group_detele:
			et_group_code.setText("");
			break;
		case R.id.btn_complete:
			confirmationGroup();
			break;
		case R.id.iv_invitation_detele:
			et_invitation_code.setText("");
			break;
		case R.id.btn_invitation_complete:
			submitInvitation();
			break;
		default:
			break;
		}
	}

	private void confirmationGroup() {
		// Leading and trailing spaces are dropped, so "  AB12 " is sent as "AB12". A blank field
		// shows a toast and sends nothing.
		code = et_group_code.getText().toString().trim();
		if (!TextUtils.isEmpty(code)) {
			LocalBusiness.getInstance().requestSearchInvitationCode(true,
					this, this, code);
		} else {
			DialogUtils.showToast(this, getResources().getString(R.string.error_group_code));
		}
	}

	private void submitInvitation() {
		// Uses the same lookup request as the group form; the type in the reply, not the form
		// used, decides how the later activation reply is handled.
		code = et_invitation_code.getText().toString().trim();
		if (!TextUtils.isEmpty(code)) {
			LocalBusiness.getInstance().requestSearchInvitationCode(true,
					this, this, code);
		} else {
			DialogUtils.showToast(this, getResources().getString(R.string.error_invitation_code));
		}
	}

	/**
	 * Clicking a tab moves the pager, and its onPageSelected calls back here with the same index.
	 * The repeat call targets the page already shown, so the pager does not fire again. Moving to
	 * page 1 or 2 clears that page's field first.
	 */
	private void chooseMyCode(int index) {
		viewpager.setCurrentItem(index);
		switch (index) {
		case 0:
			chooseStyle(tv_mycode_xian, tv_mycode);
			UnChooseStyle(tv_activation_code_xian, tv_activation_code);
			UnChooseStyle(tv_group_user_xian, tv_group_user);
			break;
		case 1:
			et_invitation_code.setText("");
			chooseStyle(tv_activation_code_xian, tv_activation_code);
			UnChooseStyle(tv_mycode_xian, tv_mycode);
			UnChooseStyle(tv_group_user_xian, tv_group_user);
			break;
		case 2:
			et_group_code.setText("");
			chooseStyle(tv_group_user_xian, tv_group_user);
			UnChooseStyle(tv_mycode_xian, tv_mycode);
			UnChooseStyle(tv_activation_code_xian, tv_activation_code);

			initGroupInfo();
			break;
		default:
			break;
		}
	}

	/**
	 * The active tab gets its underline shown and pink text; UnChooseStyle below hides the
	 * underline and restores the deep color.
	 */
	private void chooseStyle(TextView view_xian, TextView view) {
		view_xian.setVisibility(View.VISIBLE);
		view.setTextColor(getResources().getColor(R.color.pink));
	}

	private void UnChooseStyle(TextView view_xian, TextView view) {
		view_xian.setVisibility(View.GONE);
		view.setTextColor(getResources().getColor(R.color.deep_color));
	}

	/**
	 * 初始化获取已经激活过的公司
	 */
	private void initGroupInfo() {
		// A non-empty stored company id means a group is already active, so its name is shown
		// instead of the entry form. An empty id shows the form.
		if (!TextUtils.equals(GroupPreference.getCompanyId(this), "")) {
			setGruopInfo(GroupPreference.getCompanyIcon(this),
					GroupPreference.getCompanyName(this));
		} else {
			ll_active_group_code.setVisibility(View.VISIBLE);
			rl_group_active_user.setVisibility(View.GONE);
		}
	}

	private void setGruopInfo(String icon, String name) {
		ll_active_group_code.setVisibility(View.GONE);
		rl_group_active_user.setVisibility(View.VISIBLE);
		// The display text is the company name followed directly by the groupcode string resource.
		tv_group_name.setText(name + getResources().getString(R.string.groupcode));
	}

	/**
	 * 设置请求到的我的邀请码
	 */
	public void setMyCode() {
		// Shows the locally held code at once; the request made in onResume may replace it later
		// through showMyCode.
		String code = ChangeString(LocalBusiness.getInstance()
				.getMyInvitationCode());
		tv_you_code.setText(code);
	}

	/**
	 * Keeps tab styling in step when the user swipes; only the selection event is used.
	 */
	class MyChangeViewPage implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int index) {
			chooseMyCode(index);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

	}

	class MyPageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// Three pages, the length of views.
			return views != null ? views.length : 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page key is the View itself, because instantiateItem returns views[position].
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view; views still holds it, so a later instantiateItem can add it
			// back with its field contents intact.
			container.removeView(views[position]);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(views[position]);
			return views[position];
		}

	}

	class GroupListener implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// The clear icon is visible only while the field holds at least one character.
			if (s.length() > 0) {
				iv_detele.setVisibility(View.VISIBLE);
			} else {
				iv_detele.setVisibility(View.GONE);
			}
		}

	}

	class InvatationListener implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (s.length() > 0) {
				iv_invitation_detele.setVisibility(View.VISIBLE);
			} else {
				iv_invitation_detele.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Handles the activation reply. For type COM with a non-empty company name, it shows the
	 * group, saves the company fields and opens the success page with the company url. For COM
	 * with an empty name, it shows the entry form again. For any type, once the response object is
	 * present, it stores recommendedCode as the user's own code, shows the success toast and
	 * returns to the previous page.
	 */
	public void setGroupUser(JSONObject response) {
		JSONObject obj = response.optJSONObject("response");
		if (obj != null) {
			JSONObject data = obj.optJSONObject("company");
			if (TextUtils.equals(type, COM)) {

				if (!TextUtils.equals(data.optString("name"), "")) {
					setGruopInfo(data.optString("icon"),
							data.optString("name"));

					GroupPreference.saveGroup(this,
							data.optString("id"),
							data.optString("icon"), data.optString(""),
							data.optString("name"),
							data.optString("status"),
							data.optString("url"));

					// The success page receives the company url under the extra key companyUrl.
					Intent intent = new Intent();
					intent.putExtra("companyUrl", data.optString("url"));
					PageManage.toPageKeepOldPageState(
							PageDataKey.activationGroupSuccessd, intent);
				} else {
					ll_active_group_code.setVisibility(View.VISIBLE);
					rl_group_active_user.setVisibility(View.GONE);
				}
			}


			// Read outside the COM branch, so invitation activations also update the saved own
			// code.
			String recommendedCode = data
					.optString("recommendedCode");
			UserPreference.setMyInvitationCode(this, recommendedCode);
			DialogUtils.showToast(this, getResources().getString(R.string.activation_code_succ));
			PageManage.goBack();
		}
	}

	/**
	 * Groups the first eleven characters 3-4-4 and drops any characters after them; for example
	 * "12345678901" becomes "123 4567 8901". An empty or null input gives the placeholder "000
	 * 0000 0000". A non-empty input needs at least eleven characters for the substrings.
	 */
	private String ChangeString(String number) {
		String retrunString;
		if (!TextUtils.isEmpty(number)) {
			retrunString = number.substring(0, 3) + " "
					+ number.substring(3, 7) + " "
					+ number.substring(7, 11);
		} else {
			retrunString = "000 0000 0000";
		}
		return retrunString;
	}

	/**
	 * Handles the own-code reply. A non-empty code is shown formatted and saved. An empty code
	 * clears the saved value but leaves the text on screen unchanged.
	 */
	private void showMyCode(JSONObject response) {
		JSONObject obj = response.optJSONObject("response");
		if (obj != null) {
			String number = obj.optString("recommendedCode");
			if (!TextUtils.isEmpty(number)) {
				String str = ChangeString(number);
				tv_you_code.setText(str);
				UserPreference.setMyInvitationCode(this, number);
			} else {
				UserPreference.setMyInvitationCode(this, "");
			}
		}
	}

	private void searchInvatitionCode(JSONObject obj) {
		JSONObject data = obj.optJSONObject("response");
		if (data != null) {
			// type is stored in the field so that setGroupUser can read it when the activation
			// reply comes back later.
			type = data.optString("type");
			String message = data.optString("message");
			OpenDialog(message, code, type);
		}
	}

	/**
	 * Only the confirm button acts; it sends the activation. No cancel handler is attached here.
	 */
	private void OpenDialog(final String message, final String recommendedCode,
			final String type) {
		CenterBaseDialog centerBaseDialog = new CenterBaseDialog(this);
		centerBaseDialog.show();
		centerBaseDialog.setText(message, getResources().getString(R.string.cancel),
				getResources().getString(R.string.invite_code_dialog_confirm));
		centerBaseDialog
				.setConfirmListener(new CenterBaseDialog.ConfirmListener() {

					@Override
					public void confirmListener() {
						submitActivation(message, recommendedCode, type);
					}
				});
	}

	private void submitActivation(String message, String recommendedCode,
			String type) {
		// Sends the shared code field and the type from the lookup reply.
		LocalBusiness.getInstance().activationInvitationCode(true, this, this,
				code, type);
	}

	@Override
	public void onSucceed(EBusinessType businessType, boolean isCache,
			JSONObject response, Object session) {
		super.onSucceed(businessType, isCache, response, session);
		// Closes the loading indicator for every result, before acting on it.
		com.app.choumei.hairstyle.util.DialogUtils.getInstance().closeLoading();
		// submit is the activation reply, query the lookup reply, and code the user's own
		// invitation code.
		switch (businessType) {
		case submit:
			setGroupUser(response);
			break;
		case query:
			searchInvatitionCode(response);
			break;
		case code:
			showMyCode(response);
			break;
		default:
			break;
		}
	}

	@Override
	public void onErrorResult(EBusinessType businessType, String errorCode,
			String errorInfo, Object session) {
		super.onErrorResult(businessType, errorCode, errorInfo, session);
		com.app.choumei.hairstyle.util.DialogUtils.getInstance().closeLoading();
		switch (businessType) {
		case code:
			// A failed own-code request shows the same placeholder that ChangeString uses for an
			// empty code.
			tv_you_code.setText("000 0000 0000");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each return to the foreground, including after the success page, so the own-code
		// page shows the latest value from the server.
		LocalBusiness.getInstance().requestMyInvitationCode(this, this);
	}
}
