/*
 * Drives the membership purchase screen against the local backend: it opens the screen from the
 * Mine tab, waits for the pay options to load, and presses pay in three states. Without a choice
 * only a toast appears. With a choice but no login the login screen starts. After login the pay
 * page opens in WebActivity with a URL built from the stored login token. Direct backend calls
 * then confirm that the page reports an unpaid order and that the user still has no expiration.
 */
package com.book.kindlepush.mine.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.book.kindlepush.AppTestBase;
import com.book.kindlepush.R;
import com.book.kindlepush.WebActivity;
import com.book.kindlepush.common.util.SettingsStore;
import com.book.kindlepush.request.ApiUrls;
import com.book.kindlepush.request.Method;
import com.book.kindlepush.tab.TabMineFragmentTest;
import com.book.kindlepush.view.ChoiceView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class VipListActivityTest extends AppTestBase {

    /**
     * Renders one adapter row outside any screen layout and joins its month, price and
     * original-price texts with spaces, e.g. 月度会员 10.0元 原价15.0元 for position 0.
     */
    private String row(ListView list, int position) {
        ChoiceView row = (ChoiceView) list.getAdapter().getView(position, null, list);
        return row.monthText.getText() + " " + row.priceText.getText() + " " + row.realPriceText.getText();
    }

    @Test
    public void listsPayOptionsAndPaysOnlyWithAChoiceAndALogin() {
        click(TabMineFragmentTest.openMine().findViewById(R.id.text_vip));
        VipListActivity activity = Robolectric.buildActivity(VipListActivity.class, nextStarted()).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.vip_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("月度会员 10.0元 原价15.0元", row(list, 0));
        assertEquals("年度会员 88.0元 原价180.0元", row(list, 2));

        click(activity.findViewById(R.id.btn_pay));
        assertEquals("请选择支付类型", toastAfterWait());

        // Position 1 is the option that the later pay URL is built for, QUARTER.
        shadowOf(list).performItemClick(1);
        click(activity.findViewById(R.id.btn_pay));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        login();
        click(activity.findViewById(R.id.btn_pay));
        Intent intent = nextStarted();
        String token = new SettingsStore(activity).getString("PKEY_LOGIN_TOKEN");
        String payUrl = ApiUrls.getPayUrl(token, "QUARTER");
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(payUrl, intent.getStringExtra("web_url"));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(payUrl, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        // the billing stand-in's page answers unpaid and grants nothing
        assertTrue(call(Method.GET, payUrl, null).contains("订单状态：未支付"));
        assertTrue(call(Method.POST, ApiUrls.getUserUrl(), null).contains("\"expiration\":null"));
    }
}
