/*
 * Validates and saves the nickname, email and signature from the user settings screen on a
 * background thread. The nickname and email checks run first and stop with their own message. Only
 * after they pass is progress shown and updateUserInfo called. That call also sends the gender and
 * birthday already held in the activity's userInfo. The reply string selects one of four messages.
 * Only "rs_succ" copies the new values into userInfo, which keeps the cached profile in step with
 * the saved one.
 */
package com.brasanix.lib.android.ui.activity;

import com.creamsoft.yierwuyanyu5.R;
import com.brasanix.android.service.UserApi;
import com.brasanix.android.service.impl.UserApiClient;

final class SaveSettingThread extends Thread
{

    final MCLibUserSettingActivity activity;

    SaveSettingThread(MCLibUserSettingActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void run()
    {
        UserApi userApi = new UserApiClient(activity);
        String nickName = activity.nickNameEditText.getText().toString();
        // A positive result is the string resource of the validation error
        int errorId = MCLibUserSettingActivity.getNickNameError(nickName);
        if(errorId > 0)
        {
            MCLibUserSettingActivity.showMessage(activity, errorId);
            return;
        }
        String email = activity.emailEditText.getText().toString();
        // A blank or whitespace-only email skips validation and is sent as an empty string, which
        // makes the email optional.
        if(email != null && !email.trim().equals(""))
        {
            if((errorId = MCLibUserSettingActivity.getEmailError(email)) > 0)
            {
                MCLibUserSettingActivity.showMessage(activity, errorId);
                return;
            }
        } else
        {
            email = "";
        }
        MCLibUserSettingActivity.showProgress(activity);
        String signature;
        int userId;
        String result;
        if(activity.signatureEditText.getText().toString() == null)
            signature = "";
        else
            signature = activity.signatureEditText.getText().toString();
        userId = userApi.getUserId();
        // Gender is held as a string in userInfo and parsed here. A non-numeric value throws
        // NumberFormatException before the request is sent.
        result = userApi.updateUserInfo(userId, nickName, Integer.parseInt(activity.userInfo.getGender()), activity.userInfo.getBirthday(), email, signature);
        if(result.equals("rs_succ"))
        {
            activity.userInfo.setNickName(nickName);
            activity.userInfo.setSignature(signature);
            activity.userInfo.setEmail(email);
            MCLibUserSettingActivity.showMessage(activity, R.string.mc_lib_save_succ);
            MCLibUserSettingActivity.hideProgress(activity);
            return;
        }
        // "emailExist" and "nickNameExist" each map to their own message. Any other reply falls
        // through to the generic error, and every branch hides the progress.
        if(result.equals("emailExist"))
        {
            MCLibUserSettingActivity.showMessage(activity, R.string.mc_lib_user_email_exist);
            MCLibUserSettingActivity.hideProgress(activity);
            return;
        }
        if(result.equals("nickNameExist"))
        {
            MCLibUserSettingActivity.showMessage(activity, R.string.mc_lib_user_nick_name_exist);
            MCLibUserSettingActivity.hideProgress(activity);
            return;
        }
        MCLibUserSettingActivity.showMessage(activity, R.string.mc_lib_generic_error);
        MCLibUserSettingActivity.hideProgress(activity);
    }
}
