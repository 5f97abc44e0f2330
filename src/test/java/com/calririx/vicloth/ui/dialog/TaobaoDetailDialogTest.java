/*
 * Shows TaobaoDetailDialog for cloth "20001" over a plain Activity after resetting the shop state.
 * With the server up, the dialog lists two offers, and a tap on one offer's "购买" passes that
 * offer's taoke id to the callback and closes. With taobao/detail failing, it shows the network
 * error toast and leaves the list empty.
 */
package com.calririx.vicloth.ui.dialog;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calririx.vicloth.R;
import com.calririx.vicloth.ShopScreens;
import com.calririx.vicloth.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import static com.calririx.vicloth.ShopScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class TaobaoDetailDialogTest {

    @Test
    public void theClothsOffersAreListedAndATapHandsOverItsTaokeId() throws Exception {
        ShopScreens.reset();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<String> chosen = new AtomicReference<>();
        TaobaoDetailDialog dialog = new TaobaoDetailDialog(activity, "20001", chosen::set);
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.recycler);
        // The test waits for two laid-out children, not just the adapter count, because text()
        // searches views.
        TestServer.idleUntil(() -> list.getChildCount() == 2);

        assertEquals(2, list.getAdapter().getItemCount());
        // Climbs from the offer's text to the row that is a direct child of the list, so the "购买"
        // search below stays inside that one offer.
        View offer = (View) text(list, "青禾女装专营店 棉麻衬衫连衣裙").getParent();
        while (offer.getParent() != list) {
            offer = (View) offer.getParent();
        }
        text(offer, "购买").performClick();
        // 530001 is the taoke id the server gives this offer.
        assertEquals("530001", chosen.get());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aFailingOfferListShowsTheNetworkError() throws Exception {
        ShopScreens.reset();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TaobaoDetailDialog dialog = new TaobaoDetailDialog(activity, "20001", id -> { });
        try (AutoCloseable down = TestServer.failing("taobao/detail")) {
            dialog.show();
            TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        }
        assertEquals(activity.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        // After the failure, nothing was added to the adapter.
        assertEquals(0, ((RecyclerView) dialog.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }
}
