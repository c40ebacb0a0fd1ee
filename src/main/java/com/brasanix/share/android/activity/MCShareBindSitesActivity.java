/*
 * Shows the list of sharing sites for one user and lets the user pick the language that list is
 * requested in. onCreate reads the user id and app key from the intent and takes the language and
 * country from the stored user setting or the device locale. It then wires the language, back and
 * refresh buttons and starts LoadSitesThread. loadSites builds the list either from cached setting
 * data or from ShareService, and marks cached sites as bound when MCShareAppActivity.boundSites
 * holds the same id. The post methods hand work to handler so that list updates run on the thread
 * that owns the views.
 */
package com.brasanix.share.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.creamsoft.yierwuyanyu5.R;
import com.brasanix.android.model.SiteModel;
import com.brasanix.android.model.UserSettingModel;
import com.brasanix.android.service.ShareService;
import com.brasanix.android.service.impl.ShareServiceImpl;
import com.brasanix.android.service.impl.helper.SiteListHelper;
import com.brasanix.share.android.activity.adapter.SiteListAdapter;
import com.brasanix.share.android.activity.util.LanguageUtil;
import com.samsung.ui.ActivityHooks;

import java.util.List;
import java.util.Locale;

public class MCShareBindSitesActivity extends MCShareBaseActivity {

	ListView siteListView;
	List sites;
	SiteListAdapter adapter;
	/**
	 * User id from the intent's "uid" extra. It stays -1 when the extra is absent, and that value
	 * is passed as is to the user-setting and site lookups.
	 */
	public int uid = -1;
	/**
	 * Set in onCreate to the intent's "appKey" extra, or to the mc_share_app_key resource when
	 * that extra is null or empty.
	 */
	public String appKey;
	String language;
	String country;
	RelativeLayout languageContainer;
	private Button zhCnButton;
	private Button zhTwButton;
	private Button enButton;
	private Button jaJpButton;
	private Button koButton;
	private Button deButton;
	private Button esButton;
	private Button frButton;
	private Button itButton;
	private Button ptButton;
	Button selectLanguageButton;
	private Button backButton;
	private Button refreshButton;
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it run
	 * there, where views may be changed.
	 */
	Handler handler = new Handler();

	@Override
	public final Handler getHandler() {
		return handler;
	}

	// With useCache, sites built from the stored user setting are used when there are any
	static List loadSites(MCShareBindSitesActivity activity, String language, String country, boolean useCache) {
		ShareService service = new ShareServiceImpl(activity);
		List list;
		// Cached path: the stored site data is used only if it yields at least one site.
		// Otherwise, or when there is no stored setting, sites come from the service at the
		// mc_share_domain_url address.
		if (useCache) {
			UserSettingModel userSetting = service.getUserSetting(activity.uid);
			if (userSetting != null) {
				list = SiteListHelper.getSiteList(activity.uid, userSetting.getSiteData());
				if (list != null && !list.isEmpty()) {
					// Each cached site has its bound flag recomputed from the shared bound list,
					// so any flag saved with the setting is overwritten.
					for (int i = 0; i < list.size(); i++) {
						SiteModel site = (SiteModel) list.get(i);
						if (isSiteBound(site)) {
							site.setBound(true);
						} else {
							site.setBound(false);
						}
					}
					return list;
				}
				return service.getSites(activity.uid, activity.appKey,
						activity.getResources().getString(R.string.mc_share_domain_url), language, country);
			}
		}
		list = service.getSites(activity.uid, activity.appKey,
				activity.getResources().getString(R.string.mc_share_domain_url), language, country);
		return list;
	}

