package com.calririx.vicloth.ui.fragment;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.databinding.FragmentMyCollectedBinding;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.ui.activity.PumkinActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCollectedFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private UserInfoPreferrence prefs;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        UserInfoPreferrence.getInstance(app).clearInstanc();
        BasicInfoPreference.getInstance(app).clearInstanc();
        prefs = UserInfoPreferrence.getInstance(app);
        prefs.setLogion(true);
    }

    /** Opens the fragment in the pumpkin page as that page opens its own. */
    private Fragment open(Class<? extends Fragment> type) {
        PumkinActivity pumkin = Robolectric.buildActivity(PumkinActivity.class, PumkinActivity.newIntent()).setup().get();
        pumkin.turnToFragment(pumkin.getSupportFragmentManager(), type, type.getSimpleName(), null);
        shadowOf(Looper.getMainLooper()).idle();
        return pumkin.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    @Test
    public void myCollectedLooksFillTheGridAndNoneShowsTheTips() throws Exception {
        prefs.setUuid("20001");
        TestServer.await(RetrofitSingleton.getJsonInstance().collect("add", "10081", "20001"));
        TestServer.await(RetrofitSingleton.getJsonInstance().collect("add", "20061", "20001"));
        FragmentMyCollectedBinding b = DataBindingUtil.getBinding(open(MyCollectedFragment.class).getView());
        TestServer.idleUntil(() -> b.recycler.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, b.recycler.getAdapter().getItemCount());
        assertEquals(View.GONE, tips(b).getVisibility());

        prefs.setUuid("20002");
        FragmentMyCollectedBinding none = DataBindingUtil.getBinding(open(MyCollectedFragment.class).getView());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, none.recycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tips(none).getVisibility());
    }

    private static View tips(FragmentMyCollectedBinding b) {
        return (View) b.getRoot().findViewById(com.calririx.vicloth.R.id.description).getParent();
    }

    @Test
    public void myInfoShowsTheAvatarNicknameAndPhoneOfThePreferences() {
        prefs.setNickname("小维");
        prefs.setAvatar("http://127.0.0.1/Clothshop/img/avatar_10001.png");
        app.getSharedPreferences("basic_info", 0).edit().putString("phone", "13800138000").commit();
        View info = open(MyInfoFragment.class).getView();
        ArrayList<View> found = new ArrayList<>();
        info.findViewsWithText(found, "小维", View.FIND_VIEWS_WITH_TEXT);
        info.findViewsWithText(found, "13800138000", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, found.size());
        SimpleDraweeView avatar = findDrawee(info);
        assertTrue(avatar.getController().toString().contains("avatar_10001.png"));
    }

    private static SimpleDraweeView findDrawee(View v) {
        if (v instanceof SimpleDraweeView) {
            return (SimpleDraweeView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                SimpleDraweeView d = findDrawee(((android.view.ViewGroup) v).getChildAt(i));
                if (d != null) {
                    return d;
                }
            }
        }
        return null;
    }
}
