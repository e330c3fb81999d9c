/*
 * On launch, decides between the guide pager and the login screen using a first-open flag from
 * PreferencesUtil. When the flag is set, it inflates and binds the layout and gives the ViewPager
 * an inner adapter. The adapter builds one full-size coloured TextView per entry of two parallel
 * arrays. The enter button clears the flag and moves on. Both paths start LoginActivity and finish
 * this activity, so the guide does not stay on the back stack.
 */
package com.fenrenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenix.R;
import com.fenrenix.utils.PreferencesUtil;

/**
 * 引导页（启动页）：第一次打开显示引导页，之后直接进入登录
 */
public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp_ad)
    ViewPager mVpAd;
    @BindView(R.id.btn_entel)
    Button mBtnEntel;

    /**
     * mPageTexts and mPageColors are parallel: the adapter indexes both with the same position but
     * counts pages by mPageTexts. At position 2, for example, the page shows guide_page3 on
     * colorAccent, so the colour array must be at least as long as the text array.
     */
    private final int[] mPageTexts = {R.string.guide_page1, R.string.guide_page2, R.string.guide_page3};
    private final int[] mPageColors = {R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check runs before setContentView, so a returning user never inflates the guide. The
        // return also skips ButterKnife.bind, leaving the bound fields null on that path.
        if (!PreferencesUtil.getInstance().getFristOpen(this)) {
            goToLogin();
            return;
        }
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        mVpAd.setAdapter(new GuidePagerAdapter());
    }

    /**
     * 进入
     */
    @OnClick(R.id.btn_entel)
    void onViewClicked() {
        // Writing the flag before leaving makes the next launch take the early branch in onCreate.
        PreferencesUtil.getInstance().persistentFristOpen(this, false);
        goToLogin();
    }

    private void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        // finish removes the guide, so pressing back from login does not return here.
        finish();
    }

    /**
     * 每页一块底色加一行文字
     */
    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Three text entries give three pages, at positions 0 to 2.
            return mPageTexts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its own key, because instantiateItem returns the view it added, so
            // identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView page = new TextView(GuideActivity.this);
            page.setGravity(Gravity.CENTER);
            page.setTextSize(20);
            page.setTextColor(getResources().getColor(android.R.color.white));
            // setBackgroundResource accepts a colour resource id and turns it into a drawable.
            page.setBackgroundResource(mPageColors[position]);
            page.setText(mPageTexts[position]);
            // The page must be added to the container here; the pager displays only what the
            // adapter puts into the container.
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view returned by instantiateItem, so removing it undoes exactly
            // what was added when the pager discards a page.
            container.removeView((View) object);
        }
    }
}
