/*
 * Tests the share screens: binding sites in MCShareBindSitesActivity, choosing a language, the
 * more-info web page, and sending text from MCShareAppActivity. setUp resets the static
 * MCShareAppActivity.boundSites and records that user 13 has bound only site 2, so every test
 * starts from one bound site. Binding goes through a WebView shown in a dialog. The tests hand
 * result URLs to that WebView's WebViewClient.onPageStarted, just as the page would when it
 * reaches a success or failure page.
 */
package com.brasanix.share.android.activity;

import static com.creamsoft.yierwuyanyu5.Screens.await;
import static com.creamsoft.yierwuyanyu5.Screens.open;
import static com.creamsoft.yierwuyanyu5.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.brasanix.android.model.SiteModel;
import com.brasanix.android.service.impl.ShareServiceImpl;
import com.creamsoft.yierwuyanyu5.R;
import com.creamsoft.yierwuyanyu5.Screens;
import com.example.standin.CommunityStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ShareScreensTest {

	@Before
	public void setUp() throws Exception {
		Screens.standIns();
		// boundSites is static and survives between tests; setting it to null makes it start fresh
		// rather than keep the sites of an earlier test.
		MCShareAppActivity.boundSites = null;
		// The set is a mutable LinkedHashSet because tests add and remove sites, and Set.of alone
		// is immutable.
		CommunityStandIn.bound.put(13, new LinkedHashSet<>(Set.of(2)));
	}

	/**
	 * Opens the bind screen for uid 13 with app key k and waits until the adapter exists, that is,
	 * until the sites have loaded.
	 */
	private static MCShareBindSitesActivity sites() throws Exception {
		MCShareBindSitesActivity screen = open(MCShareBindSitesActivity.class, "uid", 13, "appKey", "k");
		await(() -> screen.adapter != null);
		return screen;
	}

	private static List<String> names(MCShareBindSitesActivity screen) {
		return ((List<SiteModel>) screen.sites).stream().map(SiteModel::getName).collect(Collectors.toList());
	}

	/**
	 * Renders a fresh row view on each call, so the button text reflects the adapter's current
	 * data.
	 */
	private static Button bindButton(MCShareBindSitesActivity screen, int position) {
		return (Button) screen.adapter.getView(position, null, screen.siteListView).findViewById(R.id.mcShareBindBtn);
	}

	@Test
	public void bindSitesListsTheSitesAndTheirStateInTheDeviceLanguage() throws Exception {
		MCShareBindSitesActivity screen = sites();
		// Site 2 is the second entry and is already bound, so its button reads Unbind and the
		// first site's reads Bind.
		assertEquals(List.of("Photo Wall", "Micro Blog", "Friend Circle"), names(screen));
		// The default language label follows the device locale, en-US here.
		assertEquals("English (United States)", screen.selectLanguageButton.getText().toString());
		assertEquals("Bind", bindButton(screen, 0).getText().toString());
		assertEquals("Unbind", bindButton(screen, 1).getText().toString());
	}

	@Test
	public void pickingALanguageRelabelsReloadsAndIsKept() throws Exception {
		MCShareBindSitesActivity screen = sites();
		screen.selectLanguageButton.performClick();
		assertEquals(View.VISIBLE, screen.languageContainer.getVisibility());
		// Choosing Taiwan Chinese hides the language panel, relabels the button and reloads the
		// site names in that language. The choice is stored as the user's country setting.
		screen.findViewById(R.id.mcShareZhTwBtn).performClick();
		assertEquals(View.GONE, screen.languageContainer.getVisibility());
		assertEquals("中文 (台灣)", screen.selectLanguageButton.getText().toString());
		await(() -> names(screen).get(0).equals("照片牆"));
		assertEquals("_TW", new ShareServiceImpl(screen).getUserSetting(13).getCountry());
		// The choice is kept: a new bind screen and the share screen's bound-sites text both use
		// it.
		MCShareBindSitesActivity again = sites();
		assertEquals("中文 (台灣)", again.selectLanguageButton.getText().toString());
		assertEquals("照片牆", names(again).get(0));
		MCShareAppActivity share = open(MCShareAppActivity.class, "uid", 13, "appKey", "k");
		await(() -> Screens.text(share, R.id.mcShareBoundSitesText).equals("Shares to: 微部落格"));
		assertEquals("照片牆", names(sites()).get(0));
	}

	private static WebView bindPage(MCShareBindSitesActivity screen, int position) {
		bindButton(screen, position).performClick();
		return (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.mcShareWebView);
	}

	@Test
	public void bindingMarksTheSiteOnSuccessToastsOnFailureAndUnbinds() throws Exception {
		MCShareBindSitesActivity screen = sites();
		WebView page = bindPage(screen, 0);
		// The bind page is loaded with mark=1 for the first site, together with the user id and
		// app key.
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("http://community.example/sharesdk/bind.do?mark=1&userId=13&appKey=k"));
		String success = "http://community.example/sharesdk/success.jsp?mark=1&userId=13";
		new URL(success).openStream().close();
		shadowOf(page).getWebViewClient().onPageStarted(page, success, null);
		assertEquals("Bound.", toast());
		assertTrue(((SiteModel) screen.sites.get(0)).isBound());
		assertEquals(2, MCShareAppActivity.boundSites.size());
		// Reporting the same success page again must not add the site a second time.
		shadowOf(page).getWebViewClient().onPageStarted(page, success, null);
		assertEquals(2, MCShareAppActivity.boundSites.size());

		WebView other = bindPage(screen, 2);
		// A failure page for site 3 only toasts and leaves that site unbound.
		shadowOf(other).getWebViewClient().onPageStarted(other, "http://community.example/sharesdk/fail.jsp?mark=3", null);
		assertEquals("Could not bind.", toast());
		assertFalse(((SiteModel) screen.sites.get(2)).isBound());

		// The bind button of a bound site unbinds it with no web page; the stored set returns to
		// {2} and the static count drops to 1.
		bindButton(screen, 0).performClick();
		await(() -> !((SiteModel) screen.sites.get(0)).isBound());
		assertEquals(Set.of(2), CommunityStandIn.bound.get(13));
		assertEquals(1, MCShareAppActivity.boundSites.size());
	}

	@Test
	public void theMoreInfoPageLoadsItsUrlAndBackWalksItsHistoryFirst() throws Exception {
		MCShareMoreInfoActivity page = open(MCShareMoreInfoActivity.class);
		WebView web = (WebView) page.findViewById(R.id.mcShareWebView);
		// The URL carries the language and country of the en-US locale and the app key; the imei
		// part may be anything.
		assertTrue(shadowOf(web).getLastLoadedUrl().matches(
				"http://community\\.example/sharesdk/wb/app\\.do\\?platType=1&imei=.*&lan=en&cty=US&appKey=yierwuyanyu5-share"));
		// With web history, back only steps back and keeps the page open; without history, back
		// finishes the activity.
		shadowOf(web).setCanGoBack(true);
		page.findViewById(R.id.mcShareBackBtn).performClick();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(page.isFinishing());
		shadowOf(web).setCanGoBack(false);
		page.findViewById(R.id.mcShareBackBtn).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void sharingTheAppPostsTheTextToTheBoundSites() throws Exception {
		// Adds site 3, so sharing must post to two sites; each share is recorded as uid:site:text
		// in the order the sites are listed.
		CommunityStandIn.bound.get(13).add(3);
		MCShareAppActivity screen = open(MCShareAppActivity.class, "uid", 13, "appKey", "k", "shareContent", "Try it");
		await(() -> Screens.text(screen, R.id.mcShareBoundSitesText).equals("Shares to: Micro Blog, Friend Circle"));
		screen.findViewById(R.id.mcShareSendBtn).performClick();
		await(() -> toast().equals("Shared."));
		assertEquals(List.of("13:2:Try it", "13:3:Try it"), CommunityStandIn.shares);
	}
}
