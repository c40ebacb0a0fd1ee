package com.brasanix.lib.android.ui.activity;

/**
 * The request that a BlockUserThread sends; its toast and result reach the screen through it.
 */
final class BlockRequestThread {
	final BlockUserThread host;

	BlockRequestThread(BlockUserThread host) {
		this.host = host;
	}
}
