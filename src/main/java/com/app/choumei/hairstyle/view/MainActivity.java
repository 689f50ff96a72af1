/*
 * Hosts the main screen: a three-tab bottom bar that swaps a fragment into layout_content, plus
 * handling of stored push payloads, a one-time group activation page and a double-press back exit.
 * getCenterView inflates the layout and binds the tab views, then builds the fragment array and
 * shows tab 0. The views must be bound before init runs. Tab clicks create fragments on demand and
 * go through replaceContent, which commits a replacement only when the index changes and then
 * recolours the bar. onResume reads flags from LocalBusiness and the preference stores, and onStop
 * sets isPauseApp, which setPush reads and clears.
 */
package com.app.choumei.hairstyle.view;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.util.DialogUtils;
import cn.com.anaf.util.LogUtil;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.util.GroupPreference;
import com.app.choumei.hairstyle.util.PushPreference;
import com.app.choumei.hairstyle.util.UmengCountUtils;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.home.HomeFragment;
import com.app.choumei.hairstyle.view.tabFragment.BaseFragment;
import com.app.choumei.hairstyle.view.tabFragment.BookingFragment;
import com.app.choumei.hairstyle.view.tabFragment.MyFragment;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 主页的activity
 */
public class MainActivity extends BaseActivity {
	/**
	 * Set by the first back press and cleared by handler 2000 ms later; a second press while it is
	 * true ends the process.
	 */
	private boolean isExit = false;
	/**
	 * 底部导航图标和文字
	 */
	private FrameLayout layout_content;
	private RelativeLayout layout_home_tab, layout_booking_tab, layout_my_tab;
	private ImageView iv_home, iv_booking, iv_my;
	private TextView tv_home, tv_booking, tv_my;

	/**
	 * 主页
	 */
	public BaseFragment[] tabFrgments;
	/**
	 * 当前显示的导航界面下标
	 * */
	private int currentFragmentIndex = -1;
	
	/**
	 * 推送
	 */
	private boolean isPauseApp = false;

	@Override
	protected View getTopView() {
		return null;
	}

