// Stand-in for Umeng social's share service (not served by any registry). In place of the share
// board it hands the text, with the link and picture address, to the system's share chooser.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

public class UMSocialService {
	private final SocializeConfig config = new SocializeConfig();
	private String title;
	private String content;
	private String imageUrl;
	private String targetUrl;

	UMSocialService() {
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareContent(String content) {
		this.content = content;
	}

	public void setShareImage(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void openShare(Activity activity, boolean forceLogin) {
		StringBuilder text = new StringBuilder(content == null ? "" : content);
		if (targetUrl != null && targetUrl.length() > 0) {
			text.append(' ').append(targetUrl);
		}
		if (imageUrl != null && imageUrl.length() > 0) {
			text.append(' ').append(imageUrl);
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text.toString());
		activity.startActivity(Intent.createChooser(intent, title));
	}
}
