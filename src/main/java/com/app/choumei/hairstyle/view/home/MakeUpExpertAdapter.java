/*
 * Adapts an experts reply for a list that shows three experts per row in two sections. Row 0 is
 * the first header, the next startNumRow rows hold popArtificer entries, then comes a second
 * header row, then the artificer rows. initData works out startNumRow once from the reply, and
 * getCount and getView both rely on that split. getItemViewType records in ItemType which header a
 * header row is, for getView to read. Tapping a filled cell opens that expert's info page with its
 * artificerId.
 */
package com.app.choumei.hairstyle.view.home;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.util.ImageLoderUtils;
import com.app.choumei.hairstyle.widget.CircleImageView;

import org.json.JSONArray;
import org.json.JSONObject;

public class MakeUpExpertAdapter extends BaseAdapter {

    /**
     * Reply object; null leaves both arrays unset and makes getCount return 0, so no row is ever
     * built.
     */
    private JSONObject obj;
    private Activity activity;
    private JSONArray startDeanArray, deanArray;
    /**
     * View-type values from getItemViewType: DEAN marks the two header rows, STARTDEAN every
     * expert row of either section.
     */
    private int STARTDEAN = 0;
    private int DEAN = 1;
    /**
     * Set by getItemViewType for header rows, 0 for the first header and 1 for the second; getView
     * reads it right after that call.
     */
    private int ItemType;
    /**
     * Number of three-wide rows the popArtificer entries need.
     */
    private int startNumRow;
    /**
     * Last total computed by getCount, used as the upper bound in getItem.
     */
    private int count;

    /**
     * Everything is derived from obj once here, so fresh data needs a new adapter.
     */
    public MakeUpExpertAdapter(Activity activity, JSONObject obj) {
        this.activity = activity;
        this.obj = obj;
        initData();
    }

    private void initData() {
        if (obj == null) {
            return;
        }
        deanArray = obj.optJSONArray("artificer");
        startDeanArray = obj.optJSONArray("popArtificer");
        Log.e("debugtag", deanArray.length() + "::" + startDeanArray.length());
        // Rounds up: 7 entries give 2 full rows and a remainder of 1, so startNumRow is 3; 6
        // entries give exactly 2.
        int num = startDeanArray.length() / 3;
        int mod = startDeanArray.length() % 3;
        startNumRow = mod > 0 ? num + 1 : num;
    }

