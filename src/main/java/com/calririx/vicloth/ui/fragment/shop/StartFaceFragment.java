/*
 * Lists sample faces in a spaced two-column grid, loaded once from the network into a list the
 * adapter shares. Tapping a face fetches its icon as a decoded bitmap through Fresco. The result
 * goes through a Handler to faceDetect, which shows the bitmap in a FaceDetectDialog, and a
 * failure shows a toast instead. The layout's back control is bound to this fragment and pops the
 * back stack.
 */
package com.calririx.vicloth.ui.fragment.shop;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.adapter.BaseRecyclerViewAdapter;
import com.calririx.vicloth.component.NetWorkErrorManager;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.databinding.FragmentStartFaceBinding;
import com.calririx.vicloth.domain.StartFaceAPI;
import com.calririx.vicloth.ui.dialog.FaceDetectDialog;
import com.calririx.vicloth.ui.handler.Backable;
import com.calririx.vicloth.ui.handler.ItemOnClickHandler;
import com.calririx.vicloth.view.SpacesItemDecoration;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class StartFaceFragment extends RxFragment implements Backable {
    private BaseRecyclerViewAdapter mAdapter;
    private List<Object> faces;
    private FragmentStartFaceBinding mBinding;
    private Context mContext;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        faces = new ArrayList<>();
        // Same shared-list pattern: the adapter holds faces, and the load below refills it in
        // place. The BR.data and BR.handler bindings give each row its item and clickHandler.
        mAdapter = new BaseRecyclerViewAdapter(getActivity(),faces,R.layout.item_start_face ){

            @Override
            public int getDataVariable(Object item, int position) {
                return BR.data;
            }

            @Override
            public int getHandlerBR() {
                return BR.handler;
            }

            @Override
            public Object getHandler() {
                return clickHandler;
            }
        };

        // One-shot load in onCreate; clearing first makes the response replace the list rather
        // than add to it.
        RetrofitSingleton.getJsonInstance().loadStartFace()
                .subscribe(faceAPIs -> {
                            faces.clear();
                            faces.addAll(faceAPIs);
                            mAdapter.notifyDataSetChanged();
                        },
                throwable -> NetWorkErrorManager.managerError(throwable,mContext));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater,R.layout.fragment_start_face,container,false);
        // Passing this as the Backable lets the layout's back control call doBack.
        mBinding.setBack(this);
        buildLayout();

        return mBinding.getRoot();
    }

    private void buildLayout(){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2);
        mBinding.recycler.setLayoutManager(gridLayoutManager);
        mBinding.recycler.setAdapter(mAdapter);
        // mBinding is inflated again on each onCreateView, so this decoration goes on a fresh
        // recycler each time rather than stacking.
        mBinding.recycler.addItemDecoration(new SpacesItemDecoration(8));

    }

    ItemOnClickHandler clickHandler = ((View v) ->{
        // The tag must hold the bound StartFaceAPI. Its icon string becomes the image source, and
        // no dialog appears until that fetch completes.
        StartFaceAPI face = (StartFaceAPI)v.getTag();
        getFrescoCacheBitmap(Uri.parse(face.getIcon()),getContext());
    });



    @Override
    public void doBack(View v) {
        FragmentManager fm = getFragmentManager();
        // Pops the most recent back-stack entry of the manager holding this fragment; popBackStack
        // is asynchronous.
        fm.popBackStack();
    }

    // what == 1: image load failed; what == 2: decoded bitmap in obj
    Handler handler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Overriding dispatchMessage means every message reaches this switch after the default
            // handling; any what other than 1 or 2 is ignored.
            switch (msg.what){
                case 1:
                    Toast.makeText(getContext(),"加载图片错误，请重试",Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    // obj is null when the pipeline delivered a null bitmap, and it is passed to
                    // the dialog unchanged.
                    faceDetect((Bitmap)msg.obj);
                    break;
            }
        }
    };
    private void faceDetect(Bitmap bmp){
        FaceDetectDialog dialog = new FaceDetectDialog(mContext,bmp,null);
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Shown with a cancelable, centered window, so the user can dismiss it with back or an
        // outside tap.
        dialog.show();
    }

    private  void  getFrescoCacheBitmap(Uri uri,Context context){
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(true)
                .build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource =
                imagePipeline.fetchDecodedImage(imageRequest, context);
        // CallerThreadExecutor runs these callbacks on whichever thread delivers the result, hence
        // the Handler hop. The pipeline may release its bitmap once the callback returns, so the
        // hop carries a copy.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                Message message = Message.obtain();
                message.what = 2;
                // The copy keeps the source bitmap's config and is immutable because of false.
                message.obj = bitmap == null ? null : bitmap.copy(bitmap.getConfig(), false);
                handler.sendMessage(message);
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // A failure sends what 1, which the handler turns into a long toast.
                handler.sendEmptyMessage(1);
            }
        }, CallerThreadExecutor.getInstance());
    }
}
