/*
 * Shows the signed-in user's profile, with avatar, nickname, sex, hair length, area, birthday and
 * a masked phone number, all read from user preferences, and lets the user edit these fields. Each
 * editor saves the old value, sets the new value and changeWhat, and sends an update request only
 * if the value differed. When a response tagged with the session "updateInfo" succeeds,
 * setFeedbackData saves the field named by changeWhat and setData redraws the screen. A new avatar
 * comes back to onActivityResult as image bytes, which are written to a file and uploaded, and the
 * thumbnail URL is then stored and sent in its own request. Logout clears local user state after
 * the user confirms a dialog.
 */
package com.app.choumei.hairstyle.view.mychoumei.personaldata;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;
import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.BaseDialog;
import com.app.choumei.hairstyle.util.DeviceUtils;
import com.app.choumei.hairstyle.util.GroupPreference;
import com.app.choumei.hairstyle.util.ImageLoderUtils;
import com.app.choumei.hairstyle.util.MyDialog;
import com.app.choumei.hairstyle.util.QiNiuUploadImage;
import com.app.choumei.hairstyle.util.T;
import com.app.choumei.hairstyle.util.UmengCountUtils;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tapping a row goes through onClick. The changeWhat field links each outgoing update to the
 * handling of its response, so it must still name the edited field when onSucceed runs.
 */
