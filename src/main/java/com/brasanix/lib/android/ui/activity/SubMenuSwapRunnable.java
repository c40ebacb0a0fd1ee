/*
 * Blanks the submenu and moves the submenu background onto the submenu box, reversing
 * SubMenuBackgroundRunnable, through the SecondSubMenuListener's activity.
 */
package com.brasanix.lib.android.ui.activity;

import com.creamsoft.yierwuyanyu5.R;

final class SubMenuSwapRunnable implements Runnable
{
	SubMenuSwapRunnable(SecondSubMenuListener host) {
		outer = host;
	}

	@Override
	public final void run() {
		outer.activity.subMenu.setBackgroundResource(R.drawable.mc_lib_blank);
		outer.activity.subMenuBox.setBackgroundResource(R.drawable.mc_lib_submenu_bg);
	}

	final SecondSubMenuListener outer;
}
