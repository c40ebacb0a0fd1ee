package com.brasanix.lib.android.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.creamsoft.yierwuyanyu5.R;
import com.brasanix.android.model.StatusModel;
import com.brasanix.android.service.StatusService;
import com.brasanix.android.service.impl.StatusServiceImpl;
import com.brasanix.android.service.impl.UserApiClient;
import com.brasanix.lib.android.ui.activity.adapter.StatusReplyListAdapter;
import com.brasanix.lib.android.ui.activity.listener.StatusItemClickListener;
import com.brasanix.lib.android.ui.listener.FetchMoreListener;

import java.util.List;

/**
 * Reply or comment thread screen. The list is filled page by page through the handler. In comment
 * mode, objectId and objectType pick the thread instead of the "id" extra.
 */
public class MCLibStatusRepliesActivity extends MCLibUIBaseActivity implements FetchMoreListener {
    public Button backButton;
    boolean commentList;
    public ImageButton refreshButton;
    public Button replyTopicButton;
    private String objectType;
    long threadId;
    int page;
    private String objectId;
    Handler handler = new RepliesHandler(this);
    FetchMoreListener loader = new RepliesLoader(this);
    List items = null;
    private TextView historyTitle;
    protected AbsListView.OnScrollListener scrollListener = new RepliesScrollListener(this);
    ListView listView = null;
    ProgressBar previewProgressBar = null;
    ImageView previewImage = null;
    RelativeLayout previewBox = null;
    StatusReplyListAdapter adapter = null;

    /**
     * Builds the adapter over the current list view and attaches it. The items become the current
     * list. The list view and handler must already be set.
     */
    static void initAdapter(MCLibStatusRepliesActivity activity, Object items) {
        activity.adapter = new StatusReplyListAdapter(activity, activity.listView, (List) items, activity, true,
                activity.commentList, activity.handler);
        activity.listView.setAdapter(activity.adapter);
        activity.items = (List) items;
    }

    // Message 1 creates the adapter, message 2 updates the existing one.
    static void dispatchItems(MCLibStatusRepliesActivity activity, List list) {
        if (activity.adapter == null) {
            Message message = activity.handler.obtainMessage(1, list);
            activity.handler.sendMessage(message);
        } else {
            Message message = activity.handler.obtainMessage(2, list);
            activity.handler.sendMessage(message);
        }
        // Posted to the same handler right after the item message, so it runs only once the list
        // has been set or swapped.
        activity.handler.post(new ListLoadedRunnable(activity));
    }

    /**
     * Swaps the data in the existing adapter. dispatchItems routes here only when an adapter
     * already existed.
     */
    static void refreshAdapter(MCLibStatusRepliesActivity activity, Object items) {
        activity.adapter.setStatusList((List) items);
        activity.adapter.notifyDataSetInvalidated();
        activity.adapter.notifyDataSetChanged();
        activity.items = (List) items;
    }

    /**
     * The next dispatchItems call then sends message 1 and builds a fresh adapter.
     */
    static void clearAdapter(MCLibStatusRepliesActivity activity) {
        activity.adapter = null;
    }

    /**
     * Fetches one page. Comment mode uses objectId and objectType. Otherwise it uses threadId.
     */
    public final List loadPage(int page, int imageCacheLevel) {
        StatusService statusService = new StatusServiceImpl(this);
        int userId = new UserApiClient(this).getUserId();
        if (this.commentList) {
            List comments = statusService.getCommentList(userId, this.objectId, this.objectType, page, imageCacheLevel);
            // Only a non-empty first page updates threadId, from the first comment's status id.
            // Later pages and empty results leave it unchanged.
            if (page == 1 && comments.size() > 0) {
                this.threadId = ((StatusModel) comments.get(0)).getStatusId();
                return comments;
            }
            return comments;
        }
        return statusService.getStatusReplies(userId, this.threadId, page, imageCacheLevel);
    }

    @Override
    public final void fetchMore(int count, boolean append) {
        // Every call starts a separate thread, so overlapping calls can load at the same time.
        new ReplyLoadThread(this, count, append).start();
    }

    public final void showMessage(String message) {
        // The text is shown by a runnable on the handler, not inline.
        this.handler.post(new RepliesShowRunnable(this, message));
    }

    @Override
    public final Handler getHandler() {
        return this.handler;
    }

    public final void notifyRefresh() {
        Animation shrinkToMiddleAnimation = AnimationUtils.loadAnimation(this, R.anim.mc_lib_shrink_to_middle);
        shrinkToMiddleAnimation.setInterpolator(new AccelerateInterpolator());
        shrinkToMiddleAnimation.setAnimationListener(new ReplyAnimationListener(this));
        // What follows the shrink is done in ReplyAnimationListener when the animation ends.
        this.previewImage.startAnimation(shrinkToMiddleAnimation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mc_lib_status_replies_bundle);
        setCommunityTitle();
        // Must follow setContentView, because the view lookups need the inflated layout.
        bindViews();
        // When not in comment mode, objectId and objectType stay null.
        this.commentList = getIntent().getBooleanExtra("isCommentList", false);
        if (this.commentList) {
            this.objectId = getIntent().getStringExtra("objectId");
            this.objectType = getIntent().getStringExtra("type");
        }
        // Without an "id" extra, threadId starts at 0.
        this.threadId = getIntent().getLongExtra("id", 0L);
        this.listView = (ListView) findViewById(R.id.mcLibBundledListView);
        this.replyTopicButton = (Button) findViewById(R.id.mcLibReplyTopicBtn);
        this.backButton = (Button) findViewById(R.id.mcLibBackBtn);
        this.refreshButton = (ImageButton) findViewById(R.id.mcLibRefreshReplyHistoryBtn);
        this.previewBox = (RelativeLayout) findViewById(R.id.mcLibPreviewImageBox);
        this.previewProgressBar = (ProgressBar) findViewById(R.id.mcLibPreviewProgressBar);
        this.previewImage = (ImageView) findViewById(R.id.mcLibPreviewImage);
        this.historyTitle = (TextView) findViewById(R.id.mcLibReplyHistoryTitle);
        this.previewBox.setOnClickListener(new PreviewClickListener(this));
        if (this.commentList) {
            this.historyTitle.setText(R.string.mc_lib_status_comment_thread);
        }
        bindLoadingViews();
        this.listView.setOnItemClickListener(new StatusItemClickListener());
        this.listView.setOnScrollListener(this.scrollListener);
        this.replyTopicButton.setOnClickListener(new ReplyTopicClickListener(this));
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.refreshButton.setOnClickListener(new RefreshClickListener(this));
        // Loads page 1, not appended, after all listeners are attached.
        this.loader.fetchMore(1, false);
        // 100 marks the community button as the current tab.
        bindBottomBar(100);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.samsung.ui.ActivityHooks.onActivityResume(this);
    }
}
