/*
 * Starts the camera or the gallery on first creation, turns what comes back into a Bitmap in
 * onActivityResult, and shows it in the inner ClipView, which lets the user pan it under a fixed
 * square frame. The title-bar right button asks ClipView.clip for the framed part, compresses it
 * through ImageUtils into the result Intent, recycles it and finishes. Every path that ends
 * without a picture closes the activity, and a toast appears when the picker reported success but
 * gave nothing usable.
 */
package com.app.choumei.hairstyle.view.mychoumei.personaldata;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.util.ImageUtils;
import com.app.choumei.hairstyle.util.MyStringUtils;
import com.app.choumei.hairstyle.view.BaseActivity;

import java.io.IOException;

/**
 * 头像裁剪：按 "state" 先拍照（take_photo，相机给回的照片）或从相册选图（get_photo），
 * 再让用户拖动图片，选出中间方框里的部分；点“使用”返回方框内的图（边长不超过 600，JPEG 字节，
 * extra "bitmap"）。取消或没有图时不带数据返回。
 */
public class ClipPictureActivity extends BaseActivity {

	/**
	 * The request codes tell the camera result, which carries a Bitmap in its extras, apart from
	 * the gallery result, which carries a content Uri.
	 */
	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_ALBUM = 2;
	/**
	 * Upper bound in pixels for the side of the clipped square; larger crops are scaled down and
	 * smaller ones are kept as they are.
	 */
	private static final int MAX_SIZE = 600;

