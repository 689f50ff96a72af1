/*
 * Combines a ViewPager, an adapter that creates one ImageView per URL, and a main-thread Handler
 * that advances the page. Callers set the URL list and the click callback, then call startRoll,
 * which installs or refreshes the adapter and schedules the timer again; clearHanlder stops it.
 * The dots passed to the constructor are recoloured on every page change, covering only as many
 * pages as there are dots.
 */
package com.app.choumei.hairstyle.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.util.ImageLoderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播图：每页一张图片（initImgUrlList），startRoll 后每 4 秒翻一页，到最后一页回到第一页；
 * 翻页时把 dots 中当前页的点设为 banner_dian_focus，其余为 banner_dian_normal；点击回调图片下标。
 */
public class RollViewPager extends ViewPager {

	public interface onPageClick {
		void onClick(int position);
	}

	/**
	 * Delay in milliseconds between automatic page turns.
	 */
	private static final int ROLL_DELAY = 4000;
	private List<String> imgUrls = new ArrayList<String>();
	private onPageClick pageClick;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Each run moves one page forward, wraps after the last page, and schedules itself again, so
	 * it repeats until removed. With 3 images the pages go 0, 1, 2, 0.
	 */
	private final Runnable roll = new Runnable() {
		@Override
		public void run() {
			setCurrentItem((getCurrentItem() + 1) % imgUrls.size());
			handler.postDelayed(this, ROLL_DELAY);
		}
	};

	public RollViewPager(Context context, final List<View> dots) {
		super(context);
		setOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Highlights the dot whose index equals the selected page; if there are fewer dots
				// than pages, the later pages leave every dot normal.
				for (int i = 0; i < dots.size(); i++) {
					dots.get(i).setBackgroundResource(i == position ? R.drawable.banner_dian_focus : R.drawable.banner_dian_normal);
				}
			}
		});
	}

	public void initImgUrlList(List<String> imgUrls) {
		// The list is kept by reference, not copied; call startRoll afterwards so the adapter
		// picks up the change.
		this.imgUrls = imgUrls;
	}

	public void setPageClick(onPageClick pageClick) {
		this.pageClick = pageClick;
	}

	public void startRoll() {
		if (getAdapter() == null) {
			// The adapter is created only once; later calls only tell it that the list may have
			// changed.
			setAdapter(new RollAdapter());
		} else {
			getAdapter().notifyDataSetChanged();
		}
		// Removing first prevents two pending rolls when startRoll is called again; with zero or
		// one image, nothing is scheduled.
		handler.removeCallbacks(roll);
		if (imgUrls.size() > 1) {
			handler.postDelayed(roll, ROLL_DELAY);
		}
	}

	public void clearHanlder() {
		// Removes the pending run; because the runnable only reschedules itself while running,
		// automatic rolling stops here.
		handler.removeCallbacks(roll);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// 横向拖动时不让外层列表抢走事件
		getParent().requestDisallowInterceptTouchEvent(true);
		return super.onTouchEvent(ev);
	}

	private class RollAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imgUrls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page object is the ImageView itself, which instantiateItem adds to the
			// container and returns.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView iv = new ImageView(getContext());
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoderUtils.dispalyImage(imgUrls.get(position), iv);
			// position is captured per page, so each click reports the index of its own image.
			iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (pageClick != null) {
						pageClick.onClick(position);
					}
				}
			});
			container.addView(iv);
			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
