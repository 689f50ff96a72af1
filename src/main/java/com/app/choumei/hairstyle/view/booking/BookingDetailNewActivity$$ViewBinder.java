/*
 * Connects the booking-detail activity's view fields to the widgets in a layout and later drops
 * those references. bind looks up each widget by its resource id in source, checks that it exists
 * and casts it to the field's declared type before storing it on the target. unbind sets the same
 * fields back to null. Each pair of lines in bind mirrors one @Bind annotation in the activity,
 * with the same id and the same field. A field added to bind but left out of unbind keeps its
 * widget referenced after unbind.
 */
package com.app.choumei.hairstyle.view.booking;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.choumei.hairstyle.R;

/**
 * Implements ButterKnife's ViewBinder for BookingDetailNewActivity or any subclass of it. The
 * fields it writes are declared without an access modifier on the activity, so this class has to
 * stay in the same package to assign them.
 */
public class BookingDetailNewActivity$$ViewBinder<T extends com.app.choumei.hairstyle.view.booking.BookingDetailNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup; only the cast result is kept on the target.
    View view;
    // findRequiredView throws if tv_book_number is absent from source. The quoted description is
    // used only in that error message. castView then converts the widget to the field's type, so a
    // layout widget of another type fails here rather than at first use.
    view = finder.findRequiredView(source, R.id.tv_book_number, "field 'tvBookNumber'");
    target.tvBookNumber = finder.castView(view, R.id.tv_book_number, "field 'tvBookNumber'");
    view = finder.findRequiredView(source, R.id.tv_book_date, "field 'tvBookDate'");
    target.tvBookDate = finder.castView(view, R.id.tv_book_date, "field 'tvBookDate'");
    view = finder.findRequiredView(source, R.id.tv_book_project, "field 'tvBookProject'");
    target.tvBookProject = finder.castView(view, R.id.tv_book_project, "field 'tvBookProject'");
    view = finder.findRequiredView(source, R.id.tv_book_person, "field 'tvBookPerson'");
    target.tvBookPerson = finder.castView(view, R.id.tv_book_person, "field 'tvBookPerson'");
    view = finder.findRequiredView(source, R.id.tv_book_state, "field 'tvBookState'");
    target.tvBookState = finder.castView(view, R.id.tv_book_state, "field 'tvBookState'");
    view = finder.findRequiredView(source, R.id.layout_book, "field 'layoutBook'");
    target.layoutBook = finder.castView(view, R.id.layout_book, "field 'layoutBook'");
    // The description repeats the field name exactly as the activity spells it, including its
    // casing. That way an error names the real member.
    view = finder.findRequiredView(source, R.id.rl_dingzhuang_center, "field 'rlDingzZhuangCenter'");
    target.rlDingzZhuangCenter = finder.castView(view, R.id.rl_dingzhuang_center, "field 'rlDingzZhuangCenter'");
    view = finder.findRequiredView(source, R.id.tv_book_number_give, "field 'tvBookNumberGive'");
    target.tvBookNumberGive = finder.castView(view, R.id.tv_book_number_give, "field 'tvBookNumberGive'");
    view = finder.findRequiredView(source, R.id.tv_book_project_give, "field 'tvBookProjectGive'");
    target.tvBookProjectGive = finder.castView(view, R.id.tv_book_project_give, "field 'tvBookProjectGive'");
    view = finder.findRequiredView(source, R.id.tv_book_date_give, "field 'tvBookDateGive'");
    target.tvBookDateGive = finder.castView(view, R.id.tv_book_date_give, "field 'tvBookDateGive'");
    view = finder.findRequiredView(source, R.id.tv_book_person_give, "field 'tvBookPersonGive'");
    target.tvBookPersonGive = finder.castView(view, R.id.tv_book_person_give, "field 'tvBookPersonGive'");
    view = finder.findRequiredView(source, R.id.layout_book_give, "field 'layoutBookGive'");
    target.layoutBookGive = finder.castView(view, R.id.layout_book_give, "field 'layoutBookGive'");
    view = finder.findRequiredView(source, R.id.tv_book_give_explain, "field 'tvBookGiveExplain'");
    target.tvBookGiveExplain = finder.castView(view, R.id.tv_book_give_explain, "field 'tvBookGiveExplain'");
    view = finder.findRequiredView(source, R.id.layout_give, "field 'layoutGive'");
    target.layoutGive = finder.castView(view, R.id.layout_give, "field 'layoutGive'");
    view = finder.findRequiredView(source, R.id.tv_book_info_money, "field 'tvBookInfoMoney'");
    target.tvBookInfoMoney = finder.castView(view, R.id.tv_book_info_money, "field 'tvBookInfoMoney'");
    view = finder.findRequiredView(source, R.id.tv_book_info_date, "field 'tvBookInfoDate'");
    target.tvBookInfoDate = finder.castView(view, R.id.tv_book_info_date, "field 'tvBookInfoDate'");
    view = finder.findRequiredView(source, R.id.tv_book_info_referrer, "field 'tvBookInfoReferrer'");
    target.tvBookInfoReferrer = finder.castView(view, R.id.tv_book_info_referrer, "field 'tvBookInfoReferrer'");
    view = finder.findRequiredView(source, R.id.layout_zhifu_info, "field 'layoutZhifuInfo'");
    target.layoutZhifuInfo = finder.castView(view, R.id.layout_zhifu_info, "field 'layoutZhifuInfo'");
    view = finder.findRequiredView(source, R.id.tv_book_sqtuikuang_date, "field 'tvBookSqtuikuangDate'");
    target.tvBookSqtuikuangDate = finder.castView(view, R.id.tv_book_sqtuikuang_date, "field 'tvBookSqtuikuangDate'");
    view = finder.findRequiredView(source, R.id.tv_book_tuikuang_date, "field 'tvBookTuikuangDate'");
    target.tvBookTuikuangDate = finder.castView(view, R.id.tv_book_tuikuang_date, "field 'tvBookTuikuangDate'");
    view = finder.findRequiredView(source, R.id.tv_book_tuikuang_money, "field 'tvBookTuikuangMoney'");
    target.tvBookTuikuangMoney = finder.castView(view, R.id.tv_book_tuikuang_money, "field 'tvBookTuikuangMoney'");
    view = finder.findRequiredView(source, R.id.layout_tuikuang_state, "field 'layoutTuikuangState'");
    target.layoutTuikuangState = finder.castView(view, R.id.layout_tuikuang_state, "field 'layoutTuikuangState'");
    view = finder.findRequiredView(source, R.id.tv_book_tittle_two, "field 'tvBookTittleTwo'");
    target.tvBookTittleTwo = finder.castView(view, R.id.tv_book_tittle_two, "field 'tvBookTittleTwo'");
    view = finder.findRequiredView(source, R.id.tv_book_sqtuikuang_date_two, "field 'tvBookSqtuikuangDateTwo'");
    target.tvBookSqtuikuangDateTwo = finder.castView(view, R.id.tv_book_sqtuikuang_date_two, "field 'tvBookSqtuikuangDateTwo'");
    view = finder.findRequiredView(source, R.id.layout_tuikuang_state_two, "field 'layoutTuikuangStateTwo'");
    target.layoutTuikuangStateTwo = finder.castView(view, R.id.layout_tuikuang_state_two, "field 'layoutTuikuangStateTwo'");
    view = finder.findRequiredView(source, R.id.bt_tuikuang, "field 'btTuikuang'");
    target.btTuikuang = finder.castView(view, R.id.bt_tuikuang, "field 'btTuikuang'");
    view = finder.findRequiredView(source, R.id.tv_beautyAddress, "field 'tvBeautyAddress'");
    target.tvBeautyAddress = finder.castView(view, R.id.tv_beautyAddress, "field 'tvBeautyAddress'");
    // getTvBookTuikuangDateThree is a TextView field despite its getter-like name, and it is
    // assigned like every other field here.
    view = finder.findRequiredView(source, R.id.tv_book_tuikuang_date_three, "field 'getTvBookTuikuangDateThree'");
    target.getTvBookTuikuangDateThree = finder.castView(view, R.id.tv_book_tuikuang_date_three, "field 'getTvBookTuikuangDateThree'");
    view = finder.findRequiredView(source, R.id.layout_tuikuang_state_three, "field 'layoutTuikuangStateThree'");
    target.layoutTuikuangStateThree = finder.castView(view, R.id.layout_tuikuang_state_three, "field 'layoutTuikuangStateThree'");
    view = finder.findRequiredView(source, R.id.rl_book_info_referrer, "field 'rlBookInfoReferrer'");
    target.rlBookInfoReferrer = finder.castView(view, R.id.rl_book_info_referrer, "field 'rlBookInfoReferrer'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_book_state_give, "field 'tvBookStateGive'");
    target.tvBookStateGive = finder.castView(view, R.id.tv_book_state_give, "field 'tvBookStateGive'");
    view = finder.findRequiredView(source, R.id.tv_daiyuyue_header, "field 'tvDaiyuyueHeader'");
    target.tvDaiyuyueHeader = finder.castView(view, R.id.tv_daiyuyue_header, "field 'tvDaiyuyueHeader'");
    view = finder.findRequiredView(source, R.id.tv_book_phone_number, "field 'tvBookPhoneNumber'");
    target.tvBookPhoneNumber = finder.castView(view, R.id.tv_book_phone_number, "field 'tvBookPhoneNumber'");
    view = finder.findRequiredView(source, R.id.rl_book_phone_number, "field 'rlBookPhoneNumber'");
    target.rlBookPhoneNumber = finder.castView(view, R.id.rl_book_phone_number, "field 'rlBookPhoneNumber'");
    // rl_yuyue_number and rl_book_phone_number are both required here even though the activity
    // shows at most one of them at a time. A layout must therefore still contain both.
    view = finder.findRequiredView(source, R.id.rl_yuyue_number, "field 'rlYuYueNumber'");
    target.rlYuYueNumber = finder.castView(view, R.id.rl_yuyue_number, "field 'rlYuYueNumber'");
    // tv_book_hint is required in every layout this activity binds against. The gift path in the
    // activity writes to it as soon as a request is sent.
    view = finder.findRequiredView(source, R.id.tv_book_hint, "field 'tvBookHint'");
    target.tvBookHint = finder.castView(view, R.id.tv_book_hint, "field 'tvBookHint'");
  }

  /**
   * Clears every field that bind assigned. It does not remove the click listeners the activity set
   * on those widgets. Activity code that runs after unbind and reads these fields gets null.
   */
  @Override
  public void unbind(T target) {
    // The order matches bind, which makes a missing or extra field easy to spot when the two lists
    // are compared.
    target.tvBookNumber = null;
    target.tvBookDate = null;
    target.tvBookProject = null;
    target.tvBookPerson = null;
    target.tvBookState = null;
    target.layoutBook = null;
    target.rlDingzZhuangCenter = null;
    target.tvBookNumberGive = null;
    target.tvBookProjectGive = null;
    target.tvBookDateGive = null;
    target.tvBookPersonGive = null;
    target.layoutBookGive = null;
    target.tvBookGiveExplain = null;
    target.layoutGive = null;
    target.tvBookInfoMoney = null;
    target.tvBookInfoDate = null;
    target.tvBookInfoReferrer = null;
    target.layoutZhifuInfo = null;
    target.tvBookSqtuikuangDate = null;
    target.tvBookTuikuangDate = null;
    target.tvBookTuikuangMoney = null;
    target.layoutTuikuangState = null;
    target.tvBookTittleTwo = null;
    target.tvBookSqtuikuangDateTwo = null;
    target.layoutTuikuangStateTwo = null;
    target.btTuikuang = null;
    target.tvBeautyAddress = null;
    target.getTvBookTuikuangDateThree = null;
    target.layoutTuikuangStateThree = null;
    target.rlBookInfoReferrer = null;
    target.tvPhone = null;
    target.tvBookStateGive = null;
    target.tvDaiyuyueHeader = null;
    target.tvBookPhoneNumber = null;
    target.rlBookPhoneNumber = null;
    target.rlYuYueNumber = null;
    target.tvBookHint = null;
  }
}
