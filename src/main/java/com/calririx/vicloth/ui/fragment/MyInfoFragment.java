/*
 * Shows the user's avatar, phone and nickname. They are copied from two preference stores into a
 * MyInfo model in onCreate, and that model is bound in onCreateView. The values are read once, so
 * later preference changes show only after the fragment is created again. The avatar, nickname,
 * phone and address handlers have empty bodies, and doBack pops the back stack.
 */
package com.calririx.vicloth.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calririx.vicloth.R;
import com.calririx.vicloth.databinding.FragmentMyInfoBinding;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.ui.handler.MyInfoFtHandler;
import com.calririx.vicloth.ui.model.MyInfo;
import com.trello.rxlifecycle2.components.support.RxFragment;

public class MyInfoFragment extends RxFragment implements MyInfoFtHandler {


    private FragmentMyInfoBinding mBinding;
    private UserInfoPreferrence userInfoPre;
    private BasicInfoPreference basicInfoPre;
    private MyInfo model;

    public MyInfoFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfoPre = UserInfoPreferrence.getInstance(getContext());
        basicInfoPre = BasicInfoPreference.getInstance(getContext());
        // The phone number comes from BasicInfoPreference, while the avatar and nickname come from
        // UserInfoPreferrence.
        model = new MyInfo();
        model.avatar.set(userInfoPre.getAvatar());
        model.phone.set(basicInfoPre.getPhone());
        model.nickName.set(userInfoPre.getNickname());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_info, container, false);
        mBinding.setModel(model);
        mBinding.setHandler(this);
        return mBinding.getRoot();
    }

    @Override
    public void avatar(View v) {
    }

    @Override
    public void nickName(View v) {

    }

    @Override
    public void phone(View v) {

    }

    @Override
    public void address(View v) {

    }

    @Override
    public void doBack(View v) {
        // Pops the fragment manager's back stack; this returns to the previous screen only if this
        // fragment was added through a back-stack transaction.
        getFragmentManager().popBackStack();
    }

}
