package com.brasanix.lib.android.util.text;

import android.content.Context;

public final class StringFormatter {

	/**
	 * The string resource with its %1$s, %2$s... placeholders filled from args.
	 */
	public static String format(int resId, String[] args, Context context) {
		return context.getString(resId, (Object[]) args);
	}
}
