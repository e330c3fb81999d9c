// Stand-in for MagicIndicator's CommonNavigator (not on Maven Central): a horizontal row of the adapter's titles with its indicator on top.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Lays the adapter's titles out in one row with the indicator over them; a selection made before
 * setAdapter is kept and applied once the titles exist.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private boolean mAdjustMode;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private int mSelectedIndex = -1;

    public CommonNavigator(Context context) {
        super(context);
    }

    /** true: the titles share the width equally; false: each title takes its own width. */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    /** Builds one title per adapter item, in a horizontal row, and lays the indicator over them. */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        removeAllViews();
        // Nothing scrolls here, unlike the library, which scrolls titles that overflow when not in
        // adjust mode.
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mTitleContainer.addView(title, lp);
        }
        addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = adapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mSelectedIndex >= 0) {
            onPageSelected(mSelectedIndex);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mSelectedIndex = position;
        if (mTitleContainer == null || position >= mTitleContainer.getChildCount()) {
            return;
        }
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            ((IPagerTitleView) mTitleContainer.getChildAt(i)).onSelected(i == position);
        }
        if (mIndicator != null) {
            mIndicator.onSelected(mTitleContainer.getChildAt(position));
        }
    }
}
