/*
 * Validates a new password typed on the user settings screen and, if it passes, sends it to the
 * user service from a background thread. It reports each outcome through the activity's static
 * message and progress helpers. Checks run in a fixed order: length, then format, then a match
 * with the confirmation field. The first failure shows its tip and stops before any service call.
 * Only a success reply calls onPasswordChanged.
 */
package com.brasanix.lib.android.ui.activity;

import com.creamsoft.yierwuyanyu5.R;
import com.brasanix.android.service.UserApi;
import com.brasanix.android.service.impl.UserApiClient;
import com.brasanix.lib.android.util.PasswordValidator;

final class ChangePasswordThread extends Thread
{

    final MCLibUserSettingActivity activity;

    ChangePasswordThread(MCLibUserSettingActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void run()
    {
        String newPassword = activity.newPasswordEditText.getText().toString();
        String confirmPassword = activity.confirmPasswordEditText.getText().toString();
        // Accepts 6 to 12 characters inclusive; a 5-character or a 13-character entry goes
        // straight to the length tip without reaching the other checks.
        if(newPassword != null && newPassword.length() <= 12 && newPassword.length() >= 6)
        {
            if(!PasswordValidator.isValid(newPassword))
            {
                MCLibUserSettingActivity.showMessage(activity, R.string.mc_lib_password_invalid_tip);
                return;
            }
            if(!newPassword.equals(confirmPassword))
            {
                MCLibUserSettingActivity.showMessage(activity, R.string.mc_lib_password_not_same);
                return;
            }
            // Progress is shown only after the local checks pass, so a validation failure never
            // leaves a spinner that needs hideProgress.
            MCLibUserSettingActivity.showProgress(activity);
            UserApi userApi = new UserApiClient(activity);
            int userId = userApi.getUserId();
            // The reply must equal the literal "rs_succ"; any other string takes the generic error
            // branch.
            if(userApi.changePassword(userId, newPassword).equals("rs_succ"))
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
