/*
 * Slides a list in or out over a panel while fading the panel, each animation taking 400 ms.
 * TranslateCityZone opens, ColseTranslateCityZone closes, and AnimationOver registers a one-shot
 * callback in a static field shared by every caller; the callback must be registered before the
 * close animation ends, or it will not run for that close. Neither animation keeps its end state,
 * so the views' visibility, not the animation, decides what stays on screen.
 */
package com.app.choumei.hairstyle.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 区域、商圈选择面板的滑入滑出动画（与首页城市选择同样的效果：400 毫秒，按自身大小平移，背景淡入淡出）。
 */
public class AnimationUtils {

	/** 动画关闭后要执行的操作 */
	public interface AnimationStop {
		void AnimationIsOver();
	}

	private static final int DURATION = 400;
	/** 等待关闭动画结束的回调，执行一次后清空 */
	private static AnimationStop pending;

	/**
	 * 打开：面板和列表显示出来，列表滑入，面板背景淡入
	 */
	public static void TranslateCityZone(View list, View panel, boolean show,
			float FromXDelta, float ToXDelta, float FromYDelta, float ToYDelta) {
		// With show false the panel is left as it is, and only the list slides in.
		if (show) {
			panel.setVisibility(View.VISIBLE);
			panel.startAnimation(fade(0f, 1f));
		}
		list.setVisibility(View.VISIBLE);
		list.startAnimation(translate(FromXDelta, ToXDelta, FromYDelta, ToYDelta));
	}

	/**
	 * 关闭：列表滑出，面板背景淡出；动画结束时隐藏面板，并执行 AnimationOver 登记的回调
	 */
	public static void ColseTranslateCityZone(View list, final View panel,
			float FromXDelta, float ToXDelta, float FromYDelta, float ToYDelta) {
		Animation translate = translate(FromXDelta, ToXDelta, FromYDelta, ToYDelta);
		translate.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Only the panel is set to GONE; the list keeps whatever visibility it had.
				panel.setVisibility(View.GONE);
				// The callback is cleared before it runs, so a callback that calls AnimationOver
				// again registers for the next close instead of being wiped.
				AnimationStop stop = pending;
				pending = null;
				if (stop != null) {
					stop.AnimationIsOver();
				}
			}
		});
		panel.startAnimation(fade(1f, 0f));
		list.startAnimation(translate);
	}

	/**
	 * 登记关闭动画结束后的回调；isRequest 为 false 时不执行任何回调
	 */
	public static void AnimationOver(AnimationStop stop, boolean isRequest) {
		// Passing false clears any callback registered earlier.
		pending = isRequest ? stop : null;
	}

	private static Animation translate(float FromXDelta, float ToXDelta, float FromYDelta, float ToYDelta) {
		// Deltas are fractions of the view's own size: FromYDelta 0 to ToYDelta -1 moves the view
		// up by its full height.
		TranslateAnimation translate = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, FromXDelta,
				Animation.RELATIVE_TO_SELF, ToXDelta,
				Animation.RELATIVE_TO_SELF, FromYDelta,
				Animation.RELATIVE_TO_SELF, ToYDelta);
		translate.setDuration(DURATION);
		translate.setFillAfter(false);
		return translate;
	}

	private static Animation fade(float from, float to) {
		AlphaAnimation alpha = new AlphaAnimation(from, to);
		alpha.setDuration(DURATION);
		alpha.setFillAfter(false);
		return alpha;
	}
}