	@Override
	protected View getCenterView() {
		View view = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
		// Views must be bound first, because init calls replaceContent, which recolours the tab
		// icons and texts through changState.
		initCenterView(view);
		init();
		return view;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Either flag forces tab 0, and both are cleared so the switch happens once per flag set.
		// Both branches then run setPush and showResumeWindow, so the flags decide only the tab
		// switch.
		if((LocalBusiness.getInstance().isBackToHome)||(LocalBusiness.getInstance().isANewGroupUser)){
			// 需要回到首页时切换到首页标签
			replaceContent(0);
			LocalBusiness.getInstance().isBackToHome = false;
			LocalBusiness.getInstance().isANewGroupUser = false;
			setPush();
			showResumeWindow();
		}else{
			setPush();
			showResumeWindow();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Records a trip to the background so that setPush acts on a stored payload at the next
		// resume.
		isPauseApp = true;
	}
	
	private void setPush() {
		LogUtil.d("push", "home content:" + PushPreference.getPushContent(this) + ",notify = " + getIntent().getBooleanExtra("notify", false));
		// Acts only when a payload is stored and the launching intent carries notify=true. Because
		// the outer test already requires notify, either branch calls setPushContent, and only the
		// paused branch clears isPauseApp.
		if (!TextUtils.isEmpty(PushPreference.getPushContent(this))&&getIntent().getBooleanExtra("notify", false)) {
			String content = PushPreference.getPushContent(this);
			LogUtil.d("push", "content:" + content);
			if (isPauseApp) {
				setPushContent(content);
				isPauseApp = false;
			} else {
				if (getIntent().getBooleanExtra("notify", false)) {
					setPushContent(content);
				}
			}

		}
	}
	/**
	 * 推送跳转
	 */
	private void setPushContent(String content) {
		// Parses the stored JSON, e.g. {"msgType":2,"data":{"ticketNo":"..."}}. Without a data
		// object nothing opens, and a missing msgType reads as 0 through optInt, which falls to
		// the home branch of toPage.
		if (!TextUtils.isEmpty(content)) {
			try {
				JSONObject object = new JSONObject(content);
				if (object != null) {
					JSONObject data = object.optJSONObject("data");
					if (data != null) {
						int msgType = object.optInt("msgType");
						NotificationActivity.toPage(this, msgType, data);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		// Cleared even when the content is empty or parsing throws, so a payload is acted on at
		// most once.
		PushPreference.savePushContent(MainActivity.this, "");
	}

	/**
	 * 激活集团成功
	 */
	private void showResumeWindow() {
		// Opens the activation page only when a company URL is stored and the show flag is set.
		// The flag is cleared before navigating, so the page appears once per flag set.
		if(!TextUtils.isEmpty(GroupPreference.getCompanytUrl(MainActivity.this))){
			if (UserPreference.getShowGroup(MainActivity.this)) {
				UserPreference.setShowGroup(MainActivity.this, false);
				Intent intent = new Intent();
				intent.putExtra("companyUrl", GroupPreference.getCompanytUrl(MainActivity.this));
				PageManage.toPageKeepOldPageState(PageDataKey.activationGroupSuccessd, intent);
			}
		}
	}

	/*
	 * 初始化主页内容
	 */
	private void init() {
		// Only the home fragment is built here; slots 1 and 2 stay null until their tab is
		// clicked.
		tabFrgments = new BaseFragment[3];
		tabFrgments[0] = new HomeFragment();
		replaceContent(0);
	}

	/*
	 * 初始化底部导航栏
	 */
	private void initCenterView(View view) {
		layout_content = (FrameLayout) view.findViewById(R.id.layout_content);
		layout_home_tab = (RelativeLayout) view.findViewById(R.id.layout_home_tab);
		layout_booking_tab = (RelativeLayout) view.findViewById(R.id.layout_booking_tab);
		layout_my_tab = (RelativeLayout) view.findViewById(R.id.layout_my_tab);
		layout_home_tab.setOnClickListener(this);
		layout_booking_tab.setOnClickListener(this);
		layout_my_tab.setOnClickListener(this);
		iv_home = (ImageView) view.findViewById(R.id.iv_home);
		tv_home = (TextView) view.findViewById(R.id.tv_home);
		iv_booking = (ImageView) view.findViewById(R.id.iv_booking);
		tv_booking = (TextView) view.findViewById(R.id.tv_booking);
		iv_my = (ImageView) view.findViewById(R.id.iv_my);
		tv_my = (TextView) view.findViewById(R.id.tv_my);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_home_tab:
			// Home and my-tab clicks set the static BookingFragment.isRefresh flag; the booking
			// click leaves it alone.
			BookingFragment.isRefresh = true;
			if (tabFrgments[0] == null) {
				tabFrgments[0] = new HomeFragment();
			}
			replaceContent(0);
			break;
		case R.id.layout_booking_tab:
			if (tabFrgments[1] == null) {
				tabFrgments[1] = new BookingFragment();
			}
			replaceContent(1);
			break;
		case R.id.layout_my_tab:
			/**
			 * 友盟统计 click14:我的页面
			 */
			UmengCountUtils.onEvent(MainActivity.this, "click14");
			BookingFragment.isRefresh = true;
			if (tabFrgments[2] == null) {
				tabFrgments[2] = new MyFragment();
			}
			replaceContent(2);
			break;

		default:
			break;
		}
	}

	/**
	 * 替换当前主页内容、
	 */
	private void replaceContent(int index) {
		// Clicking the tab already shown does nothing, so no transaction runs. There is no range
		// check: index must be 0 to 2 with a non-null slot, which onClick and init arrange.
		if (index != currentFragmentIndex) {
			BaseFragment curFragment = tabFrgments[index];
			FragmentManager fm = getFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			// replace removes whatever fragment sits in layout_content, so one tab fragment is
			// attached at a time. commit is asynchronous, so the swap happens after this method
			// returns.
			ft.replace(R.id.layout_content, curFragment);
			ft.commit();
			changState(index);
			currentFragmentIndex = index;
		}
	}

	/**
	 * 改变对应底部导航图标和字体颜色
	 */
	private void changState(int index) {
		// Gives the chosen tab the pressed icon and the red text colour, and the other two the
		// normal ones; an index outside 0 to 2 changes nothing.
		switch (index) {
		case 0:
			iv_home.setImageResource(R.drawable.title_home_icon_pressed);
			iv_booking.setImageResource(R.drawable.title_clock_icon_normal);
			iv_my.setImageResource(R.drawable.title_me_icon_normal);
			tv_home.setTextColor(getResources().getColor(R.color.booking_calender_red));
			tv_booking.setTextColor(getResources().getColor(R.color.home_tab_normal));
			tv_my.setTextColor(getResources().getColor(R.color.home_tab_normal));
			break;
		case 1:
			iv_home.setImageResource(R.drawable.title_home_icon_normal);
			iv_booking.setImageResource(R.drawable.title_clock_icon_pressed);
			iv_my.setImageResource(R.drawable.title_me_icon_normal);
			tv_home.setTextColor(getResources().getColor(R.color.home_tab_normal));
			tv_booking.setTextColor(getResources().getColor(R.color.booking_calender_red));
			tv_my.setTextColor(getResources().getColor(R.color.home_tab_normal));
			break;
		case 2:
			iv_home.setImageResource(R.drawable.title_home_icon_normal);
			iv_booking.setImageResource(R.drawable.title_clock_icon_normal);
			iv_my.setImageResource(R.drawable.title_me_icon_pressed);
			tv_home.setTextColor(getResources().getColor(R.color.home_tab_normal));
			tv_booking.setTextColor(getResources().getColor(R.color.home_tab_normal));
			tv_my.setTextColor(getResources().getColor(R.color.booking_calender_red));
			break;

		default:
			break;
		}
	}

	@SuppressLint("HandlerLeak") 
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			// Any message resets isExit; exit posts one after 2000 ms to close the double-press
			// window.
			isExit = false;
		}
	};

	/*
	 * 当键盘点击事件发生时调用此方法 判断是否是点击返回键 和当前程序的状态
	 * 
	 * @see android.app.Activity#dispatchKeyEvent(android.view.KeyEvent)
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the down event of back is caught. Super is not called for it, so the default back
		// handling does not finish the activity and exit decides instead.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			exit();
			return false;

		} else {
			return super.dispatchKeyEvent(event);
		}

	}

	/**
	 * @category exit()返回两次退出应用程序
	 */
	public void exit() {
		// The first press shows the quit toast and sets isExit. A second press within 2000 ms
		// moves the task back, finishes the activity and ends the process with System.exit(0).
		if (isExit == false) {
			isExit = true;
			DialogUtils.showToast(MainActivity.this, R.string.msg_quit);
			handler.sendEmptyMessageDelayed(0, 2000);
		} else {
			moveTaskToBack(true);
			finish();
			System.exit(0);

		}
	}
}
