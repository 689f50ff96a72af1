/*
 * Shows the invitation web page whose address arrives in the "inviteUrl" intent extra.
 * getCenterView binds the WebView first and then runs initData, which configures it and loads the
 * address. The title's back control returns through PageManage.
 */
package com.app.choumei.hairstyle.view.booking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.view.BaseActivity;

public class BookingResultInvitationActivity extends BaseActivity {
	private RelativeLayout layout_title_back; 
	private TextView tv_title_right; 
	private TextView tv_title; 
	
	private WebView web_invitation;  
	/**
	 * Stays "" when the activity is started without extras.
	 */
	private String invitationUrl = "";
	
	@Override
	protected View getTopView() {
		View top_view = getLayoutInflater().inflate(R.layout.view_title, null);
		initTop(top_view);
		return top_view;
	}

	@Override
	protected View getCenterView() { 
		View center_view = getLayoutInflater().inflate(R.layout.activity_invitation, null);
		initView(center_view);
		initData();
		return center_view;
	}

	/**
	 * The back control is the only click this page handles.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
			case R.id.layout_title_back:
				PageManage.goBack(); 
				break;
		}
	}
	
	private void initTop(View top_view) {
		layout_title_back = (RelativeLayout)top_view.findViewById(R.id.layout_title_back);
		layout_title_back.setOnClickListener(this);
		tv_title_right = (TextView)top_view.findViewById(R.id.tv_title_right);
		tv_title = (TextView)top_view.findViewById(R.id.tv_title);
		
		tv_title.setText(R.string.payment_pay_success);
		tv_title_right.setText(R.string.invitation);
	}
	
	private void initView(View center_view) {
		web_invitation = (WebView)center_view.findViewById(R.id.web_invitation);
	}
	
	/**
	 * Must run after initView, because it configures and loads web_invitation.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initData() {
		if (getIntent() != null) {
			if (getIntent().getExtras() != null) {
				Bundle b = getIntent().getExtras();
				invitationUrl = b.getString("inviteUrl"); 
			}
		}
		
		WebSettings webSettings = web_invitation.getSettings(); 
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		// JavaScript, DOM storage, database storage and geolocation are switched on for the loaded
		// page, and password and form-data saving are switched off.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBlockNetworkImage(false);
		webSettings.setSupportZoom(true);
		webSettings.setDatabaseEnabled(true);
		// A private "database" directory under the app's data; the same path serves both the
		// WebView database and geolocation storage.
		String dir = this.getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath();
		webSettings.setGeolocationEnabled(true);
		webSettings.setDatabasePath(dir);
		webSettings.setGeolocationDatabasePath(dir);
		webSettings.setDomStorageEnabled(true);
		web_invitation.loadUrl(invitationUrl);
	}
}
