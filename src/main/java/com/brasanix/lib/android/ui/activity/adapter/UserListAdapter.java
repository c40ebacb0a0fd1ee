/*
 * Renders a user list whose items are fetch-more placeholders, refresh headers or user rows. User
 * rows reuse a UserViewHolder kept as the view tag. They fill profile text and follow and block
 * state, then start an avatar load whose UserImageCallback finds the image again by its url tag.
 * Each control gets a listener that receives this adapter and the row's user. Static helpers open
 * a block confirmation dialog, start an UnblockAction and fade in a layout; fadeIn routes the fade
 * through the handler.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.creamsoft.yierwuyanyu5.R;
import com.brasanix.android.model.User;
import com.brasanix.android.service.impl.UserApiClient;
import com.brasanix.lib.android.util.AsyncImageLoader;
import com.brasanix.lib.android.util.text.StringFormatter;
import com.brasanix.lib.android.ui.listener.FetchMoreListener;
import com.brasanix.lib.android.ui.activity.adapter.holder.UserViewHolder;

import java.util.List;

public final class UserListAdapter extends RefreshListAdapter {

	final Activity activity;
	private List users;
	/**
	 * Set only by the six-argument constructor. When true, getView hides the chat and follow
	 * containers on every user row.
	 */
	private boolean compact = false;
	public AsyncImageLoader imageLoader;
	ListView listView;
	private int myUserId;
	/**
	 * Receives the fade-in runnables posted by fadeIn.
	 */
	Handler handler;
	private int rowLayout = R.layout.mc_lib_user_list_row;

	/**
	 * The current user's id is fetched once here. getView compares it to mark the user's own row.
	 */
	public UserListAdapter(Activity context, ListView listView, List users, FetchMoreListener callback, Handler handler) {
		super(context, R.layout.mc_lib_user_list_row, users);
		inflater = LayoutInflater.from(context);
		activity = context;
		this.users = users;
		this.callback = callback;
		this.handler = handler;
		myUserId = new UserApiClient(activity).getCurrentUserId();
		this.listView = listView;
		imageLoader = new AsyncImageLoader(context);
	}

	// Variant that hides the chat and follow actions of each row.
	public UserListAdapter(Activity context, ListView listView, List users, FetchMoreListener callback, Handler handler, byte compactMode) {
		super(context, R.layout.mc_lib_user_list_row, users);
		inflater = LayoutInflater.from(context);
		activity = context;
		this.users = users;
		this.callback = callback;
		this.handler = handler;
		myUserId = new UserApiClient(activity).getCurrentUserId();
		this.listView = listView;
		imageLoader = new AsyncImageLoader(context);
		compact = true;
	}

	/**
	 * Replaces the backing list without calling any notify method here.
	 */
	public final void setList(List users) {
		this.users = users;
	}

	@Override
	public final int getCount() {
		return users.size();
	}

	@Override
	public final Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final User user = (User) users.get(position);
		View userListRow = null;

		// Placeholder items are marked by flags on the User itself and use views from
		// RefreshListAdapter, not the holder. The fetch-more view gets currentPage + 1, so an item
		// at page 2 passes 3, together with the total count.
		if (user.isFetchMore()) {
			userListRow = getFetchMoreView(user.getCurrentPage() + 1, user.getTotalNum());
		} else if (user.isRefresh()) {
			userListRow = getRefreshView(user.getRefreshTime(), activity);
		} else {
			UserViewHolder holder = null;

			if (convertView != null) {
				userListRow = convertView;
				holder = (UserViewHolder) userListRow.getTag();
			} else {
				userListRow = inflater.inflate(rowLayout, null);
				holder = new UserViewHolder();
				userListRow.setTag(holder);
				bindViews(userListRow, holder);
			}

			// A recycled view whose tag is null yields no holder. A fresh row is then inflated and
			// tagged in its place.
			if (holder == null) {
				userListRow = inflater.inflate(rowLayout, null);
				holder = new UserViewHolder();
				userListRow.setTag(holder);
				bindViews(userListRow, holder);
			}

			// Every bind hides the action box, so a reused row does not keep a box opened for
			// another user.
			holder.getActionBtnBox().setVisibility(View.GONE);
			if (compact) {
				holder.getChatContainer().setVisibility(View.GONE);
				holder.getFollowContainer().setVisibility(View.GONE);
			}
			holder.getUserNameText().setText(user.getName());
			// Gender code "0" shows female and "1" shows male. Any other string shows the secret
			// label.
			if (user.getGender().equals("0")) {
				holder.getGenderText().setText(R.string.mc_lib_female);
			} else if (user.getGender().equals("1")) {
				holder.getGenderText().setText(R.string.mc_lib_male);
			} else {
				holder.getGenderText().setText(R.string.mc_lib_secret);
			}
			// The age label is only set when age is non-null and non-empty, and cleared otherwise.
			if (user.getAge() != null && !"".equals(user.getAge())) {

				holder.getAgeText().setText(
						StringFormatter.format(R.string.mc_lib_years_old,
								new String[] { user.getAge() }, activity));
			} else {
				holder.getAgeText().setText("");
			}

			holder.getCityText().setText(user.getCity());
			// A null or empty mood is replaced by the empty-mood string before it is put into the
			// mood template.
			String mood = (user.getMood() != null && !"".equals(user.getMood())) ? user
					.getMood() : activity.getResources().getString(
					R.string.mc_lib_mood_empty);
			holder.getMoodText().setText(
					StringFormatter.format(R.string.mc_lib_mood,
							new String[] { mood }, activity));
			// Concatenating with "" turns the fan count into the single string argument of the
			// template.
			holder.getFansNumText().setText(
					StringFormatter.format(R.string.mc_lib_fans_num, new String[] { ""
							+ user.getFansNum() }, activity));
			holder.getOnlineText().setText(
					user.isOnline() ? R.string.mc_lib_user_online
							: R.string.mc_lib_user_offline);
			// The user's own row gets only the myself label. Follow and block texts and artwork
			// are set only for other users.
			if (myUserId == user.getUserId()) {
				holder.getFollowedText().setText(R.string.mc_lib_myself);
			} else {
				holder.getFollowedText().setText(
						user.isFollowed() ? R.string.mc_lib_followed
								: R.string.mc_lib_not_follow);
				holder.getFollowBtnText().setText(
						user.isFollowed() ? R.string.mc_lib_cancel_follow
								: R.string.mc_lib_follow);

				holder.getBlockUserBtnText().setText(
						user.isBlocked() ? R.string.mc_lib_unblock
								: R.string.mc_lib_block);
				// Friend status overrides the followed or not-followed label set just above.
				if (user.isFriend()) {
					holder.getFollowedText().setText(R.string.mc_lib_is_friend);
				}
				if (user.isFollowed()) {
					holder.getFollowBtn().setBackgroundResource(
							R.drawable.mc_lib_friends_popup_button3);
				} else {
					holder.getFollowBtn().setBackgroundResource(
							R.drawable.mc_lib_friends_popup_button2);
				}
				if (user.isBlocked()) {
					holder.getBlockUserBtn().setBackgroundResource(
							R.drawable.mc_lib_friends_popup_button6);
				} else {
					holder.getBlockUserBtn().setBackgroundResource(
							R.drawable.mc_lib_friends_popup_button5);
				}

			}
			// The tag is set before loadImage, so a callback for this url can already find the
			// view.
			holder.getUserImage().setTag(String.valueOf(user.getImageUrl()));
			holder.getUserImage().setOnClickListener(new ProfileClickListener(this, user));
			Bitmap bitmap = imageLoader.loadImage(String.valueOf(user.getImageUrl()),
					new UserImageCallback(this));
			// A cached bitmap is drawn at once. A null or recycled one shows the default face
			// until UserImageCallback draws the loaded image.
			if (bitmap == null) {
				holder.getUserImage().setBackgroundResource(R.drawable.mc_lib_face_u0);
			} else if (bitmap.isRecycled()) {
				holder.getUserImage().setBackgroundResource(R.drawable.mc_lib_face_u0);
			} else {
				holder.getUserImage().setBackgroundDrawable(new BitmapDrawable(bitmap));
			}
			// A source id of 0 hides the source line. Any other id shows the source label and
			// name, underlined through Html.fromHtml, and makes it clickable.
			if (user.getSourceId() == 0) {
				holder.getSourceNameText().setVisibility(View.GONE);
			} else {
				holder.getSourceNameText().setVisibility(View.VISIBLE);
				holder.getSourceNameText().setText(
						Html.fromHtml("<u>"
								+ activity.getResources().getString(
										R.string.mc_lib_source)
								+ ": " + user.getSourceName() + "</u>"));
				holder.getSourceNameText().setOnClickListener(new SourceClickListener(this, user));
			}

			// Listeners are rebuilt on every bind so they refer to this position's user, not the
			// user a recycled row showed before.
			holder.getChatContainer().setOnClickListener(new ChatClickListener(this, user));
			holder.getFollowContainer().setOnClickListener(new FollowClickListener(this, user, holder.getFollowBtn(), holder.getFollowBtnText()));
			holder.getVisitUserHomeContainer().setOnClickListener(new ProfileClickListener(this, user));
			holder.getBlockUserContainer().setOnClickListener(new BlockClickListener(this, user, holder.getBlockUserBtn(), holder.getBlockUserBtnText()));
			userListRow.setOnClickListener(new ItemClickListener(this, holder));
		}

		return userListRow;
	}

	/**
	 * Looks up each child view once per inflated row and stores it in the holder, so reused rows
	 * skip the tree search.
	 */
	private static void bindViews(View userView, UserViewHolder holder) {
		holder.setUserNameText((TextView) userView
				.findViewById(R.id.mcLibUserName));
		holder.setGenderText((TextView) userView
				.findViewById(R.id.mcLibUserGender));
		holder.setAgeText((TextView) userView
				.findViewById(R.id.mcLibUserAge));
		holder.setCityText((TextView) userView
				.findViewById(R.id.mcLibUserCity));
		holder.setUserImage((ImageView) userView
				.findViewById(R.id.mcLibUserImage));

		holder.setFansNumText((TextView) userView
				.findViewById(R.id.mcLibFansNumText));
		holder.setOnlineText((TextView) userView
				.findViewById(R.id.mcLibIsOnlineText));
		holder.setMoodText((TextView) userView
				.findViewById(R.id.mcLibUserMoodText));
		holder.setFollowedText((TextView) userView
				.findViewById(R.id.mcLibIsFollowed));

		holder.setActionBtnBox((RelativeLayout) userView
				.findViewById(R.id.mcLibActionBtnBox));
		holder.setChatBtn((ImageView) userView
				.findViewById(R.id.mcLibChatBtn));
		holder.setChatBtnText((TextView) userView
				.findViewById(R.id.mcLibChatBtnText));
		holder.setChatContainer((RelativeLayout) userView
				.findViewById(R.id.mcLibChatContainer));

		holder.setFollowBtn((ImageView) userView
				.findViewById(R.id.mcLibFollowBtn));
		holder.setFollowBtnText((TextView) userView
				.findViewById(R.id.mcLibFollowBtnText));
		holder.setFollowContainer((RelativeLayout) userView
				.findViewById(R.id.mcLibFollowContainer));

		holder.setVisitUserHomeBtn((ImageView) userView
				.findViewById(R.id.mcLibVisitUserHomeBtn));
		holder.setVisitUserHomeBtnText((TextView) userView
				.findViewById(R.id.mcLibVisitUserHomeBtnText));
		holder.setVisitUserHomeContainer((RelativeLayout) userView
				.findViewById(R.id.mcLibVisitUserHomeContainer));

		holder.setBlockUserBtn((ImageView) userView
				.findViewById(R.id.mcLibBlockUserBtn));
		holder.setBlockUserBtnText((TextView) userView
				.findViewById(R.id.mcLibBlockUserBtnText));
		holder.setBlockUserContainer((RelativeLayout) userView
				.findViewById(R.id.mcLibBlockUserContainer));

		holder.setSourceNameText((TextView) userView
				.findViewById(R.id.mcLibSourceName));
		holder.setSourceNameContainer((RelativeLayout) userView
				.findViewById(R.id.mcLibSourceNameContainer));
	}

	/**
	 * UnblockAction takes the text before the button, the reverse of this method's parameter
	 * order.
	 */
	static void unblockUser(UserListAdapter adapter, User user, ImageView blockButton, TextView blockText) {
		new UnblockAction(adapter, user, blockText, blockButton).start();
	}

	static void playFadeInAnimation(RelativeLayout layout) {
		// Fades from fully transparent to opaque over 200 ms. With fill-after off, the end state
		// is not held once the animation finishes.
		Animation animation = new AlphaAnimation(0.0F, 1.0F);
		animation.setFillAfter(false);
		animation.setDuration(200L);
		layout.startAnimation(animation);
	}

	// Asks for confirmation before blocking the given user.
	static void showBlockDialog(UserListAdapter adapter, User user, ImageView blockButton, TextView blockText) {
		// The message names the user by nickname. Confirm passes the user, text and button to
		// BlockConfirmListener; cancel passes only the button to BlockCancelListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
		builder.setTitle(R.string.mc_lib_tips);
		builder.setMessage(StringFormatter.format(R.string.mc_lib_block_alert_msg,
				new String[] { user.getNickName() }, adapter.activity));
		builder.setPositiveButton(R.string.mc_lib_confirm, new BlockConfirmListener(adapter, user, blockText, blockButton));
		builder.setNegativeButton(R.string.mc_lib_cancel, new BlockCancelListener(adapter, blockButton));
		builder.show();
	}

	/**
	 * The fade is posted to the handler instead of started directly, so it runs in the handler's
	 * turn rather than inside the caller.
	 */
	public final void fadeIn(RelativeLayout actionBtnBox) {
		handler.post(new FadeInRunnable(this, actionBtnBox));
	}
}
