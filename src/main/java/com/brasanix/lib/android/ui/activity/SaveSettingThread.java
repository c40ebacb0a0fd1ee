package com.brasanix.lib.android.ui.activity;

import com.creamsoft.yierwuyanyu5.R;
import com.brasanix.android.service.UserApi;
import com.brasanix.android.service.impl.UserApiClient;

// Referenced classes of package com.brasanix.lib.android.ui.activity:
//            MCLibUserSettingActivity

final class SaveSettingThread extends Thread
{

    final MCLibUserSettingActivity activity;

    SaveSettingThread(MCLibUserSettingActivity mclibusersettingactivity)
    {
        super();
        activity = mclibusersettingactivity;
    }

    public final void run()
    {
        UserApi userapi = new UserApiClient(activity);
        String s = activity.nickNameEditText.getText().toString();
        // A positive result is the string resource of the validation error
        int i = MCLibUserSettingActivity.getNickNameError(s);
        if(i > 0)
        {
            MCLibUserSettingActivity.showMessage(activity, i);
            return;
        }
        String s1 = activity.emailEditText.getText().toString();
        if(s1 != null && !s1.trim().equals(""))
        {
            if((i = MCLibUserSettingActivity.getEmailError(s1)) > 0)
            {
                MCLibUserSettingActivity.showMessage(activity, i);
                return;
            }
        } else
        {
            s1 = "";
        }
        MCLibUserSettingActivity.showProgress(activity);
        String s2;
        int s3;
        String s4;
        if(activity.signatureEditText.getText().toString() == null)
            s2 = "";
        else
            s2 = activity.signatureEditText.getText().toString();
        s3 = userapi.getUserId();
        s4 = userapi.updateUserInfo(s3, s, Integer.parseInt(activity.userInfo.getGender()), activity.userInfo.getBirthday(), s1, s2);
        if(s4.equals("rs_succ"))
        {
            activity.userInfo.setNickName(s);
            activity.userInfo.setSignature(s2);
            activity.userInfo.setEmail(s1);
            MCLibUserSettingActivity.showMessage(activity, R.string.mc_lib_save_succ);
            MCLibUserSettingActivity.hideProgress(activity);
            return;
        }
        if(s4.equals("emailExist"))
        {
            MCLibUserSettingActivity.showMessage(activity, R.string.mc_lib_user_email_exist);
            MCLibUserSettingActivity.hideProgress(activity);
            return;
        }
        if(s4.equals("nickNameExist"))
        {
            MCLibUserSettingActivity.showMessage(activity, R.string.mc_lib_user_nick_name_exist);
            MCLibUserSettingActivity.hideProgress(activity);
            return;
        }
        MCLibUserSettingActivity.showMessage(activity, R.string.mc_lib_generic_error);
        MCLibUserSettingActivity.hideProgress(activity);
    }
}
