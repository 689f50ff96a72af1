/*
 * Keeps a list of local image file paths and shows them as a thumbnail grid. While fewer than
 * MAX_PICS images are chosen, the grid ends in an add cell that opens a dialog to take a photo or
 * pick one from the gallery. The picked image comes back through onActivityResult, which turns it
 * into a file path, appends it to picPaths and refreshes the grid. A thumbnail's delete view
 * removes its path using the position stored in its tag. The grid, the dialog and the result
 * handler all share picPaths, and each change to it is followed by notifyDataSetChanged.
 */
package com.app.choumei.hairstyle.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.util.ImageUtils;
import com.app.choumei.hairstyle.util.MyDialog;
import com.app.choumei.hairstyle.util.MyStringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 选图页的基类（评价页继承它）：picPaths 是选好的图片在本机的路径，mPicGridviewAdapter2 把它们排成
 * 缩略图网格，最后一格“添加图片”（拍照或从相册选），点缩略图上的删除去掉这张。子类自己排版，
 * 把网格的 adapter 设为 mPicGridviewAdapter2，onClick 先交给 super.onClick。
 */
public class ChoosePicActivity extends BaseActivity {
	/** 一次最多上传 9 张（上传凭证的上限） */
	private static final int MAX_PICS = 9;
	/**
	 * The request codes let onActivityResult tell a camera result from a gallery result and ignore
	 * results of any other request.
	 */
	private static final int REQUEST_CAMERA = 101;
	private static final int REQUEST_ALBUM = 102;

	/**
	 * Order matches grid positions: the path at index i is the thumbnail in cell i.
	 */
	protected ArrayList<String> picPaths = new ArrayList<String>();

	protected BaseAdapter mPicGridviewAdapter2 = new BaseAdapter() {
		@Override
		public int getCount() {
			// Adds one cell for the add button while under the limit. With 3 paths the grid has 4
			// cells; with 9 it has exactly 9 and no add cell.
			return picPaths.size() < MAX_PICS ? picPaths.size() + 1 : picPaths.size();
		}

		@Override
		public Object getItem(int position) {
			// The add cell has no backing path, so it yields null.
			return position < picPaths.size() ? picPaths.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Inflated only when no recycled view is given. Every field below is reset on each
				// call, so a recycled thumbnail cell can safely become the add cell and back.
				convertView = getLayoutInflater().inflate(R.layout.evaluate_img_item, parent, false);
			}
			ImageView iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
			View iv_delete = convertView.findViewById(R.id.iv_delete);
			View tv_add_pic = convertView.findViewById(R.id.tv_add_pic);
			boolean isPic = position < picPaths.size();
			// The add cell clears any bitmap left over from a recycled thumbnail.
			iv_img.setImageBitmap(isPic ? ImageUtils.getImage(picPaths.get(position), 200) : null);
			iv_delete.setVisibility(isPic ? View.VISIBLE : View.GONE);
			// onClick reads this tag to know which path to remove. It must be rewritten on every
			// call because cells are recycled across positions.
			iv_delete.setTag(position);
			iv_delete.setOnClickListener(ChoosePicActivity.this);
			tv_add_pic.setVisibility(isPic ? View.GONE : View.VISIBLE);
			tv_add_pic.setOnClickListener(ChoosePicActivity.this);
			return convertView;
		}
	};

	@Override
	protected View getTopView() {
		return null;
	}

	@Override
	protected View getCenterView() {
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_add_pic:
			showChoosePicDialog();
			break;
		case R.id.iv_delete:
			// The double cast unboxes the tag, so remove(int) removes by index rather than
			// remove(Object) looking for an Integer.
			picPaths.remove((int) (Integer) v.getTag());
			// Removal shifts the later paths down by one; the refresh rebinds every cell so the
			// delete tags match the new indexes.
			mPicGridviewAdapter2.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	private void showChoosePicDialog() {
		MyDialog dialog = new MyDialog(this);
		dialog.setFirstButton(getString(R.string.takephoto), new MyDialog.MyButtonListener() {
			@Override
			public void myButtonListener() {
				// With no output location given, the camera result carries only a small bitmap in
				// its extras under "data", which onActivityResult saves to a file.
				pick(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
			}
		});
		dialog.setSecondButton(getString(R.string.getphoto), new MyDialog.MyButtonListener() {
			@Override
			public void myButtonListener() {
				// A gallery pick returns a content URI in getData, which onActivityResult resolves
				// to a file path.
				pick(new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), REQUEST_ALBUM);
			}
		});
		dialog.showMyDialog();
	}

	private void pick(Intent intent, int requestCode) {
		try {
			// If no app handles the intent, the catch shows the empty-picture toast instead of
			// letting the exception end the page.
			startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			DialogUtils.showToast(this, getString(R.string.pic_empty));
		}
	}

	/** 相机给回的照片存成本页的缓存文件，相册的图用它本来的路径；拿不到图时提示 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and foreign request codes return silently; the toast below appears only
		// when a pick succeeded but gave no usable file.
		if (resultCode != RESULT_OK || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM)) {
			return;
		}
		String path = null;
		try {
			if (requestCode == REQUEST_CAMERA && data != null && data.getExtras() != null) {
				// The timestamp gives each photo a new file name, so an earlier photo in the grid
				// is not overwritten.
				File file = new File(getCacheDir(), "evaluate_" + System.currentTimeMillis() + ".jpg");
				FileOutputStream out = new FileOutputStream(file);
				try {
					((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
				} finally {
					// Closed in finally even if compress throws. The exception then reaches the
					// outer catch and path stays null, which leads to the toast.
					out.close();
				}
				path = file.getAbsolutePath();
			} else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
				path = MyStringUtils.getLocalImag(data, this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The isFile check also rejects a path that was resolved but does not exist on disk.
		if (path == null || !new File(path).isFile()) {
			DialogUtils.showToast(this, getString(R.string.pic_empty));
			return;
		}
		// There is no limit or duplicate check here. The cap depends on the add cell disappearing
		// at MAX_PICS, and picking the same image twice adds it twice.
		picPaths.add(path);
		mPicGridviewAdapter2.notifyDataSetChanged();
	}
}
