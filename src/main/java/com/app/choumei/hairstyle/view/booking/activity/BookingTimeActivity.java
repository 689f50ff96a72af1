/*
 * Lets the user pick a booking date from a grid of calendar cells and returns the choice to the
 * caller. getCenterView reads the beauty center id and any earlier date from the intent and asks
 * BookingTimePresenter for the available times. showBookingCalender lays out one cell per
 * BookingCalenderBean, four to a row, and pre-selects the earlier date. chooseView holds the
 * single selected cell. onReturn, reached from the title back control or the hardware back key,
 * finishes with result code 1 and the choice in the extras.
 */
package com.app.choumei.hairstyle.view.booking.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.bean.BookingCalenderBean;
import com.app.choumei.hairstyle.util.AndroidUtils;
import com.app.choumei.hairstyle.util.Views;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.app.choumei.hairstyle.view.booking.presenter.BookingTimePresenter;

import java.util.List;

public class BookingTimeActivity extends BaseActivity{
	private RelativeLayout rl_calender;
	private BookingTimePresenter presenter;
	/**
	 * Intent extra keys shared with callers; the key stored under bookingTime2Display is
	 * "bookingTimeDisplay".
	 */
	public static final String chooseDate = "chooseDate";
	public static final String beautyCenterId = "beautyCenterId";
	private String bookingDate; // 选择的预定日期
	
	public static final String bookingTime2Display = "bookingTimeDisplay";
	public static final String bookingTime = "bookingTime"; // 不含星期的日期参数
	
	@Override
	protected View getTopView() { 
		View top = inflater.inflate(R.layout.view_title, null);
		TextView tv_title = (TextView) Views.find(top, R.id.tv_title);
		tv_title.setText(R.string.booking_time);
		Views.find(top, R.id.layout_title_back).setOnClickListener(this);
		return top;
	}

	@Override
	protected View getCenterView() {
		View view = inflater.inflate(R.layout.activity_booking_time, null);
		rl_calender = (RelativeLayout) view.findViewById(R.id.rl_calender);
		initBisiness();

		return view;
	}
	
	/**
	 * The beauty center id must be a decimal integer string for Integer.valueOf. When it is empty,
	 * only a toast appears, no presenter is created and the calendar stays empty.
	 */
	private void initBisiness(){
		String beautyId = getIntent().getStringExtra(beautyCenterId);
		bookingDate = getIntent().getStringExtra(chooseDate);
		if (TextUtils.isEmpty(beautyId)) {
			DialogUtils.showToast(this, getString(R.string.booking_confirm_error));
		}else {
			presenter = new BookingTimePresenter();
			presenter.setView(this);
			presenter.getAvailableTime(Integer.valueOf(beautyId), true);
		}
	}
	
