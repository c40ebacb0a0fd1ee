package com.brasanix.lib.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.creamsoft.yierwuyanyu5.R;
import com.brasanix.android.model.UserInfoModel;
import com.brasanix.android.os.service.MCLibHeartBeatOSService;
import com.brasanix.android.service.impl.MsgServiceImpl;
import com.brasanix.android.service.impl.UserApiClient;
import com.brasanix.android.util.ActivityStack;
import com.brasanix.lib.android.helper.AppInfoHelper;
import com.brasanix.lib.android.util.ImageLoader;
import com.brasanix.lib.android.util.text.StringFormatter;
import com.brasanix.lib.android.ui.activity.receiver.MCLibMsgNotificationReceiver;
import com.brasanix.lib.android.ui.delegate.impl.MessageViewHolder;
import com.brasanix.lib.android.ui.delegate.impl.MoodPublisher;
import com.brasanix.lib.android.ui.delegate.impl.TopicPublisher;
import com.brasanix.lib.android.ui.dialog.ChangeAccountDialog;
import com.brasanix.lib.android.ui.dialog.PublishDialog;
import com.brasanix.share.android.activity.MCShareAppActivity;
import com.brasanix.share.android.activity.MCShareBindSitesActivity;

import java.util.List;

/**
 * Base for screens with the bottom bar, more menu and user header. All view updates go through the
 * subclass handler.
 */
public abstract class MCLibUIBaseActivity extends MCLibSysBaseActivity {
    private final int initialMode = 1;
    private final int initialCount = 0;
    private View.OnClickListener clickListener = new BottomBarClickListener(this);
    protected ImageView userPhotoImage;
    protected ImageView bpAppIcon;
    protected ImageView communityImage;
    protected ImageView eventImage;
    protected ImageView friendsImage;
    protected ImageView moreMenuImage;
    protected ImageView pubMoodImage;
    protected ImageView pubTopicImage;
    protected ImageView feedbackImage;
    protected ImageView shareImage;
    protected ImageView downloadManagerImage;
    protected ImageView changeAccountImage;
    protected ImageView userSettingImage;
    protected ImageView syncImage;
    protected ImageView blackListImage;
    protected ImageView returnAppImage;
    protected RelativeLayout headerLayout;
    protected RelativeLayout loadingBox;
    protected RelativeLayout moreMenuBox;
    protected RelativeLayout pubMoodContainer;
    protected RelativeLayout pubTopicContainer;
    protected RelativeLayout feedbackContainer;
    protected RelativeLayout shareContainer;
    protected RelativeLayout downloadManagerContainer;
    protected RelativeLayout syncContainer;
    protected RelativeLayout blackListContainer;
    protected RelativeLayout changeAccountContainer;
    protected RelativeLayout userSettingContainer;
    protected RelativeLayout returnAppContainer;
    protected TableLayout actionMenuBox;
    protected ProgressBar progressBar;
    public TextView userNameText;
    public TextView userMoodText;
    public TextView waitText;
    public TextView msgNotificationText;
    public ImageView msgNotificationImage;
    public ImageView chatSessionImage;
    public RelativeLayout msgNotificationBox;

    static void postBottomBarUpdate(MCLibUIBaseActivity activity) {
        activity.getHandler().post(new BottomBarUpdateRunnable(activity));
    }

    // Sends the current message counts to the notification receiver.
    static void broadcastMsgNotification(MCLibUIBaseActivity activity) {
        int userId = new UserApiClient(activity).getUserId();
        int msgCount = new MsgServiceImpl(activity).getUnreadMsgCount(activity, userId);
        // This action must match the filter built in registerMsgReceiver, or the receiver never
        // gets the counts.
        Intent intent = new Intent(activity.getPackageName() + ".lib.service.msg.notify");
        intent.putExtra(MCLibHeartBeatOSService.msgCountKey, msgCount);
        intent.putExtra(MCLibHeartBeatOSService.notifyFlagKey, MCLibHeartBeatOSService.notifyFlag);
        intent.putExtra(MCLibHeartBeatOSService.sysMsgCountKey,
                MCLibHeartBeatOSService.sysMsgList == null ? 0 : MCLibHeartBeatOSService.sysMsgList.size());
        activity.sendBroadcast(intent);
    }

    private void hideMoreMenu() {
        getHandler().post(new BottomBarHideRunnable(this));
    }

