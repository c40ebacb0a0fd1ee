package com.brasanix.lib.android.util;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

public final class ContentFormatter {

	/**
	 * Chat text for display: escaped, with its line breaks kept.
	 */
	public static CharSequence format(String content, Context context) {
		return content == null ? "" : Html.fromHtml(TextUtils.htmlEncode(content).replace("\n", "<br/>"));
	}
}