    /**
     * With startNumRow 3, positions 0 and 4 are headers, while positions 1 to 3 and 5 onward are
     * expert rows.
     */
    @Override
    public int getItemViewType(int position) {
        //这是明星专家的头
        if (position == 0) {
            ItemType = 0;
            return DEAN;
        } else if (position == startNumRow + 1) {
            //这是普通专家的头
            ItemType = 1;
            return DEAN;
        } else {
            return STARTDEAN;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two values getItemViewType returns, so the list keeps separate recycled
        // views for header rows and expert rows.
        return 2;
    }

    @Override
    public int getCount() {
        if (obj != null) {
            int dean = deanArray.length();
            count = startNumRow + dean / 3;
            // Adds one row when the artificer entries end in a partial row.
            int mod = dean % 3 > 0 ? 1 : 0;
            // Worked example with 7 popArtificer and 5 artificer entries: 3 + 5 / 3 = 4, plus 2
            // headers, plus mod 1 gives 7 rows.
            count = count + 2;
            count = count + mod;
            return count;
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (position < startDeanArray.length() + 1) {
            return startDeanArray.optJSONObject(position);
        } else if (position < count) {
            return deanArray.optJSONObject(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Calling getItemViewType here also refreshes ItemType for this row, so the header text
        // below matches position i. Header rows are inflated anew each time and ignore the
        // passed-in view.
        if (getItemViewType(i) == DEAN) {
            view = activity.getLayoutInflater().inflate(
                    R.layout.item_view_makeup_xian, null);
            TextView tv_makeupexpert_name = (TextView) view
                    .findViewById(R.id.tv_makeupexpert_name);
            // ItemType 0 gives the star_dean string for the first header; any other value gives
            // the dean string.
            if (ItemType == 0) {
                tv_makeupexpert_name.setText(activity.getResources().getString(
                        R.string.star_dean));
            } else {
                tv_makeupexpert_name.setText(activity.getResources().getString(
                        R.string.dean));
            }
        } else {
            HolderView holder;
            // Expert rows reuse a recycled view and its HolderView tag when one is passed in;
            // because the two view types are kept apart, the list only hands back a view of the
            // expert-row kind here.
            if (view == null) {
                holder = new HolderView();
                view = activity.getLayoutInflater().inflate(
                        R.layout.item_makeup_expert_view, null);
                holder.iv_makeup_expert_one = (CircleImageView) view
                        .findViewById(R.id.iv_makeup_expert_one);
                holder.iv_makeup_expert_two = (CircleImageView) view
                        .findViewById(R.id.iv_makeup_expert_two);
                holder.iv_makeup_expert_three = (CircleImageView) view
                        .findViewById(R.id.iv_makeup_expert_three);
                holder.tv_makeup_expert_name_one = (TextView) view
                        .findViewById(R.id.tv_makeup_expert_name_one);
                holder.tv_makeup_expert_name_two = (TextView) view
                        .findViewById(R.id.tv_makeup_expert_name_two);
                holder.tv_makeup_expert_name_three = (TextView) view
                        .findViewById(R.id.tv_makeup_expert_name_three);
                holder.tv_makeup_expert_title_one = (TextView) view
                        .findViewById(R.id.tv_makeup_expert_title_one);
                holder.tv_makeup_expert_title_two = (TextView) view
                        .findViewById(R.id.tv_makeup_expert_title_two);
                holder.tv_makeup_expert_title_three = (TextView) view
                        .findViewById(R.id.tv_makeup_expert_title_three);
                holder.rl_makeup_one = (RelativeLayout) view
                        .findViewById(R.id.rl_makeup_one);
                holder.rl_makeup_two = (RelativeLayout) view
                        .findViewById(R.id.rl_makeup_two);
                holder.rl_makeup_three = (RelativeLayout) view
                        .findViewById(R.id.rl_makeup_three);
                view.setTag(holder);
            } else {
                holder = (HolderView) view.getTag();
            }
            Log.e("i startNumRow", i + ":" + startNumRow);
            // Rows 1 to startNumRow belong to popArtificer, and row i starts at entry (i - 1) * 3.
            // With 7 entries, row 3 reads entries 6, 7 and 8, and the two past the end come back
            // null from optJSONObject.
            if (i <= startNumRow) {
                JSONObject obj = startDeanArray.optJSONObject((i - 1) * 3);
                // Every cell is set either visible with fresh data or invisible, so a recycled row
                // never keeps another row's expert; INVISIBLE keeps the cell's space, so filled
                // cells stay in their columns.
                if (obj != null) {
                    holder.rl_makeup_one.setVisibility(View.VISIBLE);
                    // The expert's JSON is stored under R.id.makeup_expert_data for OnItemClick to
                    // read when the cell is tapped.
                    holder.rl_makeup_one.setTag(R.id.makeup_expert_data, obj);
                    holder.rl_makeup_one.setOnClickListener(new OnItemClick());
                    setMakeup(holder.tv_makeup_expert_name_one,
                            obj.optString("name"));
                    setMakeup(holder.tv_makeup_expert_title_one,
                            obj.optString("position"));
                    setMakeupHead(holder.iv_makeup_expert_one,
                            obj.optString("img"));
                } else {
                    holder.rl_makeup_one.setVisibility(View.INVISIBLE);
                }

                JSONObject obj2 = startDeanArray.optJSONObject((i - 1) * 3 + 1);
                if (obj2 != null) {
                    holder.rl_makeup_two.setVisibility(View.VISIBLE);
                    holder.rl_makeup_two.setTag(R.id.makeup_expert_data, obj2);
                    holder.rl_makeup_two.setOnClickListener(new OnItemClick());
                    setMakeup(holder.tv_makeup_expert_name_two,
                            obj2.optString("name"));
                    setMakeup(holder.tv_makeup_expert_title_two,
                            obj2.optString("position"));
                    setMakeupHead(holder.iv_makeup_expert_two,
                            obj2.optString("img"));
                } else {
                    holder.rl_makeup_two.setVisibility(View.INVISIBLE);
                }
                JSONObject obj3 = startDeanArray.optJSONObject((i - 1) * 3 + 2);
                if (obj3 != null) {
                    holder.rl_makeup_three.setVisibility(View.VISIBLE);
                    holder.rl_makeup_three.setTag(R.id.makeup_expert_data, obj3);
                    holder.rl_makeup_three.setOnClickListener(new OnItemClick());
                    setMakeup(holder.tv_makeup_expert_name_three,
                            obj3.optString("name"));
                    setMakeup(holder.tv_makeup_expert_title_three,
                            obj3.optString("position"));
                    setMakeupHead(holder.iv_makeup_expert_three,
                            obj3.optString("img"));
                } else {
                    holder.rl_makeup_three.setVisibility(View.INVISIBLE);
                }
            } else {
                // Artificer rows start two past the last popArtificer row, skipping the second
                // header. With startNumRow 3, row 5 reads entries 0 to 2 and row 6 reads entries 3
                // to 5.
                JSONObject obj = deanArray.optJSONObject((i - startNumRow - 2) * 3);
                Log.e("debugtag", obj + "");
                if (obj != null) {
                    holder.rl_makeup_one.setVisibility(View.VISIBLE);
                    holder.rl_makeup_one.setTag(R.id.makeup_expert_data, obj);
                    holder.rl_makeup_one.setOnClickListener(new OnItemClick());
                    setMakeup(holder.tv_makeup_expert_name_one,
                            obj.optString("name"));
                    setMakeup(holder.tv_makeup_expert_title_one,
                            obj.optString("position"));
                    setMakeupHead(holder.iv_makeup_expert_one,
                            obj.optString("img"));
                } else {
                    holder.rl_makeup_one.setVisibility(View.INVISIBLE);
                }

                JSONObject obj2 = deanArray.optJSONObject((i - startNumRow - 2) * 3 + 1);
                if (obj2 != null) {
                    holder.rl_makeup_two.setVisibility(View.VISIBLE);
                    holder.rl_makeup_two.setTag(R.id.makeup_expert_data, obj2);
                    holder.rl_makeup_two.setOnClickListener(new OnItemClick());
                    setMakeup(holder.tv_makeup_expert_name_two,
                            obj2.optString("name"));
                    setMakeup(holder.tv_makeup_expert_title_two,
                            obj2.optString("position"));
                    setMakeupHead(holder.iv_makeup_expert_two,
                            obj2.optString("img"));
                } else {
                    holder.rl_makeup_two.setVisibility(View.INVISIBLE);
                }
                JSONObject obj3 = deanArray.optJSONObject((i - startNumRow - 2) * 3 + 2);
                if (obj3 != null) {
                    holder.rl_makeup_three.setVisibility(View.VISIBLE);
                    holder.rl_makeup_three.setTag(R.id.makeup_expert_data, obj3);
                    holder.rl_makeup_three.setOnClickListener(new OnItemClick());
                    setMakeup(holder.tv_makeup_expert_name_three,
                            obj3.optString("name"));
                    setMakeup(holder.tv_makeup_expert_title_three,
                            obj3.optString("position"));
                    setMakeupHead(holder.iv_makeup_expert_three,
                            obj3.optString("img"));
                } else {
                    holder.rl_makeup_three.setVisibility(View.INVISIBLE);
                }
            }
        }
        return view;
    }

    private void setMakeup(TextView textView, String string) {
        textView.setText(string);
    }

    private void setMakeupHead(ImageView ImageView, String url) {
        ImageLoderUtils.dispalyImage(url, ImageView);
    }

    /**
     * Caches the views of an expert row's three cells, so a recycled row skips the findViewById
     * calls.
     */
    class HolderView {
        private CircleImageView iv_makeup_expert_one;
        private CircleImageView iv_makeup_expert_two;
        private CircleImageView iv_makeup_expert_three;
        private TextView tv_makeup_expert_name_one;
        private TextView tv_makeup_expert_name_two;
        private TextView tv_makeup_expert_name_three;
        private TextView tv_makeup_expert_title_one;
        private TextView tv_makeup_expert_title_two;
        private TextView tv_makeup_expert_title_three;
        private RelativeLayout rl_makeup_one;
        private RelativeLayout rl_makeup_two;
        private RelativeLayout rl_makeup_three;
    }

    /**
     * One listener class serves every cell; the expert comes from the view's tag rather than from
     * the row position.
     */
    class OnItemClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            JSONObject object = (JSONObject) v.getTag(R.id.makeup_expert_data);
            Intent intent = new Intent();
            // artificerId is read as text and turned into an Integer. A value that is not a
            // decimal integer, including the empty string optString gives for a missing key, makes
            // Integer.valueOf throw NumberFormatException.
            intent.putExtra("artificerId",
                    Integer.valueOf(object.optString("artificerId")));
            // The info page opens with the id in the artificerId extra, and this list's state is
            // kept.
            PageManage.toPageKeepOldPageState(PageDataKey.artificerInfo, intent);
        }

    }
}
