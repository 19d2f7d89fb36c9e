/*
 * Drives the book detail screen end to end against the local backend. open reaches the detail
 * through a real search and a click on the first result. The tests cover how fields and tags are
 * shown, push and collect as a guest, a member and a stale session, tag and text navigation, a
 * missing id, and the ad slot. State on the server is set up through login and call, not through
 * the UI.
 */
package com.book.kindlepush.bookstore.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.book.kindlepush.AppTestBase;
import com.book.kindlepush.R;
import com.book.kindlepush.common.util.SettingsStore;
import com.book.kindlepush.mine.controller.LoginActivity;
import com.book.kindlepush.request.ApiUrls;
import com.book.kindlepush.request.Method;
import com.qq.e.ads.banner.BannerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BookDetailActivityTest extends AppTestBase {

    /**
     * Replaced by every open, so helpers always read the last detail screen opened.
     */
    private BookDetailActivity detail;

    /** Searches, clicks the first result and starts the detail with the intent the click made. */
    private void open(String keyword) {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edit_search_content)).setText(keyword);
        click(search.findViewById(R.id.text_search));
        ListView results = (ListView) search.findViewById(R.id.list_search_book);
        // Search results arrive asynchronously, so the click waits for at least one row.
        waitFor(() -> results.getAdapter().getCount() > 0);
        shadowOf(results).performItemClick(0);
        // Reset so the wait below only sees toasts raised by the detail screen.
        ShadowToast.reset();
        detail = Robolectric.buildActivity(BookDetailActivity.class, nextStarted()).setup().get();
        // Waits for either the name (success) or a toast (failure), so failing paths still return.
        waitFor(() -> !text(R.id.text_book_detail_name).isEmpty() || ShadowToast.getTextOfLatestToast() != null);
        // The loading dialog must be closed once the detail screen has settled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** Clicks, then waits for the toast the click brings and returns it. */
    private String clickForToast(int id) {
        ShadowToast.reset();
        click(detail.findViewById(id));
        return toastAfterWait();
    }

    private String collectList() {
        // Reads the server's collect list with the stored token; the raw reply is returned.
        return call(Method.POST, ApiUrls.getCollectUrl(), null);
    }

    @Test
    public void searchResultOpensDetailWithNameAuthorTagsAndScore() {
        // Searching by author name must still find the book.
        open("林远舟");

        assertEquals("星海拾遗", text(R.id.text_book_detail_name));
        assertEquals("作者: 林远舟", text(R.id.text_book_detail_author));
        ViewGroup tags = (ViewGroup) detail.findViewById(R.id.fl_tags);
        assertEquals(2, tags.getChildCount());
        assertEquals("小说", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("科幻", ((TextView) tags.getChildAt(1)).getText().toString());
        assertEquals("8.6分", text(R.id.text_score));
        // The 10-point score of 8.6 shows as 4.3 stars, half the score.
        assertEquals(4.3f, ((RatingBar) detail.findViewById(R.id.ratingBar)).getRating(), 0.01f);
        // Without a login the button shows its default, not-pushed label.
        assertEquals("推 送", text(R.id.btn_push));

        // logged in, the detail comes from the user's own view: pushed and collected flags
        login();
        call(Method.POST, ApiUrls.getPushUrl("105"), null);
        call(Method.POST, ApiUrls.getCollectSaveUrl("105"), null);
        open("机器");
        assertEquals("机器之梦", text(R.id.text_book_detail_name));
        // Both buttons switch to their done labels because the server reports the book as pushed
        // and collected.
        assertEquals("重新推送", text(R.id.btn_push));
        assertEquals("取消收藏", text(R.id.btn_collect));
    }

    @Test
    public void tagRowMeasuresTagAddedWithoutLayoutParams() {
        open("星海");
        ViewGroup tags = (ViewGroup) detail.findViewById(R.id.fl_tags);
        TextView tag = new TextView(detail);
        tag.setText("新书");
        // Added with no layout params; the tag row must still measure it and lay it out.
        tags.addView(tag);
        // Exactly 480 px wide with an unspecified height, as a parent would measure it, followed
        // by a layout at the measured height.
        tags.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tags.layout(0, 0, 480, tags.getMeasuredHeight());
        assertEquals(3, tags.getChildCount());
        // A width above zero shows the row measured and placed the new tag.
        assertTrue(tag.getWidth() > 0);
    }

    @Test
    public void pushAndCollectToggleButtonsAndServerRecord() {
        // Logged in first, so push and collect reach the server instead of going to the login
        // screen.
        login();
        open("星海");
        assertEquals("推送成功，请查收邮箱 reader@kindle.example", clickForToast(R.id.btn_push));
        assertEquals("重新推送", text(R.id.btn_push));

        assertEquals("收藏成功", clickForToast(R.id.btn_collect));
        assertEquals("取消收藏", text(R.id.btn_collect));
        // The collect is checked on the server, not only in the button label.
        assertTrue(collectList().contains("星海拾遗"));

        assertEquals("已取消收藏", clickForToast(R.id.btn_collect));
        assertEquals("收 藏", text(R.id.btn_collect));
        // After cancelling, the server list is empty again.
        assertEquals("[]", collectList());
    }

    @Test
    public void tagOpensTagListMoreOpensTextAndMissingIdFinishes() {
        open("时间的褶皱");
        // The second tag opens the tag book list, passing that tag in the book_tag extra.
        click(((ViewGroup) detail.findViewById(R.id.fl_tags)).getChildAt(1));
        Intent intent = nextStarted();
        assertEquals(TagBookListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("时间", intent.getStringExtra("book_tag"));

        // The "more" view opens TextActivity with the book's name and full description.
        click(detail.findViewById(R.id.text_more));
        intent = nextStarted();
        assertEquals(TextActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("时间的褶皱", intent.getStringExtra("title"));
        assertEquals("一位物理学家发现时间会起褶，而褶皱里藏着她失去的一天。", intent.getStringExtra("content"));

        ShadowToast.reset();
        // An intent with no book id extra makes the detail toast and finish on its own.
        Intent noId = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class);
        detail = Robolectric.buildActivity(BookDetailActivity.class, noId).setup().get();
        assertEquals("书籍ID为空", toastAfterWait());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void bannerSlotForNonMembersUnlessConfigOff() {
        open("星海");
        ViewGroup slot = (ViewGroup) detail.findViewById(R.id.bannerContainer);
        // A guest gets exactly one BannerView in the ad slot.
        assertEquals(1, slot.getChildCount());
        assertTrue(slot.getChildAt(0) instanceof BannerView);

        login();
        // An expiration 30 × 86,400,000 = 2,592,000,000 ms ahead makes the account a member.
        backend.setExpiration("reader", System.currentTimeMillis() + 30 * 86_400_000L);
        // The refreshed user info is stored under PKEY_USER_INFO so the detail screen sees the
        // membership.
        new SettingsStore(RuntimeEnvironment.getApplication()).putString("PKEY_USER_INFO",
                call(Method.POST, ApiUrls.getUserUrl(), null));
        open("星海");
        assertEquals(0, ((ViewGroup) detail.findViewById(R.id.bannerContainer)).getChildCount());

        // Membership is removed again, so only the online_config switch below keeps the ad slot
        // empty.
        backend.setExpiration("reader", null);
        new SettingsStore(RuntimeEnvironment.getApplication()).putString("PKEY_USER_INFO",
                call(Method.POST, ApiUrls.getUserUrl(), null));
        RuntimeEnvironment.getApplication().getSharedPreferences("online_config", 0).edit()
                .putString("isShowTengxunAd", "0").commit();
        open("星海");
        assertEquals(0, ((ViewGroup) detail.findViewById(R.id.bannerContainer)).getChildCount());
    }

    @Test
    public void unauthorizedPushAndCollectOpenLoginButDetailOnlyToasts() {
        open("星海");
        for (int button : new int[] {R.id.btn_push, R.id.btn_collect}) {
            // Each button, as a guest, both toasts and starts LoginActivity.
            assertEquals("请先登录", clickForToast(button));
            // peekNextStartedActivity leaves the intent in place, so nextStarted below can still
            // take it.
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
        // Failed actions leave both button labels unchanged.
        assertEquals("推 送", text(R.id.btn_push));
        assertEquals("收 藏", text(R.id.btn_collect));

        // a stale token: the detail is asked of the user's view, answered 401, and only toasted
        new SettingsStore(RuntimeEnvironment.getApplication()).putString("PKEY_LOGIN_TOKEN", "stale");
        open("星海");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.text_book_detail_name));
        // Unlike the buttons, a failed detail load does not open the login screen.
        assertNull(nextStarted());
    }
}
