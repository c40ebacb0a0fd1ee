/*
 * Hides the image preview through the PreviewCloseListener's activity. The image, its box and its
 * progress bar become invisible, and the image background returns to the unloaded placeholder.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.View;

import com.creamsoft.yierwuyanyu5.R;

final class RepliesHideRunnable implements Runnable
{
	RepliesHideRunnable(PreviewCloseListener host) {
		outer = host;
	}

	@Override
	public final void run() {
		outer.activity.previewImage.setVisibility(View.INVISIBLE);
		outer.activity.previewBox.setVisibility(View.INVISIBLE);
		outer.activity.previewProgressBar.setVisibility(View.INVISIBLE);
		outer.activity.previewImage.setBackgroundResource(R.drawable.mc_lib_unloaded_img);
	}

	final PreviewCloseListener outer;
}
