/*
 * Shows one subject's items in the staggered list that the base class supplies, and opens a
 * rendered view when an item is tapped. onCreate reads the "subject" argument and starts the
 * fetch. The result is sorted with enabled entries first and replaces mData, which the base class
 * reads through getDataList and the holder hooks. doRefresh repeats the fetch. A click on an entry
 * not marked "0" stores its role and gender, then shows the waiting dialog, whose runnable
 * requests a render. A "200" reply opens MainActivity with the image URLs and the stored role and
 * gender.
 */
package com.calririx.vicloth.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.component.NetWorkErrorManager;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.component.WaitingDialogManager;
import com.calririx.vicloth.domain.ViclothAPI;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.ui.activity.MainActivity;
import com.calririx.vicloth.ui.handler.ItemOnClickHandler;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ViclothPageFragment
        extends AbstractStaggeredFragment
        implements ItemOnClickHandler {

    /**
     * Returned by reference from getDataList, so clear and addAll change exactly what the base
     * class displays. It holds ViclothAPI entries.
     */
    private List<Object> mData = new ArrayList<>();

    private String mSubject;
    private String[] mViewUrls;
    private String selectRoleId;

    private String selectGender;

    private boolean isInit = false;

    WaitingDialogManager waitingDialogManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fetch starts in onCreate, before any view exists, and needs the "subject" argument
        // to be present.
        mSubject = getArguments().getString("subject");
        waitingDialogManager = new WaitingDialogManager(getActivity());
        getSubjectData();
    }

    public static String toUtf8(String str) {
        String result = null;
        try {
            // Encodes str as UTF-8 bytes and decodes them with the same charset. The result stays
            // null only if the catch runs.
            result = new String(str.getBytes("UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    private void getSubjectData() {
        RetrofitSingleton.getJsonInstance().viclothSubject(toUtf8(mSubject))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(viclothAPIs -> {
                    Collections.sort(viclothAPIs, new Comparator<ViclothAPI>() {
                        @Override
                        public int compare(ViclothAPI lhs, ViclothAPI rhs) {
                            // Entries whose enable is "1" are moved ahead of the others; the sort
                            // keeps the server's order within each group.
                            return Boolean.compare(rhs.getEnable().equals("1"), lhs.getEnable().equals("1"));
                        }
                    });
                    // Replacing instead of appending keeps a refresh from duplicating entries.
                    // closeRefresh is called only once mData holds the new list.
                    mData.clear();
                    mData.addAll(viclothAPIs);
                    closeRefresh();
                }, t -> NetWorkErrorManager.managerError(t, getActivity()));

    }

    @Override
    public void doRefresh() {
        getSubjectData();
    }

    @Override
    int getHolderDataVariable(Object item, int position) {
        // Every item binds to BR.data whatever its position.
        return BR.data;
    }

    @Override
    int getHolderHandlerBR() {
        return BR.handler;
    }

    @Override
    Object getHolderHandler() {
        // Because this fragment is the item handler, taps in item layouts reach doItemClick.
        return this;
    }

    @Override
    public int getHolderLayout() {
        return R.layout.item_vicloth_fresco;
    }

    @Override
    public List<Object> getDataList() {
        return mData;
    }

    /**
     * 显示图片
     */
    private void render(String roleId, String hairId) {
        // The request sends the stored user uuid with the role and hair ids; doItemClick always
        // passes an empty hair id.
        RetrofitSingleton.getJsonInstance().renderByPose(UserInfoPreferrence.getInstance(getContext()).getUuid(),
                roleId, hairId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(renderAPI -> {
                    // The dialog is dismissed in both the success and error paths. A status other
                    // than "200" does nothing further.
                    waitingDialogManager.dismiss();
                    if (renderAPI.getStatusCode().equals("200")) {
                        // The URL list is copied into an array for the String[] extra; for
                        // example, three URLs give an array of length 3.
                        mViewUrls = new String[renderAPI.getUrl().size()];
                        for (int i = 0; i < renderAPI.getUrl().size(); i++) {
                            mViewUrls[i] = renderAPI.getUrl().get(i);

                        }
                        Intent intent = MainActivity.newIntent();
                        intent.putExtra("url", mViewUrls);
                        intent.putExtra("gender", selectGender);
                        intent.putExtra("roleId", selectRoleId);
                        getContext().startActivity(intent);
                    }
                }, t -> {
                    waitingDialogManager.dismiss();
                    NetWorkErrorManager.managerError(t, getActivity());
                });
    }

    @Override
    public void doItemClick(View v) {
        // The cast requires the clicked view's tag to hold the ViclothAPI entry.
        ViclothAPI vicloth = (ViclothAPI) v.getTag();
        // Only a trimmed "0" blocks the click. An entry with enable "2" sorts after the "1"
        // entries but is still clickable.
        if (!vicloth.getEnable().trim().equals("0")) {
            final String roleId = vicloth.getRoleId();
            // Stored in fields so the render callback can add them to the MainActivity intent.
            selectRoleId = vicloth.getRoleId();
            selectGender = vicloth.getGender();
            // render runs from the runnable handed to the dialog manager, not directly from this
            // method.
            waitingDialogManager.show(new Runnable() {
                @Override
                public void run() {
                    render(roleId, "");
                }
            });
        }
    }
}
