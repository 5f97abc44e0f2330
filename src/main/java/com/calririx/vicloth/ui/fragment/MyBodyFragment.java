/*
 * Menu screen whose data binding calls back into this fragment for five actions. Three of them
 * open HumanDataActivity, FaceDetectorActivity and FaceActivity, one clears the DressUtil cache
 * and one pops the back stack.
 */
package com.calririx.vicloth.ui.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calririx.vicloth.R;
import com.calririx.vicloth.databinding.FragmentMyBodyBinding;
import com.calririx.vicloth.support.utils.DressUtil;
import com.calririx.vicloth.ui.activity.FaceActivity;
import com.calririx.vicloth.ui.activity.FaceDetectorActivity;
import com.calririx.vicloth.ui.activity.HumanDataActivity;
import com.calririx.vicloth.ui.handler.MyBodyFtHandler;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class MyBodyFragment extends RxFragment implements MyBodyFtHandler {
    private FragmentMyBodyBinding mBinding;
    private Context mContext;

    public MyBodyFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_body,container, false);
        // Binding the fragment as handler routes the layout's click events to the methods below.
        mBinding.setHandler(this);
        return mBinding.getRoot();
    }

    @Override
    public void body(View v) {
        startActivity(HumanDataActivity.newIntent());
    }

    @Override
    public void hair(View v) {
        // Only clears the DressUtil cache and opens no screen.
        DressUtil.getInstance().clearCache();
    }

    @Override
    public void faceDetect(View v) {
        startActivity(FaceDetectorActivity.newIntent());
    }

    @Override
    public void face3D(View v) {
        startActivity(FaceActivity.newIntent());
    }

    @Override
    public void doBack(View v) {
        // Returns to the previous fragment only if this one was added through a back-stack
        // transaction.
        getFragmentManager().popBackStack();
    }
}
