package com.brasanix.lib.android.ui.activity;

/**
 * The request that a BlockUserThread sends; its toast and result reach the screen through it.
 */
final class BlockRequest {
	final BlockUserThread host;

	BlockRequest(BlockUserThread host) {
		this.host = host;
	}
}
