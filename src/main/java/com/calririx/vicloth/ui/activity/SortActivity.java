/*
 * Hosts a category list with a search panel over it, on a background made from the opening
 * screen's bitmap. The Show model is handed to the binding, and its flag decides whether the
 * search panel is visible. Tapping the search field sets the flag, and back clears it.
 */
package com.calririx.vicloth.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import com.calririx.vicloth.R;
import com.calririx.vicloth.application.GlobalContext;
import com.calririx.vicloth.component.ViclothBaseActivity;
import com.calririx.vicloth.databinding.ActivitySortBinding;
import com.calririx.vicloth.ui.fragment.SearachFragment;
import com.calririx.vicloth.ui.fragment.ViclothCategoryFragment;
import com.calririx.vicloth.ui.model.Show;

/**
 * Looks by category over the blurred picture of the screen that opened it ("bitmap" extra). Tapping
 * the search field shows the search over it until back (or the search's cancel) hides it.
 */
public class SortActivity extends ViclothBaseActivity {
    private ActivitySortBinding mBinding;
    private Show mShow;

    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), SortActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_sort);
        mShow = new Show();
        mShow.show.set(false);
        mBinding.setShow(mShow);
        Bitmap bitmap = getIntent().getParcelableExtra("bitmap");
        mBinding.getRoot().setBackground(new BitmapDrawable(getResources(), bitmap));
        // Adds the category fragment only on a fresh start, because after recreation the fragment
        // manager restores it and adding again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_root, new ViclothCategoryFragment()).commit();
        }
        // Not focusable, so a tap reaches the click listener instead of putting a cursor in the
        // field.
        mBinding.search.setFocusable(false);
        mBinding.search.setOnClickListener(v -> showSearch());
    }

    private void showSearch() {
        // The search fragment is added once and kept, so later taps only set the flag again.
        if (getSupportFragmentManager().findFragmentById(mBinding.searchRoot.getId()) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(mBinding.searchRoot.getId(), new SearachFragment()).commit();
        }
        mShow.show.set(true);
    }

    @Override
    public void onBackPressed() {
        // Boolean.TRUE.equals also copes with a null value. While the search is shown, back only
        // hides it and the activity stays.
        if (Boolean.TRUE.equals(mShow.show.get())) {
            mShow.show.set(false);
        } else {
            super.onBackPressed();
        }
    }
}
