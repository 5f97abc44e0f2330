/*
 * Shows one look fetched from the server and lets the user collect it, try it on or share it.
 * onCreate reads the ids, wires the buttons and ties the model's title and collected fields to the
 * views through one callback, then loadDetail fills the model. doCollect and doTryOnClick send
 * requests through RetrofitSingleton, and request errors go to NetWorkErrorManager. The collect
 * toggle is driven from the model's collected value rather than from its own checked state.
 */
package com.calririx.vicloth.ui.activity;

import android.content.Intent;
import android.databinding.Observable;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.calririx.vicloth.R;
import com.calririx.vicloth.application.GlobalContext;
import com.calririx.vicloth.component.NetWorkErrorManager;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.component.ViclothBaseActivity;
import com.calririx.vicloth.component.WaitingDialogManager;
import com.calririx.vicloth.domain.ViclothAPI;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.support.utils.BitmapUtils;
import com.calririx.vicloth.support.utils.DressUtil;
import com.calririx.vicloth.support.utils.PxUtils;
import com.calririx.vicloth.ui.handler.ViclothShowAtHandler;
import com.calririx.vicloth.ui.model.ViclothShow;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.IOException;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * One look ("roleId", "gender" extras): its picture, name and collected state, with collect, try
 * on (render it in MainActivity) and share.
 */
public class ViclothShowActivity extends ViclothBaseActivity implements ViclothShowAtHandler {
    /**
     * Its observable fields drive the title text and the collect toggle through the callback
     * registered in onCreate.
     */
    private final ViclothShow mModel = new ViclothShow();
    private String mRoleId;
    private String mGender;
    /**
     * The user id from preferences, sent with the detail, collect and render requests.
     */
    private String mUuid;
    private WaitingDialogManager mWaiting;
    private TextView mTitle;
    private SimpleDraweeView mImage;
    private ToggleButton mCollect;

    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), ViclothShowActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vicloth_show);
        mRoleId = getIntent().getStringExtra("roleId");
        mGender = getIntent().getStringExtra("gender");
        mUuid = UserInfoPreferrence.getInstance(this).getUuid();
        mWaiting = new WaitingDialogManager(this);
        mTitle = (TextView) findViewById(R.id.vicloth_show_title);
        mImage = (SimpleDraweeView) findViewById(R.id.vicloth_show_image);
        mCollect = (ToggleButton) findViewById(R.id.vicloth_show_collect);
        mCollect.setOnClickListener(this::doCollect);
        findViewById(R.id.vicloth_show_try_on).setOnClickListener(this::doTryOnClick);
        findViewById(R.id.vicloth_show_share).setOnClickListener(this::doShare);
        findViewById(R.id.vicloth_show_back).setOnClickListener(this::doBack);
        // One callback serves both fields and refreshes both views, so a change to either keeps
        // the title and toggle in step.
        Observable.OnPropertyChangedCallback refresh = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                mTitle.setText(mModel.title.get());
                mCollect.setChecked(Boolean.TRUE.equals(mModel.collected.get()));
            }
        };
        mModel.title.addOnPropertyChangedCallback(refresh);
        mModel.collected.addOnPropertyChangedCallback(refresh);
        // Called after the callbacks are registered, so the values it sets reach the views.
        loadDetail();
    }

    // The look is the entry with this roleId (else the first one) of the detail's list.
    private void loadDetail() {
        // The login info is sent in its String.valueOf form.
        RetrofitSingleton.getJsonInstance().viclothDetail(mRoleId, mUuid,
                String.valueOf(UserInfoPreferrence.getInstance(this).getLoginInfo())).subscribe(detail -> {
            ViclothAPI look = null;
            for (ViclothAPI item : detail.getVicloth()) {
                // Because look starts null, the first entry is always taken. Any later entry whose
                // roleId matches replaces it, so with several matches the last one wins and with
                // none the first stays.
                if (look == null || mRoleId.equals(item.getRoleId())) {
                    look = item;
                }
            }
            if (look != null) {
                mImage.setImageURI(look.getUrl());
                mModel.title.set(look.getRole());
            }
            // Only the string "1" means collected. Any other value, null included, shows the look
            // as not collected.
            mModel.collected.set("1".equals(detail.getCollected()));
        }, t -> NetWorkErrorManager.managerError(t, this));
    }

    @Override
    public void doCollect(View view) {
        // the button toggled itself; it shows the model's state until the answer
        mCollect.setChecked(Boolean.TRUE.equals(mModel.collected.get()));
        // The command comes from the model, not the toggled button: collected gives "del",
        // otherwise "add".
        String cmd = Boolean.TRUE.equals(mModel.collected.get()) ? "del" : "add";
        RetrofitSingleton.getJsonInstance().collect(cmd, mRoleId, mUuid).subscribe(resp -> {
            if ("200".equals(resp.getStatusCode())) {
                // On status 200 the model takes the new state, for example "add" sets collected to
                // true, which the callback then shows on the toggle. Any other status leaves the
                // model unchanged and shows the server's message.
                mModel.collected.set(cmd.equals("add"));
            } else {
                Toast.makeText(this, resp.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, t -> NetWorkErrorManager.managerError(t, this));
    }

    @Override
    public void doTryOnClick(View view) {
        // The request is passed as the work the waiting manager runs. The success path and the
        // error path both dismiss the dialog.
        mWaiting.show(() -> RetrofitSingleton.getJsonInstance().renderByPose(mUuid, mRoleId, "").subscribe(renderAPI -> {
            mWaiting.dismiss();
            // A non-200 answer only closes the dialog, without opening MainActivity or showing a
            // message.
            if (renderAPI.getStatusCode().equals("200")) {
                Intent intent = MainActivity.newIntent();
                // The rendered urls are sent as a String array, together with this look's gender
                // and roleId.
                intent.putExtra("url", renderAPI.getUrl().toArray(new String[0]));
                intent.putExtra("gender", mGender);
                intent.putExtra("roleId", mRoleId);
                startActivity(intent);
            }
        }, t -> {
            mWaiting.dismiss();
            NetWorkErrorManager.managerError(t, this);
        }));
    }

    // Shares the look's picture on the share background with the QR code, as the dress screen does.
    @Override
    public void doShare(View view) {
        try {
            // A mutable ARGB_8888 copy of the background is made before the look is overlaid on
            // it.
            Bitmap bg = BitmapFactory.decodeStream(getAssets().open("share_bg.png")).copy(Bitmap.Config.ARGB_8888, true);
            Bitmap qr = BitmapFactory.decodeStream(getAssets().open("qr_code.png"));
            // The look is captured by drawing the image view at its current size, so the view must
            // already be laid out with a non-zero width and height.
            Bitmap look = Bitmap.createBitmap(mImage.getWidth(), mImage.getHeight(), Bitmap.Config.ARGB_8888);
            mImage.draw(new Canvas(look));
            Bitmap dst = BitmapUtils.createWatermarkRightBottom(BitmapUtils.overlay(bg, look), qr,
                    PxUtils.Px2Dp(this, 10), PxUtils.Px2Dp(this, 10));
            // The file name depends only on the roleId, so sharing the same look again writes to
            // the same path.
            File file = new File(DressUtil.getInstance().getSharePath(), "look_" + mRoleId + ".jpg");
            BitmapUtils.saveBitmap(dst, file.getAbsolutePath());
            OnekeyShare oks = new OnekeyShare();
            oks.disableSSOWhenAuthorize();
            oks.setImagePath(file.getAbsolutePath());
            oks.show(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doBack(View view) {
        finish();
    }
}