    /**
     * Codes 1 to 10 come from the menu items. Cases 1 to 8 and unknown codes hide the more menu
     * first. Cases 9 and 10 leave it as it is.
     */
    public final void onMenuAction(int menuItem) {
        switch (menuItem) {
            case 1:
                hideMoreMenu();
                TopicPublisher topicPublisher = new TopicPublisher(this);
                PublishDialog topicPublishDialog = new PublishDialog(this, R.string.mc_lib_send_feedback, topicPublisher, 500);
                // The publisher gets its dialog before show, so it can refer to the dialog once
                // shown.
                topicPublisher.setDialog(topicPublishDialog);
                topicPublishDialog.show();
                return;
            case 2:
                hideMoreMenu();
                startActivity(new Intent(this, MCLibDownloadManagerActivity.class));
                return;
            case 3:
                hideMoreMenu();
                new ChangeAccountDialog(this, true).show();
                return;
            case 4:
                hideMoreMenu();
                Intent publishStatusIntent = new Intent(this, MCLibPublishStatusActivity.class);
                // 0 for both ids opens the publish screen without a root or reply status.
                publishStatusIntent.putExtra("statusRootId", 0);
                publishStatusIntent.putExtra("statusReplyId", 0);
                startActivity(publishStatusIntent);
                return;
            case 5:
                hideMoreMenu();
                MoodPublisher moodPublisher = new MoodPublisher(this);
                // Same flow as case 1, but with MoodPublisher, the change-mood title and 50
                // instead of 500.
                PublishDialog moodDialog = new PublishDialog(this, R.string.mc_lib_change_mood, moodPublisher, 50);
                moodPublisher.setDialog(moodDialog);
                moodDialog.show();
                return;
            case 6:
                hideMoreMenu();
                startActivity(new Intent(this, MCLibUserSettingActivity.class));
                return;
            case 7:
                hideMoreMenu();
                UserApiClient client = new UserApiClient(this);
                Intent shareIntent = new Intent(this, MCShareBindSitesActivity.class);
                shareIntent.putExtra("uid", client.getUserId());
                // Both share screens get the current user id and the app key from resources.
                shareIntent.putExtra("appKey", getResources().getString(R.string.mc_lib_bp_app_key));
                startActivity(shareIntent);
                return;
            case 8:
                hideMoreMenu();
                startActivity(new Intent(this, MCLibBlackListActivity.class));
                return;
            case 9:
                String appName = getApplicationInfo().loadLabel(getPackageManager()).toString();
                Intent shareAppIntent = new Intent(this, MCShareAppActivity.class);
                shareAppIntent.putExtra("shareContent", StringFormatter.format(R.string.mc_lib_share_app_content, new String[]{appName}, this));
                shareAppIntent.putExtra("uid", new UserApiClient(this).getUserId());
                shareAppIntent.putExtra("appKey", getResources().getString(R.string.mc_lib_bp_app_key));
                startActivity(shareAppIntent);
                return;
            case 10:
                // Finishes every tracked activity, including this one.
                finishAllActivities();
                return;
            default:
                hideMoreMenu();
                return;
        }
    }

    protected final void setCommunityTitle() {
        setTitle(StringFormatter.format(R.string.mc_lib_community_title, new String[]{AppInfoHelper.getAppName(this)}, this));
    }

    /**
     * When no user info is available, the texts, photo and icon listeners are all left unset.
     */
    protected final void bindUserHeader() {
        this.userNameText = (TextView) findViewById(R.id.mcLibUserNameTextView);
        this.userMoodText = (TextView) findViewById(R.id.mcLibUserMoodTextView);
        this.userPhotoImage = (ImageView) findViewById(R.id.mcLibUserPhotoImageView);
        this.bpAppIcon = (ImageView) findViewById(R.id.mcLibBPAppIcon);
        this.headerLayout = (RelativeLayout) findViewById(R.id.mcLibHeader);
        UserInfoModel userInfo = new UserApiClient(this).getUserInfo();
        if (userInfo != null) {
            this.userNameText.setText(userInfo.getNickName());
            String mood = userInfo.getMood();
            // A missing mood or the literal text "null" shows as empty, and the mood view is made
            // invisible.
            if (mood == null || mood.equals("null")) {
                mood = "";
                this.userMoodText.setVisibility(View.INVISIBLE);
            } else if (mood.length() > 15) {
                mood = mood.substring(0, 15) + "...";
            }
            this.userMoodText.setText(StringFormatter.format(R.string.mc_lib_mood, new String[]{mood}, this));
            ImageLoader.loadImage(this.userPhotoImage, userInfo.getIconUrl(), this, getHandler());
            this.bpAppIcon.setBackgroundResource(R.drawable.mc_lib_bp_app_icon);
            this.userPhotoImage.setOnClickListener(new UserPhotoClickListener(this));
            this.bpAppIcon.setOnClickListener(new BPAppIconClickListener(this));
        }
    }

    protected final void bindLoadingViews() {
        this.loadingBox = (RelativeLayout) findViewById(R.id.mcLibLoadingBox);
        this.waitText = (TextView) findViewById(R.id.mcLibPlsWaitTextView);
        this.progressBar = (ProgressBar) findViewById(R.id.mcLibProgressBar);
    }

