/*
 * Connects each view field of an AgentBookingAdapter.ViewHolder to the view with the matching
 * resource id in a source, and later releases them. bind looks up all 17 ids one after another
 * with findRequiredView, then casts each result to the field's declared type with castView, so
 * every field is set before the holder is used. unbind sets the same 17 fields back to null. The
 * holder's constructor calls ButterKnife.bind, which reaches this binder, so the fields are filled
 * as soon as a holder is built.
 */
package com.app.choumei.hairstyle.view.mychoumei.myorder.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.app.choumei.hairstyle.R;

/**
 * The type parameter T lets one binder serve the holder or any subclass of it. The Finder hides
 * whether source is a View, an Activity or a Dialog, so the same lookups work for each.
 */
public class AgentBookingAdapter$ViewHolder$$ViewBinder<T extends AgentBookingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. In each pair the view is found first and then
    // cast. The quoted text names the field in the error raised when source has no view with that
    // id, which makes a layout mismatch easy to trace.
    View view;
    view = finder.findRequiredView(source, R.id.tv_unused, "field 'tvUnused'");
    target.tvUnused = finder.castView(view, R.id.tv_unused, "field 'tvUnused'");
    view = finder.findRequiredView(source, R.id.tv_unused_salon_title, "field 'tvUnusedSalonTitle'");
    target.tvUnusedSalonTitle = finder.castView(view, R.id.tv_unused_salon_title, "field 'tvUnusedSalonTitle'");
    view = finder.findRequiredView(source, R.id.tv_unused_item_title_tag, "field 'tvUnusedItemTitleTag'");
    target.tvUnusedItemTitleTag = finder.castView(view, R.id.tv_unused_item_title_tag, "field 'tvUnusedItemTitleTag'");
    view = finder.findRequiredView(source, R.id.tv_agent_booking_tag, "field 'tvAgentBookingTag'");
    target.tvAgentBookingTag = finder.castView(view, R.id.tv_agent_booking_tag, "field 'tvAgentBookingTag'");
    view = finder.findRequiredView(source, R.id.rl_unused_title_1, "field 'rlUnusedTitle1'");
    target.rlUnusedTitle1 = finder.castView(view, R.id.rl_unused_title_1, "field 'rlUnusedTitle1'");
    view = finder.findRequiredView(source, R.id.iv_unused_item_icon, "field 'ivUnusedItemIcon'");
    target.ivUnusedItemIcon = finder.castView(view, R.id.iv_unused_item_icon, "field 'ivUnusedItemIcon'");
    view = finder.findRequiredView(source, R.id.tv_unused_item_title, "field 'tvUnusedItemTitle'");
    target.tvUnusedItemTitle = finder.castView(view, R.id.tv_unused_item_title, "field 'tvUnusedItemTitle'");
    view = finder.findRequiredView(source, R.id.tv_unused_send_item, "field 'tvUnusedSendItem'");
    target.tvUnusedSendItem = finder.castView(view, R.id.tv_unused_send_item, "field 'tvUnusedSendItem'");
    view = finder.findRequiredView(source, R.id.tv_unused_price_title_1, "field 'tvUnusedPriceTitle1'");
    target.tvUnusedPriceTitle1 = finder.castView(view, R.id.tv_unused_price_title_1, "field 'tvUnusedPriceTitle1'");
    view = finder.findRequiredView(source, R.id.tv_unuse_price, "field 'tvUnusePrice'");
    target.tvUnusePrice = finder.castView(view, R.id.tv_unuse_price, "field 'tvUnusePrice'");
    view = finder.findRequiredView(source, R.id.tv_unused_buy_time, "field 'tvUnusedBuyTime'");
    target.tvUnusedBuyTime = finder.castView(view, R.id.tv_unused_buy_time, "field 'tvUnusedBuyTime'");
    view = finder.findRequiredView(source, R.id.rl_unused_info, "field 'rlUnusedInfo'");
    target.rlUnusedInfo = finder.castView(view, R.id.rl_unused_info, "field 'rlUnusedInfo'");
    view = finder.findRequiredView(source, R.id.tv_can_used_time, "field 'tvCanUsedTime'");
    target.tvCanUsedTime = finder.castView(view, R.id.tv_can_used_time, "field 'tvCanUsedTime'");
    // butLookUnusedOrder and rlUnusedInfo, bound here, are the two views the adapter later
    // attaches click listeners to and tags with the row's data.
    view = finder.findRequiredView(source, R.id.but_look_unused_order, "field 'butLookUnusedOrder'");
    target.butLookUnusedOrder = finder.castView(view, R.id.but_look_unused_order, "field 'butLookUnusedOrder'");
    view = finder.findRequiredView(source, R.id.btn_item_detailed, "field 'btnItemDetailed'");
    target.btnItemDetailed = finder.castView(view, R.id.btn_item_detailed, "field 'btnItemDetailed'");
    view = finder.findRequiredView(source, R.id.but_look_hongbao, "field 'butLookHongbao'");
    target.butLookHongbao = finder.castView(view, R.id.but_look_hongbao, "field 'butLookHongbao'");
    view = finder.findRequiredView(source, R.id.rl_unused, "field 'rlUnused'");
    target.rlUnused = finder.castView(view, R.id.rl_unused, "field 'rlUnused'");
  }

  /**
   * Nulling the fields drops the holder's references to its views, so a holder that outlives its
   * layout does not keep that layout alive. After this call, any use of these fields throws
   * NullPointerException until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.tvUnused = null;
    target.tvUnusedSalonTitle = null;
    target.tvUnusedItemTitleTag = null;
    target.tvAgentBookingTag = null;
    target.rlUnusedTitle1 = null;
    target.ivUnusedItemIcon = null;
    target.tvUnusedItemTitle = null;
    target.tvUnusedSendItem = null;
    target.tvUnusedPriceTitle1 = null;
    target.tvUnusePrice = null;
    target.tvUnusedBuyTime = null;
    target.rlUnusedInfo = null;
    target.tvCanUsedTime = null;
    target.butLookUnusedOrder = null;
    target.btnItemDetailed = null;
    target.butLookHongbao = null;
    target.rlUnused = null;
  }
}