	private ClipView clipView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Skipped when restoring from saved state, so the picker is not launched a second time.
		if (savedInstanceState == null) {
			Intent pick = "take_photo".equals(getIntent().getStringExtra("state"))
					? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
					: new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			try {
				// The request code is chosen from the built Intent's action: a pick Intent maps to
				// REQUEST_ALBUM and a camera Intent to REQUEST_CAMERA.
				startActivityForResult(pick, pick.getAction().equals(Intent.ACTION_PICK) ? REQUEST_ALBUM : REQUEST_CAMERA);
			} catch (ActivityNotFoundException e) {
				// No app can handle the Intent, so the user is told and the activity closes with
				// nothing to clip.
				DialogUtils.showToast(this, getString(R.string.pic_empty));
				finish();
			}
		}
	}

	@Override
	protected View getTopView() {
		View topRoot = inflater.inflate(R.layout.view_title, null);
		topRoot.findViewById(R.id.layout_title_back).setOnClickListener(this);
		((TextView) topRoot.findViewById(R.id.tv_title)).setText(R.string.clip_picture_title);
		topRoot.findViewById(R.id.layout_title_right).setVisibility(View.VISIBLE);
		topRoot.findViewById(R.id.layout_title_right).setOnClickListener(this);
		((TextView) topRoot.findViewById(R.id.tv_title_right)).setText(R.string.clip_picture_use);
		return topRoot;
	}

	@Override
	protected View getCenterView() {
		FrameLayout centerRoot = (FrameLayout) inflater.inflate(R.layout.activity_clippicture, null);
		clipView = new ClipView(this);
		centerRoot.addView(clipView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		return centerRoot;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bitmap picture = null;
		if (resultCode == RESULT_OK && data != null) {
			if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
				// Without an output Uri, the camera app returns a small Bitmap under the data
				// extra.
				picture = (Bitmap) data.getExtras().get("data");
			} else if (requestCode == REQUEST_ALBUM && data.getData() != null) {
				try {
					// An IOException here only logs and leaves picture null, which leads into the
					// finish path below.
					picture = ImageUtils.getBigSizeImangeByFilepaht(MyStringUtils.getLocalImag(data, this), 1280, 1280, 100);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if (picture == null) {
			// A cancelled picker finishes silently; the toast appears only for a successful result
			// that produced no image.
			if (resultCode == RESULT_OK) {
				DialogUtils.showToast(this, getString(R.string.pic_empty));
			}
			finish();
			return;
		}
		// If the view is not laid out yet, fit returns early, and onSizeChanged places the picture
		// once a size exists.
		clipView.setPicture(picture);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_title_back:
			finish();
			break;
		case R.id.layout_title_right:
			Bitmap clipped = clipView.clip();
			// clip returns null only when no picture is set; in that case the tap does nothing and
			// the activity stays open.
			if (clipped != null) {
				try {
					// If compression throws, the exception is only logged and no result is set
					// here, but the activity still finishes below.
					setResult(RESULT_OK, new Intent().putExtra("bitmap", ImageUtils.bitMap2Byts(clipped)));
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Once its bytes are in the Intent, the clipped copy is no longer needed, so its
				// memory is released before finishing.
				ImageUtils.recycleBmp(clipped);
				finish();
			}
			break;
		default:
			break;
		}
	}

	/** 图片铺满中间的方框，拖动改变框住的部分；框外压暗 */
	static class ClipView extends ImageView {
		private final Paint shade = new Paint();
		private final Paint border = new Paint();
		/**
		 * The crop square in view coordinates, recomputed by fit on every size change.
		 */
		private final RectF frame = new RectF();
		/**
		 * Maps picture pixels to view coordinates: fit resets it, dragging adds translations to
		 * it, and clip inverts it.
		 */
		private final Matrix matrix = new Matrix();
		private Bitmap picture;
		/**
		 * The last touch position, updated on every event so that each MOVE translates by the step
		 * since the previous event.
		 */
		private float lastX, lastY;

		ClipView(Context context) {
			super(context);
			// The MATRIX scale type makes the ImageView draw with the image matrix that fit and
			// onTouchEvent set.
			setScaleType(ScaleType.MATRIX);
			setBackgroundColor(Color.BLACK);
			// Translucent black painted over everything outside the frame.
			shade.setColor(0x99000000);
			border.setColor(Color.WHITE);
			border.setStyle(Paint.Style.STROKE);
			// A border width of 2 dp, converted to pixels with the screen density.
			border.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
		}

		void setPicture(Bitmap bitmap) {
			picture = bitmap;
			setImageBitmap(bitmap);
			fit();
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			fit();
		}

		/** 方框为短边的 80%，居中；图片按比例缩放到刚好盖住方框，居中 */
		private void fit() {
			// Example: a 1000 by 1600 view gives side 800 and frame (100, 400, 900, 1200). A 400
			// by 300 picture then gets scale max(2, 2.67) = 2.67, becomes about 1067 by 800, and
			// is translated by (-33, 400), so it covers the frame with width to spare.
			float side = Math.min(getWidth(), getHeight()) * 0.8f;
			frame.set((getWidth() - side) / 2, (getHeight() - side) / 2, (getWidth() + side) / 2, (getHeight() + side) / 2);
			// The frame is set even without a picture so that onDraw can shade around it; scaling
			// waits until both a picture and a laid-out size exist.
			if (picture == null || side <= 0) {
				return;
			}
			// Taking the larger ratio makes the picture cover the frame in both directions, so its
			// shorter side matches the frame side exactly.
			float scale = Math.max(side / picture.getWidth(), side / picture.getHeight());
			matrix.setScale(scale, scale);
			matrix.postTranslate((getWidth() - picture.getWidth() * scale) / 2, (getHeight() - picture.getHeight() * scale) / 2);
			setImageMatrix(matrix);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (picture == null) {
				return false;
			}
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				// 平移后图片仍须盖住方框
				RectF shown = new RectF(0, 0, picture.getWidth(), picture.getHeight());
				matrix.mapRect(shown);
				// The step is clamped so no picture edge can move inside the frame. Example: with
				// the picture spanning x -33 to 1033 and the frame spanning 100 to 900, a drag of
				// +200 becomes +133 and a drag of -200 becomes -133.
				float dx = Math.max(frame.right - shown.right, Math.min(frame.left - shown.left, event.getX() - lastX));
				float dy = Math.max(frame.bottom - shown.bottom, Math.min(frame.top - shown.top, event.getY() - lastY));
				matrix.postTranslate(dx, dy);
				setImageMatrix(matrix);
			}
			// Stored for every action, including DOWN, so the first MOVE is measured from the
			// touch-down point.
			lastX = event.getX();
			lastY = event.getY();
			// Returning true keeps the rest of the gesture coming to this view once a picture is
			// set.
			return true;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// Four rectangles above, below, left and right of the frame darken everything outside
			// it without covering the frame itself.
			canvas.drawRect(0, 0, getWidth(), frame.top, shade);
			canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shade);
			canvas.drawRect(0, frame.top, frame.left, frame.bottom, shade);
			canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shade);
			canvas.drawRect(frame, border);
		}

		/** 方框里的那部分图片，边长不超过 MAX_SIZE；没有图时为 null。未布局时取图片中间的正方形 */
		Bitmap clip() {
			if (picture == null) {
				return null;
			}
			RectF area = new RectF(frame);
			Matrix inverse = new Matrix();
			// When the view was never laid out or the matrix cannot be inverted, the centered
			// square of the picture is used; otherwise the frame is mapped back into picture
			// pixels.
			if (frame.isEmpty() || !matrix.invert(inverse)) {
				float side = Math.min(picture.getWidth(), picture.getHeight());
				area.set((picture.getWidth() - side) / 2, (picture.getHeight() - side) / 2,
						(picture.getWidth() + side) / 2, (picture.getHeight() + side) / 2);
			} else {
				inverse.mapRect(area);
			}
			// Rounding and clamping keep the crop inside the bitmap: the origin is never negative,
			// and the side is limited by the remaining width and height, with a minimum of 1.
			int left = Math.max(0, Math.round(area.left));
			int top = Math.max(0, Math.round(area.top));
			int side = Math.max(1, Math.min(Math.round(area.width()),
					Math.min(picture.getWidth() - left, picture.getHeight() - top)));
			Matrix scale = new Matrix();
			// Example: an 800-pixel crop gets s = 600 / 800 = 0.75 and comes out 600 by 600, while
			// a 300-pixel crop keeps s = 1; the true flag turns on filtering while scaling.
			float s = Math.min(1f, (float) MAX_SIZE / side);
			scale.setScale(s, s);
			return Bitmap.createBitmap(picture, left, top, side, side, scale, true);
		}
	}
}
