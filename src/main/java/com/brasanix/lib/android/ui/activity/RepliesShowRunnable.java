/*
 * Opens the image preview for a URL. It shows the image, the box and the progress bar, plays an
 * accelerating grow animation on the image, and then asks the activity's adapter to load the image
 * into the preview.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.creamsoft.yierwuyanyu5.R;

final class RepliesShowRunnable implements Runnable
{
    RepliesShowRunnable(MCLibStatusRepliesActivity activity, String url)
    {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run()
    {
        activity.previewImage.setVisibility(View.VISIBLE);
        activity.previewBox.setVisibility(View.VISIBLE);
        activity.previewProgressBar.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.mc_lib_grow_from_middle);
        // The accelerate interpolator replaces whatever interpolator the animation resource
        // defines, so the growth speeds up.
        anim.setInterpolator(new AccelerateInterpolator());
        activity.previewImage.startAnimation(anim);
        // The 0L id, the "320x480" string and the two true flags are passed to loadImage
        // unchanged.
        activity.adapter.loadImage(0L, url, "320x480", activity.previewImage, activity.previewProgressBar, true, true);
    }

    final MCLibStatusRepliesActivity activity;
    private final String url;
}