    public final void refreshUi() {
        getHandler().post(new RefreshUiRunnable(this));
    }

    /**
     * Runs NoDataMessageRunnable after 100 ms.
     */
    public final void refreshUiDelayed() {
        getHandler().postDelayed(new NoDataMessageRunnable(this), 100L);
    }

    public final void refreshAll() {
        getHandler().post(new LoadingRunnable(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key opens the more menu.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // moreMenuImage stays null until bindBottomBar runs. Either way, super.onKeyDown is
            // never called for this key.
            if (this.moreMenuImage != null) {
                this.moreMenuImage.performClick();
                return false;
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * btnId 100 to 104 marks the current tab: community, event, friends, more menu, chat session.
     * Other values mark none.
     */
    protected final void bindBottomBar(int btnId) {
        this.msgNotificationText = (TextView) findViewById(R.id.mcLibMsgNotificationTextView);
        this.msgNotificationImage = (ImageView) findViewById(R.id.mcLibMsgNotificationImageView);
        this.msgNotificationBox = (RelativeLayout) findViewById(R.id.mcLibMsgNotificationBox);
        this.communityImage = (ImageView) findViewById(R.id.mcLibCommunityImageView);
        this.eventImage = (ImageView) findViewById(R.id.mcLibEventImageView);
        this.friendsImage = (ImageView) findViewById(R.id.mcLibFriendsImageView);
        this.moreMenuImage = (ImageView) findViewById(R.id.mcLibMoreMenuImageView);
        this.chatSessionImage = (ImageView) findViewById(R.id.mcLibChatSessionImageView);
        this.moreMenuBox = (RelativeLayout) findViewById(R.id.mcLibMoreMenuBox);
        this.actionMenuBox = (TableLayout) findViewById(R.id.mcLibGenericActionMenuBox);
        this.pubMoodImage = (ImageView) findViewById(R.id.mcLibPubMoodImageView);
        this.pubTopicImage = (ImageView) findViewById(R.id.mcLibPubTopicImageView);
        this.feedbackImage = (ImageView) findViewById(R.id.mcLibFeedbackImageView);
        this.shareImage = (ImageView) findViewById(R.id.mcLibShareImageView);
        this.downloadManagerImage = (ImageView) findViewById(R.id.mcLibDownloadManagerImageView);
        this.changeAccountImage = (ImageView) findViewById(R.id.mcLibChangeAccountImageView);
        this.userSettingImage = (ImageView) findViewById(R.id.mcLibUserSettingImageView);
        this.syncImage = (ImageView) findViewById(R.id.mcLibSyncImageView);
        this.blackListImage = (ImageView) findViewById(R.id.mcLibBlackListImageView);
        this.returnAppImage = (ImageView) findViewById(R.id.mcLibReturnAppImageView);
        this.pubMoodContainer = (RelativeLayout) findViewById(R.id.mcLibPubMoodContainer);
        this.pubTopicContainer = (RelativeLayout) findViewById(R.id.mcLibPubTopicContainer);
        this.feedbackContainer = (RelativeLayout) findViewById(R.id.mcLibFeedbackContainer);
        this.shareContainer = (RelativeLayout) findViewById(R.id.mcLibShareContainer);
        this.downloadManagerContainer = (RelativeLayout) findViewById(R.id.mcLibDownloadManagerContainer);
        this.syncContainer = (RelativeLayout) findViewById(R.id.mcLibSyncContainer);
        this.blackListContainer = (RelativeLayout) findViewById(R.id.mcLibBlackListContainer);
        this.changeAccountContainer = (RelativeLayout) findViewById(R.id.mcLibChangeAccountContainer);
        this.userSettingContainer = (RelativeLayout) findViewById(R.id.mcLibUserSettingContainer);
        this.returnAppContainer = (RelativeLayout) findViewById(R.id.mcLibReturnAppContainer);
        // The highlighted tab is also the one left without click and touch listeners below, so
        // tapping it does nothing.
        if (btnId == 100) {
            this.communityImage.setBackgroundResource(R.drawable.mc_lib_bottom_bar_buntton2_h);
        } else if (btnId == 101) {
            this.eventImage.setBackgroundResource(R.drawable.mc_lib_bottom_bar_buntton1_h);
        } else if (btnId == 102) {
            this.friendsImage.setBackgroundResource(R.drawable.mc_lib_bottom_bar_buntton3_h);
        } else if (btnId == 103) {
            this.moreMenuImage.setBackgroundResource(R.drawable.mc_lib_bottom_bar_buntton4_h);
        } else if (btnId == 104) {
            this.chatSessionImage.setBackgroundResource(R.drawable.mc_lib_bottom_bar_buntton5_h);
        }
        UserApiClient client = new UserApiClient(this);
        // When no user is logged in, change-account and user-setting stay in the layout but are
        // invisible.
        if (!client.isUserLoggedIn()) {
            this.changeAccountContainer.setVisibility(View.INVISIBLE);
            this.userSettingContainer.setVisibility(View.INVISIBLE);
        } else {
            this.changeAccountContainer.setVisibility(View.VISIBLE);
            this.userSettingContainer.setVisibility(View.VISIBLE);
        }
        this.msgNotificationImage.setOnClickListener(this.clickListener);
        this.msgNotificationBox.setOnClickListener(this.clickListener);
        if (btnId != 100) {
            this.communityImage.setOnClickListener(new BottomBarButton2ClickListener(this));
            this.communityImage.setOnTouchListener(new BottomBarButton2TouchListener(this));
        }
        if (btnId != 101) {
            this.eventImage.setOnClickListener(new BottomBarButton1ClickListener(this));
            this.eventImage.setOnTouchListener(new BottomBarButton1TouchListener(this));
        }
        if (btnId != 102) {
            this.friendsImage.setOnClickListener(new BottomBarButton3ClickListener(this));
            this.friendsImage.setOnTouchListener(new BottomBarButton3TouchListener(this));
        }
        this.moreMenuBox.setOnClickListener(new MoreMenuClickListener(this));
        this.pubMoodImage.setOnClickListener(new PubMoodClickListener(this));
        this.pubTopicImage.setOnClickListener(new PubTopicClickListener(this));
        this.feedbackImage.setOnClickListener(new FeedbackImageClickListener(this));
        this.shareImage.setOnClickListener(new ShareClickListener(this));
        this.downloadManagerImage.setOnClickListener(new DownloadManagerClickListener(this));
        this.changeAccountImage.setOnClickListener(new ChangeAccountClickListener(this));
        this.userSettingImage.setOnClickListener(new UserSettingClickListener(this));
        this.syncImage.setOnClickListener(new SyncClickListener(this));
        this.blackListImage.setOnClickListener(new BlackListClickListener(this));
        this.returnAppImage.setOnClickListener(new ReturnAppClickListener(this));
        this.pubMoodContainer.setOnClickListener(new PubMoodContainerClickListener(this));
        this.pubTopicContainer.setOnClickListener(new PubTopicContainerClickListener(this));
        this.feedbackContainer.setOnClickListener(new FeedbackContainerClickListener(this));
        this.shareContainer.setOnClickListener(new ShareContainerClickListener(this));
        this.downloadManagerContainer.setOnClickListener(new DownloadContainerClickListener(this));
        this.syncContainer.setOnClickListener(new SyncContainerClickListener(this));
        this.blackListContainer.setOnClickListener(new BlackListContainerClickListener(this));
        this.changeAccountContainer.setOnClickListener(new ChangeAccountContainerClickListener(this));
        this.userSettingContainer.setOnClickListener(new UserSettingContainerClickListener(this));
        this.returnAppContainer.setOnClickListener(new ReturnAppContainerClickListener(this));
        // The more-menu tag is reset to 0 each time the bar is bound, before its click listener is
        // attached.
        this.moreMenuImage.setTag(0);
        // The more-menu icon gets its listeners even when 103 is the current tab, unlike the other
        // tabs.
        this.moreMenuImage.setOnClickListener(new MoreMenuIconClickListener(this));
        this.moreMenuImage.setOnTouchListener(new BottomBarButton4TouchListener(this));
        if (btnId != 104) {
            this.chatSessionImage.setOnClickListener(new BottomBarButton5ClickListener(this));
            this.chatSessionImage.setOnTouchListener(new BottomBarButton5TouchListener(this));
        }
    }

    @Override
    protected final void registerMsgReceiver() {
        // The receiver is created once and reused when registered again.
        if (this.msgReceiver == null) {
            this.msgReceiver = new MCLibMsgNotificationReceiver(this, new MessageViewHolder(this), getHandler());
        }
        IntentFilter filter = new IntentFilter();
        // Must match the action sent by broadcastMsgNotification.
        filter.addAction(getPackageName() + ".lib.service.msg.notify");
        registerReceiver(this.msgReceiver, filter);
    }

    protected static void finishAllActivities() {
        // Null entries are skipped. The shared list is emptied after every activity has been asked
        // to finish.
        List<Activity> activityList = ActivityStack.getActivityList();
        if (activityList != null && !activityList.isEmpty()) {
            for (Activity activity : activityList) {
                if (activity != null) {
                    activity.finish();
                }
            }
            activityList.clear();
        }
    }

    @Override
    protected void onResume() {
        // Posted, so ResumeRunnable runs after this call returns, not before super.onResume.
        getHandler().post(new ResumeRunnable(this));
        super.onResume();
    }
}
