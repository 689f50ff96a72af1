/*
 * Builds the "More" settings page: a title bar whose right-hand label shows the current server
 * environment, and rows for checking updates, clearing the cache, feedback, the software agreement
 * and calling customer service. All clicks go through one onClick switch. Cache work runs on
 * background threads, which report back through mHandler: message 1 shows the computed cache size
 * and message 0 confirms a clear. The cache size is written to mCacheSize by the worker thread and
 * read on the main thread, so it is only displayed after message 1 arrives.
 */
package com.app.choumei.hairstyle.view.mychoumei.more;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.util.MyDialog;
import com.app.choumei.hairstyle.util.NetPreference;
import com.app.choumei.hairstyle.util.UpdateUtil;
import com.app.choumei.hairstyle.view.BaseActivity;

import java.io.File;

/**
 * [Description]:
 * <更多>
 */
public class MoreActivity extends BaseActivity {

    private TextView tv_title;
    private RelativeLayout layout_title_back;
    private RelativeLayout layout_title_right;
    private TextView tv_title_right;

    private RelativeLayout rl_update;
    private RelativeLayout rl_clear;
    private TextView tv_cache_size;
    private RelativeLayout rl_feedback;
    private RelativeLayout rl_aggrement;
    private TextView tv_call_server;
    /**
     * Set by the worker thread in getDataCacheSize; it stays null until the first successful size
     * calculation.
     */
    private String mCacheSize;

    @Override
    protected View getTopView() {
        View topRoot = inflater.inflate(R.layout.view_title, null);
        initTopVIew(topRoot);
        return topRoot;
    }

    @Override
    protected View getCenterView() {
        View centerRoot = inflater.inflate(R.layout.activity_more, null);
        initCenterView(centerRoot);
        return centerRoot;
    }

    private void initTopVIew(View TopRoot) {
        tv_title = (TextView) TopRoot.findViewById(R.id.tv_title);
        tv_title.setText(getResources().getText(R.string.more));

        layout_title_back = (RelativeLayout) TopRoot.findViewById(R.id.layout_title_back);
        // The back button and the environment label both route to this activity's onClick, which
        // matches them by view id.
        layout_title_back.setOnClickListener(this);

        // 右上角显示当前环境，点击进入切换环境
        layout_title_right = (RelativeLayout) TopRoot.findViewById(R.id.layout_title_right);
        layout_title_right.setVisibility(View.VISIBLE);
        layout_title_right.setOnClickListener(this);
        tv_title_right = (TextView) TopRoot.findViewById(R.id.tv_title_right);
        setUrlName();
    }

    /**
     * Maps the stored environment index 0–4 to its label; any other value matches no case, so the
     * label keeps whatever the layout gave it.
     */
    private void setUrlName() {
        switch (NetPreference.getNetStatus(this)) {
            case 0:// 开发环境
                tv_title_right.setText("开发环境");
                break;
            case 1:// 测试环境
                tv_title_right.setText("测试环境");
                break;
            case 2:// 测试二环境
                tv_title_right.setText("测试2环境");
                break;
            case 3:// 模拟环境
                tv_title_right.setText("模拟环境");
                break;
            case 4:// 正式环境
                tv_title_right.setText("正式环境");
                break;
        }
    }

    private void initCenterView(View centerRoot) {

        rl_clear = (RelativeLayout) centerRoot.findViewById(R.id.rl_clear);
        rl_clear.setOnClickListener(this);
        tv_cache_size = (TextView) centerRoot.findViewById(R.id.tv_cache_size);

        rl_feedback = (RelativeLayout) centerRoot.findViewById(R.id.rl_feedback);
        rl_feedback.setOnClickListener(this);

        rl_aggrement = (RelativeLayout) centerRoot.findViewById(R.id.rl_aggrement);
        rl_aggrement.setOnClickListener(this);

        tv_call_server = (TextView) centerRoot.findViewById(R.id.tv_call_server);
        tv_call_server.setOnClickListener(this);

        rl_update = (RelativeLayout) centerRoot.findViewById(R.id.rl_update);
        rl_update.setOnClickListener(this);

        // Runs last, after tv_cache_size has been looked up, because the handler writes into that
        // view when the size arrives.
        getDataCacheSize();
    }

    /**
     * [Description]:
     * 获取缓存大小
     */
    private void getDataCacheSize() {
        // Measuring the directory can be slow, so it runs off the main thread and hands the result
        // over through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mCacheSize = DataCleanManager.getTotalSize(UrlConst.PARENT_DIR);
                    // Only reached if getTotalSize returns normally; on an exception no message is
                    // sent and the displayed size stays unchanged.
                    mHandler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * [Description]:
     * 缓存清理
     */
    private void clearCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The deletion is skipped if the directory is missing, but message 0 is still
                // sent, so the user sees the success toast either way.
                File file = new File(UrlConst.PARENT_DIR);
                if (file.exists()) {
                    DataCleanManager.deleteDirAllFile(file);
                }
                mHandler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * Created when the activity instance is built, so it is bound to that thread's looper and
     * handleMessage runs there, where touching views is allowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:// 缓存清理
                    Toast mToast = Toast.makeText(MoreActivity.this, "缓存清除成功", Toast.LENGTH_SHORT);
                    mToast.setGravity(Gravity.CENTER, 0, 0);
                    mToast.show();
                    // Re-measures after a clear, so the label moves from the old size to the new
                    // one through another message 1.
                    getDataCacheSize();
                    break;
                case 1:
                    // A null or empty result leaves the previous text in place rather than
                    // blanking the label.
                    if (!TextUtils.isEmpty(mCacheSize)) {
                        tv_cache_size.setText(mCacheSize);
                    }
                    break;
            }
        }
    };

    /**
     * [Description]:
     * 联系客服
     */
    private void showContactServerDialog() {
        MyDialog dialog = new MyDialog(this, R.layout.dialog_more);
        // Only the first button is wired; tapping it places a call to the service number from the
        // string resources.
        dialog.setFirstButton(getResources().getString(R.string.more_server_num_call), new MyDialog.MyButtonListener() {

            @Override
            public void myButtonListener() {
                String serviceMobile = getResources().getString(R.string.service_num);
                Intent intent = new Intent(
                        Intent.ACTION_CALL,
                        Uri.parse("tel:" + serviceMobile));
                startActivity(intent);
            }
        });
        dialog.showMyDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_back:
                PageManage.goBack();
                break;
            case R.id.rl_update:
                new UpdateUtil().initUpdate(this, false);
                break;
            case R.id.rl_clear:
                clearCache();
                break;
            case R.id.rl_feedback:
                PageManage.toPageKeepOldPageState(PageDataKey.feedBack);
                break;
            case R.id.rl_aggrement:
                // The "url" and "title" extras are read back by SoftwareProtocolActivity in
                // getData under these same keys.
                Intent intent = new Intent();
                intent.putExtra("url", getString(R.string.software_protocol_url));
                intent.putExtra("title", getString(R.string.software_protocol_title));
                PageManage.toPageKeepOldPageState(PageDataKey.softwareProtocol, intent);
                break;
            case R.id.tv_call_server:
                showContactServerDialog();
                break;
            case R.id.layout_title_right:
                PageManage.toPageKeepOldPageState(PageDataKey.testChange);
                break;
        }
        // Runs after this class's own handling, so the base class sees the click once the local
        // action has started.
        super.onClick(v);
    }
}
