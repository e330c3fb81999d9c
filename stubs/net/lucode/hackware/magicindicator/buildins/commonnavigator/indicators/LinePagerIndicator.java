// Stand-in for MagicIndicator's LinePagerIndicator (not on Maven Central): a coloured line under the selected tab title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The line spans the whole width of the selected title. */
    public static final int MODE_MATCH_EDGE = 0;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMode = MODE_MATCH_EDGE;
    private List<Integer> mColors;
    private View mSelectedTitle;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    /** The first colour is the line colour. */
    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onSelected(View title) {
        mSelectedTitle = title;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mSelectedTitle == null || mColors == null || mColors.isEmpty()) {
            return;
        }
        float lineHeight = 3 * getResources().getDisplayMetrics().density;
        mPaint.setColor(mColors.get(0));
        canvas.drawRect(mSelectedTitle.getLeft(), getHeight() - lineHeight,
                mSelectedTitle.getRight(), getHeight(), mPaint);
    }
}
