// Stands in for the com.youth.banner library (Transformer), which no registry serves.
package com.youth.banner;

import android.support.v4.view.ViewPager;

/**
 * Page change animations for Banner.setBannerAnimation.
 */
public final class Transformer {

    /** The leaving page fades and shrinks behind the one sliding in. */
    public static final ViewPager.PageTransformer DepthPage = (page, position) -> {
        if (position <= 0 || position >= 1) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            float scale = 0.75f + 0.25f * (1 - position);
            page.setAlpha(1 - position);
            page.setTranslationX(page.getWidth() * -position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    };

    private Transformer() {
    }
}
