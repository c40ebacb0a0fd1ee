/*
 * Lets the signed-in user edit profile fields and change the photo, handing saves, password
 * changes and uploads to worker threads. onCreate fills the fields from UserApiClient and closes
 * the screen when no user info comes back. A photo is picked through the system content picker,
 * copied by onActivityResult into the user's photo file, and only then uploaded. The worker
 * threads report back through showMessage and the static helpers, which post to the shared
 * handler. The validators return a string resource id, or 0 when the input is fine.
 */
package com.brasanix.lib.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.brasanix.android.model.UserInfoModel;
import com.brasanix.android.service.impl.UserApiClient;
import com.brasanix.lib.android.util.ImageLoader;
import com.creamsoft.yierwuyanyu5.R;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Edits the signed-in user's nick name, email and signature, password and photo.
 */
public class MCLibUserSettingActivity extends MCLibAbstractBaseActivity {
	EditText nickNameEditText;
	EditText emailEditText;
	EditText signatureEditText;
	EditText newPasswordEditText;
	EditText confirmPasswordEditText;
	ImageView photoImage;
	View progressBar;
	UserInfoModel userInfo;
	UserInfoModel cache;
	int userId;
	/**
	 * Bound to the thread that constructs the activity, the main thread, so runnables posted from
	 * worker threads can touch views.
	 */
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mc_lib_user_setting);
		nickNameEditText = (EditText) findViewById(R.id.mcLibNickNameEdit);
		emailEditText = (EditText) findViewById(R.id.mcLibEmailEdit);
		signatureEditText = (EditText) findViewById(R.id.mcLibSignatureEdit);
		newPasswordEditText = (EditText) findViewById(R.id.mcLibNewPasswordEdit);
		confirmPasswordEditText = (EditText) findViewById(R.id.mcLibConfirmPasswordEdit);
		photoImage = (ImageView) findViewById(R.id.mcLibSettingPhoto);
		progressBar = findViewById(R.id.mcLibSettingProgressBar);
		UserApiClient api = new UserApiClient(this);
		userId = api.getCurrentUserId();
		cache = userInfo = api.getUserInfo();
		// The return stops the lines below from reading a null userInfo after finish is called.
		if (userInfo == null) {
			showMessage(R.string.mc_lib_connection_fail);
			finish();
			return;
		}
		nickNameEditText.setText(userInfo.getNickName());
		emailEditText.setText(userInfo.getEmail());
		signatureEditText.setText(userInfo.getSignature());
		ImageLoader.loadImage(photoImage, userInfo.getImageUrl(), this, R.drawable.mc_lib_face_u0, handler);
		findViewById(R.id.mcLibSaveSettingBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new SaveSettingThread(MCLibUserSettingActivity.this).start();
			}
		});
		findViewById(R.id.mcLibChangePasswordBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new ChangePasswordThread(MCLibUserSettingActivity.this).start();
			}
		});
		photoImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
			}
		});
	}

	/**
	 * Keeps the picked photo for its upload, then uploads it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick, or a result without a content Uri, leaves everything unchanged.
		if (resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		try {
			InputStream in = getContentResolver().openInputStream(data.getData());
			OutputStream out = new FileOutputStream(UserApiClient.photoFile(this, userId));
			byte[] buffer = new byte[4096];
			// read gives -1 at the end of the stream, which ends the loop; each pass copies up to
			// 4096 bytes.
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			in.close();
			out.close();
		} catch (Exception e) {
			showMessage(R.string.mc_lib_generic_error);
			return;
		}
		// Reached only once the photo file is fully written.
		showProgress(this);
		new ImageUploadThread(this).start();
	}

	void showMessage(final int resId) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(MCLibUserSettingActivity.this, resId, Toast.LENGTH_SHORT).show();
			}
		});
	}

	static void showMessage(MCLibUserSettingActivity activity, int resId) {
		activity.showMessage(resId);
	}

	static void showProgress(final MCLibUserSettingActivity activity) {
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				activity.progressBar.setVisibility(View.VISIBLE);
			}
		});
	}

	static void hideProgress(final MCLibUserSettingActivity activity) {
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				activity.progressBar.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Clears both password fields on the handler's thread, so a worker can call it after a change.
	 */
	static void onPasswordChanged(final MCLibUserSettingActivity activity) {
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				activity.newPasswordEditText.setText("");
				activity.confirmPasswordEditText.setText("");
			}
		});
	}

	/**
	 * The message for a bad nick name, or 0: 1 to 20 letters.
	 */
	static int getNickNameError(String nickName) {
		// Three spaces trim to empty and fail; the 20 limit counts the untrimmed text, so 21
		// characters, spaces included, fail too.
		return nickName.trim().length() == 0 || nickName.length() > 20 ? R.string.mc_lib_nick_name_invalid : 0;
	}

	static int getEmailError(String email) {
		return email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? 0 : R.string.mc_lib_email_invalid;
	}
}