	public void showBookingCalender(List<BookingCalenderBean> dates) {
		// Cell ids start at 30001, so cell i gets 30001 + i. Id - 1 is then the cell to the left
		// and id - 4 the cell above. For example, i = 5 gets 30006, sits right of 30005 (i = 4)
		// and below 30002 (i = 1).
		int LinearLayoutId = 30000;
		for (int i = 0; i < dates.size(); i++) {
			LinearLayoutId++;
			String weekStr = dates.get(i).bookingWeek; 
			String dateStr = dates.get(i).bookingDate; 
			String displayDate = dates.get(i).displayDate;
			// Dates marked "Y" are shown disabled.
			boolean isFull =  dates.get(i).isFull.equals("Y") ? true : false ;
			
			View item = inflater.inflate(R.layout.item_booking_calendar, null);
			RelativeLayout.LayoutParams llParams = new RelativeLayout.LayoutParams(AndroidUtils.dipTopx(75, this),
					AndroidUtils.dipTopx(50, this));

			item.setLayoutParams(llParams);
			item.setId(LinearLayoutId);
			
			TextView week = (TextView) item.findViewById(R.id.tv_week);
			TextView date = (TextView) item.findViewById(R.id.tv_date);
			week.setText(weekStr);
			date.setText(displayDate);
			
			
			// The tag stores the date followed by the weekday in parentheses; for a date D and
			// weekday W it is "D(W)". onReturn splits it at the first "(".
			String tagStr = dateStr + "(" + weekStr + ")";
			
			item.setTag(tagStr);
			
			if (isFull) {
				item.setEnabled(false);
				item.setClickable(false);
			}else {
				item.setEnabled(true);
				item.setClickable(true);
			}
			
			// Pre-selects the cell matching the date passed in, so reopening the picker shows the
			// earlier choice.
			if (!TextUtils.isEmpty(bookingDate) && bookingDate.equals(dateStr)) {
				item.setSelected(true);
				setChooseItem(item);
			}

			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)  {
					setChooseItem(v);
				}
			});

			// The first cell starts at the top left. Each multiple of four starts a new row under
			// the cell four places earlier. Cells 1 to 3 sit to the right of the previous cell.
			// All others sit right of the previous cell and below the one four places earlier,
			// with 15dp gaps.
			int margin = AndroidUtils.dipTopx(15, this);
			if (i == 0) {
				llParams.addRule(llParams.topMargin);
				llParams.addRule(llParams.leftMargin);
				llParams.leftMargin = 0;
				llParams.topMargin = 0;
			} else if (i != 0 && i % 4 == 0) {
				llParams.addRule(RelativeLayout.BELOW, LinearLayoutId - 4);
				llParams.addRule(llParams.topMargin);
				llParams.addRule(llParams.leftMargin);
				llParams.leftMargin = 0;
				llParams.topMargin = margin;
			} else if (i > 0 && i < 4) {
				llParams.addRule(RelativeLayout.RIGHT_OF, LinearLayoutId - 1);
				llParams.addRule(llParams.topMargin);
				llParams.addRule(llParams.leftMargin);
				llParams.leftMargin = margin;
				llParams.topMargin = 0;
			} else {
				llParams.addRule(RelativeLayout.RIGHT_OF, LinearLayoutId - 1);
				llParams.addRule(RelativeLayout.BELOW, LinearLayoutId - 4);
				llParams.addRule(llParams.topMargin);
				llParams.addRule(llParams.leftMargin);
				llParams.leftMargin = margin;
				llParams.topMargin = margin;
			}

			rl_calender.addView(item);
		}
	}
	
	/**
	 * Keeps at most one cell selected. Tapping the selected cell clears the choice, and tapping
	 * another cell moves the selection to it.
	 */
	private void setChooseItem(View item) { 
		if (chooseView == null) {
			chooseView = item;
			chooseView.setSelected(true);
		} else {
			if (chooseView == item) {// 点击已经选择了的item
				chooseView.setSelected(false);
				chooseView = null;
			} else {
				chooseView.setSelected(false);
				chooseView = item;
				chooseView.setSelected(true);
			}
		}
	}
		
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()) {
		case R.id.layout_title_back:
			onReturn();
			break;
		}
	}
	
	/**
	 * The currently selected calendar cell, or null when no date is chosen.
	 */
	private View chooseView;
	
	/**
	 * Always finishes with result code 1. With no selection, the intent carries no extras, so the
	 * caller cannot tell a cancel from a date by the code alone.
	 */
	public void onReturn() {
		Intent intent = new Intent();
		if (chooseView != null) {
			String display = (String)chooseView.getTag();
			// Keeps only the date before "(" for the date-only extra; the full "date(weekday)"
			// text goes under the display key.
			String params = display.substring(0, display.indexOf("("));
			intent.putExtra(bookingTime2Display, display);
			intent.putExtra(bookingTime, params); 
		}
		setResult(1, intent);
		finish();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-down of back is intercepted, so onReturn runs once per press; every other
		// event goes to the default dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			onReturn();
			return false;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}
}
