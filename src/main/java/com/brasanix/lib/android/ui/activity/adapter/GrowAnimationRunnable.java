/*
 * Plays the grow-to-middle animation on a tapped magic item's view. The animation is loaded
 * through the adapter's activity and given an accelerating interpolator. The attached listener
 * receives this runnable and the item, so the work for that item continues when the animation
 * reports back.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.creamsoft.yierwuyanyu5.R;
import com.brasanix.android.model.MagicItem;

final class GrowAnimationRunnable
    implements Runnable
{

    final MagicItemClickListener listener;
    private final MagicItem item;
    private final View view;

    GrowAnimationRunnable(MagicItemClickListener listener, View view, MagicItem item)
    {
        this.listener = listener;
        this.view = view;
        this.item = item;
    }

    public final void run()
    {
        // The context is reached through the click listener's adapter; that is why the listener is
        // kept in a package-visible field.
        Animation animation = AnimationUtils.loadAnimation(listener.adapter.activity, R.anim.mc_lib_grow_to_middle);
        animation.setInterpolator(new AccelerateInterpolator());
        view.startAnimation(animation);
        animation.setAnimationListener(new GrowAnimationListener(this, item));
    }
}
