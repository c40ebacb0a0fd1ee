package com.brasanix.lib.android.ui.activity;

import com.creamsoft.yierwuyanyu5.R;
import com.brasanix.android.service.UserApi;
import com.brasanix.android.service.impl.UserApiClient;
import com.brasanix.lib.android.util.PasswordValidator;

// Referenced classes of package com.brasanix.lib.android.ui.activity:
//            MCLibUserSettingActivity

final class ChangePasswordThread extends Thread
{

    final MCLibUserSettingActivity activity;

    ChangePasswordThread(MCLibUserSettingActivity mclibusersettingactivity)
    {
        super();
        activity = mclibusersettingactivity;
    }

    public final void run()
    {
        String s = activity.newPasswordEditText.getText().toString();
        String s1 = activity.confirmPasswordEditText.getText().toString();
        if(s != null && s.length() <= 12 && s.length() >= 6)
        {
            if(!PasswordValidator.isValid(s))
            {
                MCLibUserSettingActivity.showMessage(activity, R.string.mc_lib_password_invalid_tip);
                return;
            }
            if(!s.equals(s1))
            {
                MCLibUserSettingActivity.showMessage(activity, R.string.mc_lib_password_not_same);
                return;
            }
            MCLibUserSettingActivity.showProgress(activity);
            UserApi userapi = new UserApiClient(activity);
            int s2 = userapi.getUserId();
            if(userapi.changePassword(s2, s).equals("rs_succ"))
            {
                MCLibUserSettingActivity.showMessage(activity, R.string.mc_lib_save_succ);
                MCLibUserSettingActivity.hideProgress(activity);
                MCLibUserSettingActivity.onPasswordChanged(activity);
                return;
            } else
            {
                MCLibUserSettingActivity.showMessage(activity, R.string.mc_lib_generic_error);
                MCLibUserSettingActivity.hideProgress(activity);
                return;
            }
        } else
        {
            MCLibUserSettingActivity.showMessage(activity, R.string.mc_lib_password_length_tip);
            return;
        }
    }
}