	/**
	 * Linear scan of MCShareAppActivity.boundSites, a static list that ShareWebViewClient also
	 * appends to, matching by site id. A null list counts as nothing bound.
	 */
	public static boolean isSiteBound(SiteModel site) {
		if (MCShareAppActivity.boundSites != null) {
			for (int i = 0; i < MCShareAppActivity.boundSites.size(); i++) {
				if (((SiteModel) MCShareAppActivity.boundSites.get(i)).getSiteId() == site.getSiteId()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * These three helpers only post a runnable to handler, which is how a result computed on a
	 * background thread reaches the views safely.
	 */
	static void postSitesLoaded(MCShareBindSitesActivity activity) {
		activity.handler.post(new SitesLoadedRunnable(activity));
	}

	static void postSitesLoadFailed(MCShareBindSitesActivity activity) {
		activity.handler.post(new SitesLoadFailedRunnable(activity));
	}

	static void postSitesEmpty(MCShareBindSitesActivity activity) {
		activity.handler.post(new SitesEmptyRunnable(activity));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mc_share_bind_sites);
		initBaseViews();
		uid = getIntent().getIntExtra("uid", -1);
		String appKey = getIntent().getStringExtra("appKey");
		if (appKey == null || "".equals(appKey)) {
			this.appKey = getResources().getString(R.string.mc_share_app_key);
		} else {
			this.appKey = appKey;
		}
		// Device defaults come first; a stored user setting below replaces both values.
		Locale locale = Locale.getDefault();
		language = locale.getLanguage();
		country = getResources().getConfiguration().locale.getCountry();
		ShareServiceImpl db = new ShareServiceImpl(this);
		UserSettingModel userSetting = db.getUserSetting(uid);
		if (userSetting != null) {
			language = userSetting.getLanguage();
			country = userSetting.getCountry();
			// Stored countries may carry the leading underscore that the Chinese language buttons
			// pass, e.g. "_TW" becomes "TW" before it is shown or sent.
			if (country.equals("_CN")) {
				country = "CN";
			} else if (country.equals("_TW")) {
				country = "TW";
			}
			// With no stored language, the device language is used. Only when that is Chinese is
			// the country also reset from the configuration; other languages keep the stored
			// country.
			if (language == null || language.equals("")) {
				language = Locale.getDefault().getLanguage();
				if (language.equals(Locale.CHINESE.getLanguage())) {
					country = getResources().getConfiguration().locale.getCountry();
				}
			}
		}
        languageContainer = (RelativeLayout) findViewById(R.id.mcShareSelectLanContainer);
        zhCnButton = (Button) findViewById(R.id.mcShareZhCnBtn);
        zhTwButton = (Button) findViewById(R.id.mcShareZhTwBtn);
        enButton = (Button) findViewById(R.id.mcShareEnBtn);
        jaJpButton = (Button) findViewById(R.id.mcShareJaJpBtn);
        koButton = (Button) findViewById(R.id.mcShareKoBtn);
        deButton = (Button) findViewById(R.id.mcShareDeBtn);
        esButton = (Button) findViewById(R.id.mcShareEsBtn);
        frButton = (Button) findViewById(R.id.mcShareFrBtn);
        itButton = (Button) findViewById(R.id.mcShareItBtn);
        ptButton = (Button) findViewById(R.id.mcSharePtBtn);
        selectLanguageButton = (Button) findViewById(R.id.mcShareSelectLanBtn);
        backButton = (Button) findViewById(R.id.mcShareBackBtn);
        refreshButton = (Button) findViewById(R.id.mcShareRefreshBtn);
        siteListView = (ListView) findViewById(R.id.mcShareSiteListView);

        // The label names the language and country pair in effect, e.g. zh with CN.
        selectLanguageButton.setText(LanguageUtil.getLanguageName(language, country));
        languageContainer.setOnClickListener(new LanguageContainerClickListener(this));
        selectLanguageButton.setOnClickListener(new SelectLanguageClickListener(this));
        
        backButton.setOnClickListener(new BindSitesBackClickListener(this));
        refreshButton.setOnClickListener(new BindSitesRefreshClickListener(this));
            
		// Each button carries a language code, a country tag and its label resource. Only the two
		// Chinese choices pass a country, "_CN" or "_TW"; the rest pass an empty one.
		zhCnButton.setOnClickListener(new LanguageItemClickListener(this, Locale.CHINESE.getLanguage(), "_CN", R.string.mc_share_zh_cn));
		zhTwButton.setOnClickListener(new LanguageItemClickListener(this, Locale.CHINESE.getLanguage(), "_TW", R.string.mc_share_zh_tw));
		enButton.setOnClickListener(new LanguageItemClickListener(this, Locale.ENGLISH.getLanguage(), "", R.string.mc_share_en));
		jaJpButton.setOnClickListener(new LanguageItemClickListener(this, Locale.JAPANESE.getLanguage(), "", R.string.mc_share_ja_jp));
		koButton.setOnClickListener(new LanguageItemClickListener(this, Locale.KOREAN.getLanguage(), "", R.string.mc_share_ko));
		deButton.setOnClickListener(new LanguageItemClickListener(this, Locale.GERMAN.getLanguage(), "", R.string.mc_share_de));
		esButton.setOnClickListener(new LanguageItemClickListener(this, "es", "", R.string.mc_share_es));
		frButton.setOnClickListener(new LanguageItemClickListener(this, Locale.FRENCH.getLanguage(), "", R.string.mc_share_fr));
		itButton.setOnClickListener(new LanguageItemClickListener(this, Locale.ITALIAN.getLanguage(), "", R.string.mc_share_it));
		ptButton.setOnClickListener(new LanguageItemClickListener(this, "pt", "", R.string.mc_share_pt));
		
		// Started last, once uid, appKey, language, country and every view and listener are set.
		new LoadSitesThread(this).start();
	}
	
    @Override
    public void onResume() {
        super.onResume();
        ActivityHooks.onActivityResume(this);
    }
}
