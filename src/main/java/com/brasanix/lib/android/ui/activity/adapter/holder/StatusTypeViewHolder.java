/*
 * Holds a status type row's label and select button. Both are set through setters and read as null
 * until then.
 */
package com.brasanix.lib.android.ui.activity.adapter.holder;

import android.widget.ImageButton;
import android.widget.TextView;

/**
 * The views of a status type row.
 */
public final class StatusTypeViewHolder {
	private TextView typeText;
	private ImageButton selectButton;

	public TextView getTypeText() {
		return typeText;
	}

	public void setTypeText(TextView typeText) {
		this.typeText = typeText;
	}

	public ImageButton getSelectButton() {
		return selectButton;
	}

	public void setSelectButton(ImageButton selectButton) {
		this.selectButton = selectButton;
	}
}