public class PersonalDataActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout layout_title_back;
	private TextView tv_title;

	private RelativeLayout rl_pd_avatar, rl_pd_nickname, rl_pd_sex,
			rl_pd_hairlength, rl_pd_normal_address, rl_pd_birthday,
			rl_pd_bund_numb;

	private TextView tv_exit_current_account;
	private ImageView iv_personal_data_avatar;
	private TextView tv_personal_data_nickname, tv_personal_data_sex,
			tv_personal_data_hairlength, tv_personal_data_normal_address,
			tv_personal_data_birthday, tv_personal_data_phone_num;

	/**
	 * setData maps stored sex code 1 to SEX_WOMAN and code 2 to SEX_MAN. The request and save
	 * paths map SEX_MAN back to 2 and any other label to 1.
	 */
	private final String SEX_MAN = "男";
	private final String SEX_WOMAN = "女";
	/**
	 * Labels for hair-length codes 1, 2 and 3, as resolved by getHairStyle.
	 */
	private final String HAIR_STYLE_LONG = "长发";
	private final String HAIR_STYLE_MID = "中发";
	private final String HAIR_STYLE_SHORT = "短发";

	private final String QI_NIU_GET_TOKEN = "qiNiuGetToken";

	/**
	 * Values for changeWhat, which pick the field that requestUserInfoChanged sends and
	 * setFeedbackData saves. A value of 0 matches neither switch, so no field is touched.
	 */
	private final int CHANGE_SEX = 1;
	private final int CHANGE_HAIR_STYLE = 2;
	private final int CHANGE_ADDRESS = 3;
	private final int CHANGE_BIRTHDAY = 4;

	private int changeWhat = 0;

	private String username;
	private String imgUrl;
	private String nickname;

	private String sex;
	private int hairStyleNum;
	private String hairStyle;
	private String address;
	private String birthday;
	private String mobileNum;
	/**
	 * Each value is captured just before an edit and compared with the new value, so re-picking
	 * the current choice sends no request.
	 */
	private String lastSex;
	private int lastHairStyleNum;
	private String lastAddress;
	private String lastBirthday;
	public String imageFilePath = "";
	// 用来标识请求照相功能的activity
	private static final int RESULT_FROM_CAMERA = 1;
	// 用来标识请求gallery的activity
	private static final int RESULT_FROM_ALBUM = 2;
	public Uri mImageUri;

	/**
	 * BaseActivity hook that supplies the title bar. It inflates the bar and wires the back button
	 * to onClick.
	 */
	@Override
	protected View getTopView() {
		View topRoot = inflater.inflate(R.layout.view_title, null);
		initTopView(topRoot);
		return topRoot;
	}

	/**
	 * BaseActivity hook that supplies the body. initCenterView binds the view fields here, before
	 * setData writes to them.
	 */
	@Override
	protected View getCenterView() {
		View centerRoot = inflater.inflate(R.layout.activity_personal_data,
				null);
		initCenterView(centerRoot);
		return centerRoot;
	}

	private void initTopView(View topRoot) {
		layout_title_back = (RelativeLayout) topRoot
				.findViewById(R.id.layout_title_back);
		layout_title_back.setOnClickListener(this);
		tv_title = (TextView) topRoot.findViewById(R.id.tv_title);
		tv_title.setText(getResources().getString(R.string.personal_data_title));
	}

	/**
	 * Binds the rows and value views, and registers this activity as the click listener for the
	 * editable rows and the logout text.
	 */
	private void initCenterView(View centerRoot) {
		rl_pd_avatar = (RelativeLayout) centerRoot
				.findViewById(R.id.rl_pd_avatar);
		rl_pd_avatar.setOnClickListener(this);
		rl_pd_nickname = (RelativeLayout) centerRoot
				.findViewById(R.id.rl_pd_nickname);
		rl_pd_nickname.setOnClickListener(this);
		rl_pd_sex = (RelativeLayout) centerRoot.findViewById(R.id.rl_pd_sex);
		rl_pd_sex.setOnClickListener(this);
		rl_pd_hairlength = (RelativeLayout) centerRoot
				.findViewById(R.id.rl_pd_hairlength);
		rl_pd_hairlength.setOnClickListener(this);
		rl_pd_normal_address = (RelativeLayout) centerRoot
				.findViewById(R.id.rl_pd_normal_address);
		rl_pd_normal_address.setOnClickListener(this);
		rl_pd_birthday = (RelativeLayout) centerRoot
				.findViewById(R.id.rl_pd_birthday);
		rl_pd_birthday.setOnClickListener(this);
		rl_pd_bund_numb = (RelativeLayout) centerRoot
				.findViewById(R.id.rl_pd_bund_numb);

		tv_personal_data_nickname = (TextView) centerRoot
				.findViewById(R.id.tv_personal_data_nickname);
		tv_personal_data_sex = (TextView) centerRoot
				.findViewById(R.id.tv_personal_data_sex);
		tv_personal_data_hairlength = (TextView) centerRoot
				.findViewById(R.id.tv_personal_data_hairlength);
		tv_personal_data_normal_address = (TextView) centerRoot
				.findViewById(R.id.tv_personal_data_normal_address);
		tv_personal_data_birthday = (TextView) centerRoot
				.findViewById(R.id.tv_personal_data_birthday);
		tv_personal_data_phone_num = (TextView) centerRoot
				.findViewById(R.id.tv_personal_data_phone_num);

		tv_exit_current_account = (TextView) centerRoot
				.findViewById(R.id.tv_exit_current_account);
		tv_exit_current_account.setOnClickListener(this);

		iv_personal_data_avatar = (ImageView) centerRoot
				.findViewById(R.id.iv_personal_data_avatar);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads from preferences on every resume, so values saved elsewhere, such as on the
		// nickname page, appear when this screen comes back.
		setData();
	}

	/**
	 * Copies the stored profile into the fields and the text views. The last* fields are not reset
	 * here, and they are only used within a single edit.
	 */
	private void setData() {
		username = UserPreference.getUsername(this);
		imgUrl = UserPreference.getImg(this);
		nickname = UserPreference.getNickname(this);
		// A sex code other than 1 or 2 leaves sex at its previous value, which is null on the
		// first load.
		if (UserPreference.getSex(this) == 1) {
			sex = SEX_WOMAN;
		} else if (UserPreference.getSex(this) == 2) {
			sex = SEX_MAN;
		}
		hairStyleNum = UserPreference.getHairType(this);
		// Unknown codes give null, so the hair-length text shows empty.
		hairStyle = getHairStyle(hairStyleNum);
		address = UserPreference.getArea(this);
		birthday = UserPreference.getBirthday(this);
		mobileNum = UserPreference.getMobilePhone(this);

		// With no stored URL, the avatar view keeps the image its layout gives it.
		if (!TextUtils.isEmpty(imgUrl)) {
			ImageLoderUtils.displayOptImage(imgUrl, iv_personal_data_avatar,
					getResources().getDrawable(R.drawable.gerenziliao_touxiang));
		}
		tv_personal_data_nickname.setText(nickname);
		tv_personal_data_sex.setText(sex);
		tv_personal_data_hairlength.setText(hairStyle);
		tv_personal_data_normal_address.setText(address);
		tv_personal_data_birthday.setText(birthday);
		// Keeps the first three characters and everything from index 7 onward. For example,
		// "12345678901" becomes "123****8901", and a number of seven characters or fewer leaves
		// the view unchanged.
		if (!TextUtils.isEmpty(mobileNum) && mobileNum.length() > 7) {
			String mobileNumLeft = mobileNum.substring(0, 3);
			String mobileNumRight = mobileNum.substring(7, mobileNum.length());
			String modileNumber = mobileNumLeft + "****" + mobileNumRight;
			tv_personal_data_phone_num.setText(modileNumber);
		}
	}

	@Override
	public void onClick(View v) {
		// Each case only opens an editor, a page or a dialog. The actual write happens later in a
		// callback. super.onClick also receives every click after this switch.
		switch (v.getId()) {
		case R.id.layout_title_back:
			PageManage.goBack();
			break;
		case R.id.rl_pd_avatar:

			showGetPhotoDialog();
			break;
		case R.id.rl_pd_nickname:
			// The nickname is edited on its own page and is not sent from here. It is picked up by
			// setData on resume.
			PageManage.toPageKeepOldPageState(PageDataKey.updateNickname);
			break;
		case R.id.rl_pd_sex:
			changeSex();
			break;
		case R.id.rl_pd_hairlength:
			changeHairStyle();
			break;
		case R.id.rl_pd_normal_address:
			changeAddress();
			break;
		case R.id.rl_pd_birthday:
			changeBirthday();
			break;

		case R.id.tv_exit_current_account:
			logout();
			break;

		default:
			break;
		}
		super.onClick(v);
	}

	/**
	 * Maps 1, 2 and 3 to the long, medium and short labels. Any other code returns null.
	 */
	private String getHairStyle(int hairStyleNum) {
		String hairStyle = null;
		switch (hairStyleNum) {
		case 1:// 长发
			hairStyle = HAIR_STYLE_LONG;
			break;
		case 2:// 中发
			hairStyle = HAIR_STYLE_MID;
			break;
		case 3:// 短发
			hairStyle = HAIR_STYLE_SHORT;
			break;

		default:
			break;
		}
		return hairStyle;
	}

	/**
	 * Opens the clipping screen in album mode. Its result returns to onActivityResult with the
	 * request code RESULT_FROM_ALBUM.
	 */
	private void getImageFromAlbum() {
		Intent mIntent = new Intent(this, ClipPictureActivity.class);
		mIntent.putExtra("state", "get_photo");
		startActivityForResult(mIntent, RESULT_FROM_ALBUM);
	}

	/**
	 * Both dialog choices open ClipPictureActivity and differ only in the "state" extra and the
	 * request code. onActivityResult handles both results the same way.
	 */
	private void showGetPhotoDialog() {
		MyDialog dialog = new MyDialog(this);
		dialog.setFirstButton(getString(R.string.takephoto),
				new MyDialog.MyButtonListener() {

					@Override
					public void myButtonListener() {
						Intent mIntent = new Intent(PersonalDataActivity.this,
								ClipPictureActivity.class);
						mIntent.putExtra("state", "take_photo");
						startActivityForResult(mIntent, RESULT_FROM_CAMERA);
					}
				});
		dialog.setSecondButton(getString(R.string.getphoto),
				new MyDialog.MyButtonListener() {

					@Override
					public void myButtonListener() {
						getImageFromAlbum();
					}
				});
		dialog.showMyDialog();
	}

	/**
	 * lastSex is read before sex is overwritten. Picking the label already shown sends nothing,
	 * while changeWhat is still set to CHANGE_SEX.
	 */
	private void changeSex() {
		final String SEX_MAN = "男";
		final String SEX_WOMAN = "女";
		MyDialog dialog = new MyDialog(this);
		dialog.setFirstButton(SEX_MAN, new MyDialog.MyButtonListener() {
			@Override
			public void myButtonListener() {
				lastSex = sex;
				sex = SEX_MAN;
				changeWhat = CHANGE_SEX;
				if (!sex.equals(lastSex)) {
					requestUserInfoChanged(false);
				}

			}
		});
		dialog.setSecondButton(SEX_WOMAN, new MyDialog.MyButtonListener() {

			@Override
			public void myButtonListener() {
				lastSex = sex;
				sex = SEX_WOMAN;
				changeWhat = CHANGE_SEX;
				if (!sex.equals(lastSex)) {
					requestUserInfoChanged(false);
				}
			}
		});
		dialog.showMyDialog();
	}

	/**
	 * Each button stores its code: 1 for long, 2 for medium and 3 for short. A request goes out
	 * only if the code differs from the previous one.
	 */
	private void changeHairStyle() {
		final String HAIR_STYLE_LONG = "长发";
		final String HAIR_STYLE_MID = "中发";
		final String HAIR_STYLE_SHORT = "短发";
		MyDialog dialog = new MyDialog(this);
		dialog.setFirstButton(HAIR_STYLE_LONG, new MyDialog.MyButtonListener() {

			@Override
			public void myButtonListener() {
				changeWhat = CHANGE_HAIR_STYLE;
				lastHairStyleNum = hairStyleNum;
				hairStyleNum = 1;
				if (hairStyleNum != lastHairStyleNum) {
					requestUserInfoChanged(false);
				}
			}
		});
		dialog.setSecondButton(HAIR_STYLE_MID, new MyDialog.MyButtonListener() {

			@Override
			public void myButtonListener() {
				changeWhat = CHANGE_HAIR_STYLE;
				lastHairStyleNum = hairStyleNum;
				hairStyleNum = 2;
				if (hairStyleNum != lastHairStyleNum) {
					requestUserInfoChanged(false);
				}
			}
		});
		dialog.setThirdButton(HAIR_STYLE_SHORT, new MyDialog.MyButtonListener() {

			@Override
			public void myButtonListener() {
				changeWhat = CHANGE_HAIR_STYLE;
				lastHairStyleNum = hairStyleNum;
				hairStyleNum = 3;
				if (hairStyleNum != lastHairStyleNum) {
					requestUserInfoChanged(false);
				}
			}
		});
		dialog.showMyDialog();
	}

	/**
	 * The picker opens on the current date. Its callback builds the birthday as year-month-day,
	 * adding one to the zero-based month and using no zero padding. For example, monthOfYear 0 and
	 * dayOfMonth 5 in year Y give "Y-1-5".
	 */
	private void changeBirthday() {
		Calendar mycalendar = Calendar.getInstance(Locale.CHINA);
		Date mydate = new Date();
		mycalendar.setTime(mydate);

		final int year = mycalendar.get(Calendar.YEAR);
		final int month = mycalendar.get(Calendar.MONTH);
		final int day = mycalendar.get(Calendar.DATE);

		DatePickerDialog mDatePickerDialog = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						changeWhat = CHANGE_BIRTHDAY;
						lastBirthday = birthday;
						birthday = year + "-" + (monthOfYear + 1) + "-"
								+ dayOfMonth;
						if (!birthday.equals(lastBirthday)) {
							requestUserInfoChanged(false);
						}
						// The label updates at once, even if the date is unchanged. Preferences
						// are written only when a successful response arrives.
						tv_personal_data_birthday.setText(year + "-"
								+ (monthOfYear + 1) + "-" + dayOfMonth);
					}
				}, year, month, day);
		mDatePickerDialog.show();
	}

	/**
	 * The chosen city is handled in onActivityResult by result code 20 and not by this request
	 * code of 200.
	 */
	private void changeAddress() {
		Intent toCityView = new Intent(this, CityActivity.class);
		startActivityForResult(toCityView, 200);
	}

	/**
	 * Nothing happens unless the user confirms. Cancelling the dialog keeps the session intact.
	 */
	private void logout() {
		BaseDialog dialog = new BaseDialog(this);
		dialog.setConfirmListener(new BaseDialog.ConfirmListener() {

			@Override
			public void confirmListener() {
				// 取消所有绑定关系
				MiPushClient.unsetAlias(
						PersonalDataActivity.this,
						LocalBusiness.getInstance().getUserId(
								PersonalDataActivity.this), null);
				// After the user alias is removed, the push alias is set to the device UUID.
				MiPushClient.setAlias(PersonalDataActivity.this,
						DeviceUtils.getUUID(PersonalDataActivity.this), null);
				UmengCountUtils.onEvent(PersonalDataActivity.this,
						"click76");

				// Local user and group data are cleared and both cart counters are reset to zero
				// before the page closes.
				UserPreference.clearUser(PersonalDataActivity.this);
				UserPreference
						.setIsFristOpenFastCut(PersonalDataActivity.this, false);
				GroupPreference.clearGroup(PersonalDataActivity.this);
				LocalBusiness.shopCartNum = 0;
				LocalBusiness.shopcartNums = 0;
				PageManage.goBack();
			}
		});
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 20 is checked for any request code. The chosen area comes in the "city_info"
		// extra, and a changed value sends an area update.
		if (resultCode == 20) {
			changeWhat = CHANGE_ADDRESS;
			lastAddress = address;
			address = data.getStringExtra("city_info");
			if (!address.equals(lastAddress)) {
				requestUserInfoChanged(false);
			}
		}
		switch (requestCode) {

		// Both photo sources are handled alike. Nothing is uploaded when no result Intent is
		// returned.
		case RESULT_FROM_CAMERA:
		case RESULT_FROM_ALBUM:
			T.i("开始上传照片");
			if (data != null) {
				try {
					// The file name is fixed, so each new avatar overwrites the previous file.
					File file = new File(UrlConst.PARENT_DIR
							+ "user_head_portrait.jpg");
					byte[] bis = data.getExtras().getByteArray("bitmap");
					Bitmap bitmap = BitmapFactory.decodeByteArray(bis, 0,
							bis.length);
					if (null != bitmap) {

						FileOutputStream fos = new FileOutputStream(file);
						try {
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
									fos);
						} finally {
							fos.close();
						}
						// The bitmap is recycled only after the JPEG has been written. From here
						// on, the upload uses the file path.
						bitmap.recycle();
						List<String> filePathList = new LinkedList<String>();
						filePathList.add(file.getAbsolutePath());
						QiNiuUploadImage qiNiuUploadImage = new QiNiuUploadImage(
								this, filePathList);
						qiNiuUploadImage
								.setOnQiNiuUploadImageLinstener(new QiNiuUploadImage.OnQiNiuUploadImageLinstener() {

									@Override
									public void onUploadError(String errorCode,
											String errorInfo) {

									}

									@Override
									public void onUploadSucceed(
											JSONObject response) {
										// The thumbnail URL is read from
										// response.response.thumbimg. If that key is missing,
										// optString yields an empty string.
										if (response != null) {
											JSONObject resp = response
													.optJSONObject("response");
											if (resp != null) {
												String thumbnailUrl = resp
														.optString("thumbimg");
												// This static field must be set before
												// requestUpdateAvator, which sends it as "img". The
												// URL is also kept in the "UserInfo" preferences and
												// in UserPreference, so setData shows it on the next
												// resume.
												LocalBusiness.CurrentUserProtraitUrl = thumbnailUrl;
												SharedPreferences sp = getSharedPreferences(
														"UserInfo", MODE_PRIVATE);
												SharedPreferences.Editor editor = sp
														.edit();
												editor.putString(
														"user_portraitImage",
														thumbnailUrl);
												editor.commit();
												UserPreference
														.setImg(
																PersonalDataActivity.this,
																LocalBusiness.CurrentUserProtraitUrl);
												DialogUtils
														.showToast(
																PersonalDataActivity.this,
																getString(R.string.update_head_portrait_suc));
												requestUpdateAvator();
												ImageLoderUtils
														.displayOptImage(
																thumbnailUrl,
																iv_personal_data_avatar,
																getResources()
																		.getDrawable(
																				R.drawable.gerenziliao_touxiang));
											}
										}

									}
								});
						// Starts the upload. The listener above receives the outcome.
						qiNiuUploadImage.requestGetToken(true, 1, 1);

					}

				} catch (Exception e) {
					// Any failure in this block, such as a missing "bitmap" extra or an error
					// writing the file, is printed, and no upload starts.
					e.printStackTrace();
				}

			}

			break;
		// Request code 10 shows a toast saying the photo failed and asking the user to retry.
		case 10:
			DialogUtils.showToast(this, "拍照失败，请重新试！");
			break;
		default:
			break;
		}
	}

	/**
	 * Sends img and userId with the loading indicator turned off. Its session is null, so
	 * onSucceed does not pass this response to setFeedbackData.
	 */
	private void requestUpdateAvator() {
		RequestEntity request = new RequestEntity(
				EBusinessType.Index, this);
		request.setHost(1003);
		JSONObject params = new JSONObject();
		try {
			params.put("img", LocalBusiness.CurrentUserProtraitUrl);
			params.put("userId", LocalBusiness.getInstance()
					.getUserId(this));
		} catch (JSONException e) {

			e.printStackTrace();
		}
		MyBean bean = request.getRequestParam();
		bean.put("_@isShowLoading", false);
		request.setRequest("updateInfo", "User", params);
		PortBusiness.getInstance().startBusiness(request, null);
	}

	/**
	 * Runs only for a non-null response. It saves the field named by changeWhat and then calls
	 * setData, which redraws from preferences and so shows the saved value.
	 */
	private void setFeedbackData(JSONObject response) {
		if (response != null) {
			switch (changeWhat) {
			case CHANGE_SEX:
				// Uses the same mapping as the request: the man label saves 2 and any other label
				// saves 1.
				UserPreference.setSex(this, "男".equals(sex) ? 2 : 1);
				setData();
				break;
			case CHANGE_HAIR_STYLE:
				UserPreference.setHairType(this, hairStyleNum);
				setData();
				break;
			case CHANGE_ADDRESS:
				UserPreference.setArea(this, address);
				setData();
				break;
			case CHANGE_BIRTHDAY:
				UserPreference.setBirthday(this, birthday);
				setData();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onSucceed(EBusinessType businessType, boolean isCache,
			JSONObject response, Object session) {
		super.onSucceed(businessType, isCache, response, session);
		switch (businessType) {
		case Index:
			break;
		default:
			break;
		}
		// Only profile-field updates carry the "updateInfo" session. A null session compares as
		// unequal, so it is ignored.
		if (TextUtils.equals((String) session, "updateInfo")) {
			setFeedbackData(response);
		}
	}

	@Override
	public void onErrorResult(EBusinessType businessType, String errorCode,
			String errorInfo, Object session) {
		// setFeedbackData does not run on failure, so preferences keep their old value. The error
		// code is passed on together with a "modification failed" message.
		super.onErrorResult(businessType, errorCode, errorInfo, session);
		T.i("errorInfo = " + errorInfo);
		LocalBusiness.getInstance().setErrorCodeFilter(this, errorCode, "修改失败！");
	}

	/**
	 * 个人基本资料修改请求
	 * 
	 * @param isShowingDialog
	 */
	private void requestUserInfoChanged(boolean isShowingDialog) {
		// Always sends userId plus the one field named by changeWhat. When changeWhat is 0, only
		// userId is sent.
		RequestEntity request = new RequestEntity(EBusinessType.Index, this);
		request.setHost(1003);
		JSONObject params = new JSONObject();
		try {
			params.put("userId", LocalBusiness.getInstance().getUserId(this));
			switch (changeWhat) {
			case CHANGE_SEX:
				params.put("sex", "男".equals(sex) ? 2 : 1);
				break;
			case CHANGE_HAIR_STYLE:
				params.put("hairtype", hairStyleNum);
				break;
			case CHANGE_ADDRESS:
				params.put("area", address);
				break;
			case CHANGE_BIRTHDAY:
				params.put("birthday", birthday);
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		MyBean bean = request.getRequestParam();
		// isShowingDialog controls the loading indicator. Every caller in this class passes false.
		bean.put("_@isShowLoading", isShowingDialog);
		request.setRequest("updateInfo", "User", params);
		// The "updateInfo" session comes back in onSucceed, where it triggers setFeedbackData.
		PortBusiness.getInstance().startBusiness(request, "updateInfo");
	}
}
