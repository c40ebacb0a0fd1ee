package com.brasanix.android.model;

/**
 * A kind of status that the publish screen offers.
 */
public class StatusType {
	private final int id;
	private final String name;
	private boolean selected;

	public StatusType(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
