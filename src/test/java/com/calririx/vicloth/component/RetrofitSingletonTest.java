package com.calririx.vicloth.component;

import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.domain.HotAPI;
import com.calririx.vicloth.domain.LoginAPI;
import com.calririx.vicloth.domain.ShopHomePageAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RetrofitSingletonTest {
    private static final String TOKEN = "7c1e4a9b2d5f4e8a9c3b6d1f0a2e5c47";

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void loginByTokenIsAcceptedOnlyForAKnownToken() throws Exception {
        LoginAPI ok = TestServer.await(RetrofitSingleton.getJsonInstance().loginByToken(TOKEN));
        assertEquals("200", ok.getStatusCode());
        assertEquals("13800138000", ok.getAccount());
        assertEquals(TOKEN, ok.getToken());

        LoginAPI refused = TestServer.await(RetrofitSingleton.getJsonInstance().loginByToken("not-a-token"));
        assertNotEquals("200", refused.getStatusCode());
    }

    @Test
    public void shopHomePageIsParsedWithBannerTodayAndHotBrands() throws Exception {
        ShopHomePageAPI home = TestServer.await(RetrofitSingleton.getJsonInstance().shopHomePage());
        assertEquals("200", home.getStatusCode());
        assertFalse(home.getBanner().isEmpty());
        assertTrue(home.getBanner().get(0).getUrl().startsWith(TestServer.start() + "/"));
        assertFalse(home.getToday().isEmpty());
        HotAPI hot = home.getHot().get(0);
        assertFalse(hot.getHead().getLogo().isEmpty());
        assertFalse(hot.getCloth().isEmpty());
    }
}
