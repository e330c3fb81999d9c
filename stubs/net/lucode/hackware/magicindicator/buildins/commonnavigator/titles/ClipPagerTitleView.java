// Stand-in for MagicIndicator's ClipPagerTitleView (not on Maven Central): a tab title text shown in the clip colour while selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Selection swaps the whole text colour at once, unlike the library, which clips it in as pages
 * scroll.
 */
public class ClipPagerTitleView extends TextView implements IPagerTitleView {

    private int mTextColor;
    private int mClipColor;
    private boolean mSelected;

    public ClipPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        mTextColor = getCurrentTextColor();
        mClipColor = mTextColor;
    }

    @Override
    public void setTextColor(int color) {
        mTextColor = color;
        super.setTextColor(mSelected ? mClipColor : mTextColor);
    }

    public void setClipColor(int clipColor) {
        mClipColor = clipColor;
        super.setTextColor(mSelected ? mClipColor : mTextColor);
    }

    @Override
    public void onSelected(boolean selected) {
        mSelected = selected;
        super.setTextColor(mSelected ? mClipColor : mTextColor);
    }
}
