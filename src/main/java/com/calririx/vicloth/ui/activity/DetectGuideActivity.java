/*
 * Plays a guide video bundled as a raw resource in a 4:3 box as wide as the screen. While idle, a
 * frame from that video, taken on a background thread, is shown as the view's background. doPlay
 * starts playback once, clearing that background and hiding the menu. On completion the thumbnail
 * and menu come back, and doNext moves on to face detection. The play flag keeps doPlay from
 * restarting a running video.
 */
package com.calririx.vicloth.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.calririx.vicloth.R;
import com.calririx.vicloth.application.GlobalContext;
import com.calririx.vicloth.databinding.ActivityDetectGuideBinding;
import com.calririx.vicloth.ui.handler.DetectGuideAtHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DetectGuideActivity extends AppCompatActivity implements DetectGuideAtHandler {

    ActivityDetectGuideBinding mBinding;

    private Context mContext;

    Uri mVideoUrl;


    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), DetectGuideActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_detect_guide);
        //init vedio view
        play.set(false);
        mBinding.setHandler(this);
        mContext = this;
        // Addresses the bundled raw video through an android.resource URI so the VideoView and
        // MediaMetadataRetriever can both open it.
        mVideoUrl = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.detect_guide);
        mBinding.video.setVideoURI(mVideoUrl);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        // Height is three quarters of the width, e.g. 1080 wide gives 810 high.
        mBinding.video.setVideoSize(screenWidth, screenWidth * 3 / 4);
        mBinding.video.setOnCompletionListener((mp) -> {
            //vedio end
            play.set(false);
            createVideoThumbnail();
            mBinding.menu.setVisibility(View.VISIBLE);
        });
        createVideoThumbnail();
    }

    private void createVideoThumbnail() {
        // Frame extraction runs on the io scheduler and the bitmap is delivered on the main
        // thread, because setting the background must happen on the UI thread.
        Observable<Bitmap> observable = Observable.create(emitter -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(mContext, mVideoUrl);
                Bitmap bitmap = retriever.getFrameAtTime();
                emitter.onNext(bitmap);
            } finally {
                // The retriever is released even when setDataSource or frame extraction throws.
                // Observable.create then routes the exception to the error consumer below.
                retriever.release();
            }
            emitter.onComplete();
        });
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(b -> {
                    mBinding.video.setBackgroundDrawable(new BitmapDrawable(b));
                }, throwable -> {
                    throwable.printStackTrace();
                });

    }

    @Override
    public void doNext(View v) {
        startActivity(FaceDetectorActivity.newIntent());
    }

    @Override
    public void doPlay(View v) {
        if (!play.get()) {
            mBinding.video.start();
            // Removes the thumbnail background so the video frames become visible.
            mBinding.video.setBackground(null);
            play.set(true);
            mBinding.menu.setVisibility(View.GONE);

        }


    }


}
