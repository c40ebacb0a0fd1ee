/*
 * Gives the submenu its submenu background and blanks the submenu box; SubMenuSwapRunnable sets
 * the reverse pair.
 */
package com.brasanix.lib.android.ui.activity;

import com.creamsoft.yierwuyanyu5.R;

final class SubMenuBackgroundRunnable implements Runnable
{
	SubMenuBackgroundRunnable(FirstSubMenuListener host) {
		outer = host;
	}

	@Override
	public final void run() {
		outer.activity.subMenu.setBackgroundResource(R.drawable.mc_lib_submenu_bg);
		outer.activity.subMenuBox.setBackgroundResource(R.drawable.mc_lib_blank);
	}

	final FirstSubMenuListener outer;
}
