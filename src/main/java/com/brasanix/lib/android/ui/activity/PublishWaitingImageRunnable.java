/*
 * Sets the publish screen's waiting image to the waiting drawable, as a Runnable that can be
 * posted to a handler.
 */
package com.brasanix.lib.android.ui.activity;

import com.creamsoft.yierwuyanyu5.R;

final class PublishWaitingImageRunnable implements Runnable
{
    PublishWaitingImageRunnable(MCLibPublishStatusActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        activity.waitingImage.setBackgroundResource(R.drawable.mc_lib_img_waiting);
    }

    final MCLibPublishStatusActivity activity;
}
