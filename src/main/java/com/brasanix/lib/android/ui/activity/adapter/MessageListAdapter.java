/*
 * Renders chat messages as list rows. Each row holds a friend box and a user box, and only one of
 * them is shown, picked by comparing the sender id with the current user's id fetched once in the
 * constructor. Rows are reused through a ChatViewHolder stored as the view tag. Avatars are cached
 * per side in userBitmap and friendBitmap; until one is cached, rows ask the AsyncImageLoader. Its
 * AvatarImageCallback later finds the row by tag and fills that cache.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.creamsoft.yierwuyanyu5.R;
import com.brasanix.android.model.ChatMessage;
import com.brasanix.android.service.impl.UserApiClient;
import com.brasanix.lib.android.util.AsyncImageLoader;
import com.brasanix.lib.android.util.ContentFormatter;
import com.brasanix.lib.android.util.DateUtils;
import com.brasanix.lib.android.util.text.StringFormatter;
import com.brasanix.lib.android.ui.activity.MCLibChatRoomActivity;
import com.brasanix.lib.android.ui.activity.adapter.holder.ChatViewHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public final class MessageListAdapter extends RefreshListAdapter {

	/**
	 * Backing list read by getCount, getItem and getView. setMessages swaps it without calling any
	 * notify method here.
	 */
	private List messages;
	/**
	 * Last good avatar for each side, written here and by AvatarImageCallback. Once set and not
	 * recycled, bindAvatar reuses it instead of loading again.
	 */
	Bitmap userBitmap;
	Bitmap friendBitmap;
	/**
	 * Searched with findViewWithTag when an avatar arrives later.
	 */
	ListView listView;
	private int myUserId;
	public AsyncImageLoader imageLoader;
	private Handler handler;
	MCLibChatRoomActivity activity;
	private int rowLayout;

	public MessageListAdapter(MCLibChatRoomActivity activity, ListView listView, List msgList,
			Handler handler) {
		super(activity, R.layout.mc_lib_chat_room_list_row, msgList);
		this.activity = activity;
		rowLayout = R.layout.mc_lib_chat_room_list_row;
		inflater = LayoutInflater.from(activity);
		messages = msgList;
		this.listView = listView;
		imageLoader = new AsyncImageLoader(activity);
		// Compared in getView with each message's sender id to choose the side.
		myUserId = new UserApiClient(activity).getCurrentUserId();
		this.handler = handler;
	}

	public final void setMessages(List messages) {
		this.messages = messages;
	}

	@Override
	public final int getCount() {
		return messages.size();
	}

	@Override
	public final Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final ChatMessage message = (ChatMessage) messages.get(position);
		View messageListRow = null;
		ChatViewHolder holder = null;
		// A new row is inflated and all its child views are looked up once. A reused row takes the
		// same holder back from its tag.
		if (convertView == null) {
			messageListRow = inflater.inflate(rowLayout, null);
			holder = new ChatViewHolder();
			messageListRow.setTag(holder);
			holder.setFriendMsgText((TextView) messageListRow.findViewById(R.id.mcLibFriendMsgText));
			holder.setFriendMsgTimeText((TextView) messageListRow.findViewById(R.id.mcLibFriendMsgTimeText));
			holder.setFriendImage((ImageView) messageListRow.findViewById(R.id.mcLibFriendImage));
			holder.setFriendBox((LinearLayout) messageListRow.findViewById(R.id.mcLibFriendBox));
			holder.setUserMsgText((TextView) messageListRow.findViewById(R.id.mcLibUserMsgText));
			holder.setUserMsgTimeText((TextView) messageListRow.findViewById(R.id.mcLibUserMsgTimeText));
			holder.setUserImage((ImageView) messageListRow.findViewById(R.id.mcLibUserImage));
			holder.setUserBox((RelativeLayout) messageListRow.findViewById(R.id.mcLibUserBox));
			holder.setSendingProgressBar((ProgressBar) messageListRow.findViewById(R.id.mcLibMsgSendingProgressBar));
		} else {
			messageListRow = convertView;
			holder = (ChatViewHolder) messageListRow.getTag();
		}

		// The current date is formatted as yyyy/MM/dd. If a formatted timestamp contains today's
		// date followed by a space, that part is removed, so today's messages show only the
		// remainder.
		Calendar calendar = Calendar.getInstance();
		long currentTime = calendar.getTimeInMillis();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
		String currentDate = simpleDateFormat.format(currentTime);

		if (message.getFromUserId() == myUserId) {
			holder.getUserBox().setVisibility(View.VISIBLE);
			holder.getFriendBox().setVisibility(View.GONE);
			holder.getUserMsgText().setText(ContentFormatter.format(message.getContent(), getContext()));
			String time = DateUtils.formatTimestamp(message.getTime());
			time = time.replace(currentDate + " ", "");
			holder.getUserMsgTimeText().setText(time);
			// Adding the message id keeps two messages with the same avatar url from sharing one
			// tag. It is the key AvatarImageCallback looks up.
			holder.getUserImage().setTag(message.getImageUrl() + message.getMessageId());
			bindAvatar(message, holder, false);
			// The progress bar shows only while the message is flagged as still sending. A
			// recycled row has it hidden again otherwise.
			if (message.isSending()) {
				holder.getSendingProgressBar().setVisibility(View.VISIBLE);
			} else {
				holder.getSendingProgressBar().setVisibility(View.GONE);
			}
		} else {
			holder.getUserBox().setVisibility(View.GONE);
			holder.getFriendBox().setVisibility(View.VISIBLE);
			// A friend message whose trimmed content equals this fixed marker is not shown as
			// text. A follow notice built with the friend's nickname appears instead.
			if (message.getContent() != null && message.getContent().trim().equals("96E79218965EB72C92A549DD5A330112")) {
				String notice = StringFormatter.format(R.string.mc_lib_follow_notice, new String[]{activity.friendNickName}, getContext());
				holder.getFriendMsgText().setText(notice);
			} else {
				holder.getFriendMsgText().setText(ContentFormatter.format(message.getContent(), getContext()));
			}
			String time = DateUtils.formatTimestamp(message.getTime());
			time = time.replace(currentDate + " ", "");
			holder.getFriendMsgTimeText().setText(time);
			holder.getFriendImage().setTag(message.getImageUrl() + message.getMessageId());
			bindAvatar(message, holder, true);
			// Only friend avatars get a click listener; both sides get a row listener below.
			holder.getFriendImage().setOnClickListener(new AvatarClickListener(this, message));
		}
		messageListRow.setOnClickListener(new RowClickListener(this, message));
		return messageListRow;
	}

	/**
	 * Fills the avatar of one side. If that side's cached bitmap exists and is not recycled, a
	 * runnable is posted to the handler to draw it and no load starts. Otherwise the loader is
	 * asked. A bitmap returned at once is cached and drawn. A null or recycled result shows the
	 * default face until the callback delivers the image.
	 */
	private void bindAvatar(ChatMessage message, ChatViewHolder holder, boolean isFriend) {
		Bitmap bitmap = null;
		if (isFriend && friendBitmap != null && !friendBitmap.isRecycled()) {
			handler.post(new FriendBitmapRunnable(this, holder));
			return;
		} else if (!isFriend && userBitmap != null && !userBitmap.isRecycled()) {
			handler.post(new UserBitmapRunnable(this, holder));
			return;
		}
		// String.valueOf turns a null url into the text "null", matching the tag built by
		// concatenation in getView.
		bitmap = imageLoader.loadImage(String.valueOf(message.getImageUrl()),
				new AvatarImageCallback(this, message, isFriend));
		if (bitmap == null) {
			if (isFriend) {
				holder.getFriendImage().setBackgroundResource(R.drawable.mc_lib_face_u0);
			} else {
				holder.getUserImage().setBackgroundResource(R.drawable.mc_lib_face_u0);
			}
		} else if (bitmap.isRecycled()) {
			if (isFriend) {
				holder.getFriendImage().setBackgroundResource(R.drawable.mc_lib_face_u0);
			} else {
				holder.getUserImage().setBackgroundResource(R.drawable.mc_lib_face_u0);
			}
		} else if (isFriend) {
			friendBitmap = bitmap;
			holder.getFriendImage().setBackgroundDrawable(new BitmapDrawable(bitmap));
		} else {
			userBitmap = bitmap;
			holder.getUserImage().setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
	}
}
