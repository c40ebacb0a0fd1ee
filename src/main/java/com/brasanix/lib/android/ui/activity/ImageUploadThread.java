/*
 * Uploads the user's image on its own thread through UserApiClient. A null or empty error code
 * counts as success: the returned URL goes to the activity cache and to updateImageUrl, and then a
 * success runnable is posted to the activity's handler. Otherwise a failure runnable carrying the
 * result is posted.
 */
package com.brasanix.lib.android.ui.activity;

import com.creamsoft.yierwuyanyu5.R;
import com.brasanix.android.service.UserApi;
import com.brasanix.android.service.impl.UserApiClient;
import com.brasanix.android.model.UserInfoModel;

final class ImageUploadThread extends Thread
{
	ImageUploadThread(MCLibUserSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.showMessage(R.string.mc_lib_image_uploading);
		UserApi api = new UserApiClient(activity);
		UserInfoModel result = api.uploadImage(api.getUserId(), activity.userId);
		if (result.getErrorCode() == null || "".equals(result.getErrorCode())) {
			activity.cache.setImageUrl(result.getImageUrl());
			api.updateImageUrl(result.getImageUrl());
			activity.showMessage(R.string.mc_lib_upload_succ);
			activity.handler.post(new ImageUploadSuccessRunnable(this));
		} else {
			activity.handler.post(new ImageUploadFailRunnable(this, result));
		}
	}

	final MCLibUserSettingActivity activity;
}
