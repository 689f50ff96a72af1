/*
 * Each show builds a fresh bottom panel and keeps it in dialog, and onClick closes it before
 * acting. Picking a target first checks that the WeChat app is present. It then loads imgUrl
 * through the shared ImageLoader, and the request is sent from the load callback, with or without
 * a thumbnail. The constructor values are fixed per instance, so the same page can be shared
 * again.
 */
package com.app.choumei.hairstyle.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 分享到微信好友和朋友圈：底部弹出分享面板，选一个去处后把网页（标题、内容、图标、地址）发给微信。
 * 没装微信时提示先安装。数据还没到时各参数可能为空。
 */
public class UMenuWeiXinAndCircleShareUtils implements View.OnClickListener {

    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    /** 缩略图边长（像素） */
    private static final int THUMB_SIZE = 120;

    private final Context context;
    private final String content;
    private final String imgUrl;
    private final String targetUrl;
    private final String title;
    /**
     * Replaced on every show and read by onClick and showMyUMenuNewTextDialog, so it refers to the
     * last panel shown.
     */
    private Dialog dialog;

    public UMenuWeiXinAndCircleShareUtils(Context context, String content, String imgUrl, String targetUrl, String title) {
        this.context = context;
        this.content = content;
        this.imgUrl = imgUrl;
        this.targetUrl = targetUrl;
        this.title = title;
    }

    /** 分享面板：微信好友、朋友圈、取消 */
    public void showMyUMenuDialog() {
        showDialog(R.layout.weixin_circle_share);
    }

    /**
     * 红包分享面板：第一次发这个红包时在上面显示红包提示
     */
    public void showMyUMenuNewTextDialog(boolean firstSend) {
        showDialog(R.layout.weixin_circle_share_new_text);
        // Has to follow showDialog, which creates the dialog this lookup uses.
        dialog.findViewById(R.id.tv_red_packet).setVisibility(firstSend ? View.VISIBLE : View.GONE);
    }

    private void showDialog(int layoutId) {
        dialog = new Dialog(context, R.style.share_menu_style);
        // Requested before setContentView, as Android requires for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        dialog.findViewById(R.id.wxchat).setOnClickListener(this);
        dialog.findViewById(R.id.wxcircle).setOnClickListener(this);
        dialog.findViewById(R.id.tv_quxiao).setOnClickListener(this);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Dismissed for every view, so the cancel view needs no branch of its own.
        dialog.dismiss();
        if (v.getId() == R.id.wxchat) {
            // WXSceneSession sends to one chat; WXSceneTimeline below posts to Moments.
            share(SendMessageToWX.Req.WXSceneSession);
        } else if (v.getId() == R.id.wxcircle) {
            share(SendMessageToWX.Req.WXSceneTimeline);
        }
    }

    private void share(final int scene) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        // A supported API level of 0 means the WeChat app is not installed, so only a toast is
        // shown.
        if (api.getWXAppSupportAPI() == 0) {
            DialogUtils.showToast(context, R.string.please_install_wechat);
            return;
        }
        // 先取图标做缩略图，取不到就不带缩略图
        ImageLoader.getInstance().loadImage(imgUrl, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Sending waits for this callback; a cancelled load reaches neither method, and
                // nothing is shared.
                send(api, scene, loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                send(api, scene, null);
            }
        });
    }

    private void send(IWXAPI api, int scene, Bitmap icon) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = targetUrl;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = content;
        if (icon != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The icon is squeezed to 120 × 120 whatever its aspect ratio and stored as JPEG
            // thumbnail bytes at quality 85.
            Bitmap.createScaledBitmap(icon, THUMB_SIZE, THUMB_SIZE, true).compress(Bitmap.CompressFormat.JPEG, 85, out);
            message.thumbData = out.toByteArray();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A millisecond timestamp makes each request's transaction id differ from the previous
        // one.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }
}
