/*
 * Hosts BookingFragment inside the activity_booking_home layout, with no title bar.
 */
package com.app.choumei.hairstyle.view.booking.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.app.choumei.hairstyle.view.tabFragment.BookingFragment;

//预约主界面
public class BookingHomeActivity extends BaseActivity {

	@Override
	protected View getTopView() {
		// Returning null supplies no title view for this screen.
		return null;
	}

	@Override
	protected View getCenterView() {
		View view = inflater.inflate(R.layout.activity_booking_home, null);
		show();
		return view;
	}

	/**
	 * A new BookingFragment is created on every call; commit only schedules the transaction, so it
	 * can be issued before the inflated view is returned.
	 */
	private void show() {
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();  
		// 使用BookingFragment替换layout_content的内容
		ft.replace(R.id.layout_content, new BookingFragment()); 
		ft.commit();
	}
}
