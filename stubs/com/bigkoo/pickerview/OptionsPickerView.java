// Stand-in for Android-PickerView's OptionsPickerView (not on Maven Central): a dialog with one list of options per level and a confirm button.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * show() opens a plain Dialog: one column of clickable rows per level, then a "确定" button.
 * Clicking a row selects it; with setPicker the lower levels follow the level above. "确定"
 * dismisses the dialog and calls onOptionsSelect with the selected indexes (0 for an unused level).
 */
public class OptionsPickerView {

    private static final int LEVELS = 3;
    private static final int COLUMN_HEIGHT_DP = 200;
    private static final int SELECTED_ROW_COLOR = 0xFFE0E0E0;

    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private final String mTitleText;
    private final boolean[] mCyclic;
    private final int[] mInitialOptions;

    private final List<?>[] mLevels = new List<?>[LEVELS];
    private boolean mLinked;
    private final int[] mSelected = new int[LEVELS];

    private Dialog mDialog;
    private LinearLayout[] mColumns;

    public OptionsPickerView(Builder builder) {
        mContext = builder.context;
        mListener = builder.listener;
        mTitleText = builder.titleText;
        mCyclic = builder.cyclic;
        mInitialOptions = builder.selectOptions;
    }

    /** Linked levels: options2 is indexed by the level-1 choice, options3 by the level-1 and level-2 choices. */
    public void setPicker(List<?> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3) {
        setLevels(options1, options2, options3, true);
    }

    /** Independent levels; null levels are left out. */
    public void setNPicker(List<?> options1, List<?> options2, List<?> options3) {
        setLevels(options1, options2, options3, false);
    }

    private void setLevels(List<?> options1, List<?> options2, List<?> options3, boolean linked) {
        mLevels[0] = options1;
        mLevels[1] = options2;
        mLevels[2] = options3;
        mLinked = linked;
        for (int level = 0; level < LEVELS; level++) {
            mSelected[level] = mInitialOptions[level];
        }
    }

    public void show() {
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(createContentView());
        for (int level = 0; level < LEVELS; level++) {
            fillColumn(level);
        }
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private View createContentView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(mTitleText)) {
            TextView title = new TextView(mContext);
            title.setText(mTitleText);
            title.setGravity(Gravity.CENTER);
            root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        LinearLayout columns = new LinearLayout(mContext);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        mColumns = new LinearLayout[LEVELS];
        for (int level = 0; level < LEVELS; level++) {
            if (mLevels[level] == null) {
                continue;
            }
            ScrollView scrollView = new ScrollView(mContext);
            mColumns[level] = new LinearLayout(mContext);
            mColumns[level].setOrientation(LinearLayout.VERTICAL);
            scrollView.addView(mColumns[level], new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            columns.addView(scrollView, new LinearLayout.LayoutParams(0, dp(COLUMN_HEIGHT_DP), 1f));
        }
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Only a confirm button is built: the library's picker also has a cancel button beside the
        // title, and it shows scrolling wheels instead of these columns of tappable rows.
        Button confirm = new Button(mContext);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // The listener is called without a null check, so a Builder given a null listener
                // throws here, while the library checks for null and then skips the callback.
                mListener.onOptionsSelect(selectedIndex(0), selectedIndex(1), selectedIndex(2), v);
            }
        });
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /** The options shown at a level: with linked levels they depend on the choices above. */
    private List<?> optionsAt(int level) {
        if (!mLinked || level == 0 || mLevels[level] == null) {
            return mLevels[level];
        }
        Object options = mLevels[level];
        for (int upper = 0; upper < level; upper++) {
            List<?> list = (List<?>) options;
            if (mSelected[upper] >= list.size()) {
                return null;
            }
            options = list.get(mSelected[upper]);
        }
        return (List<?>) options;
    }

    private int selectedIndex(int level) {
        List<?> options = optionsAt(level);
        return options == null || mSelected[level] >= options.size() ? 0 : mSelected[level];
    }

    private void fillColumn(int level) {
        LinearLayout column = mColumns[level];
        if (column == null) {
            return;
        }
        column.removeAllViews();
        List<?> options = optionsAt(level);
        if (options == null) {
            return;
        }
        for (int i = 0; i < options.size(); i++) {
            Object option = options.get(i);
            TextView row = new TextView(mContext);
            row.setText(option instanceof IPickerViewData
                    ? ((IPickerViewData) option).getPickerViewText() : String.valueOf(option));
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, dp(10), 0, dp(10));
            row.setBackgroundColor(i == mSelected[level] ? SELECTED_ROW_COLOR : Color.TRANSPARENT);
            final int finalLevel = level;
            final int index = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(finalLevel, index);
                }
            });
            column.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void select(int level, int index) {
        mSelected[level] = index;
        fillColumn(level);
        if (mLinked) {
            for (int lower = level + 1; lower < LEVELS; lower++) {
                mSelected[lower] = 0;
                fillColumn(lower);
            }
        }
    }

    private int dp(int value) {
        return Math.round(value * mContext.getResources().getDisplayMetrics().density);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText;
        private final boolean[] cyclic = new boolean[LEVELS];
        private final int[] selectOptions = new int[LEVELS];

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /** Stored only: the lists here do not wrap around. */
        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            cyclic[0] = cyclic1;
            cyclic[1] = cyclic2;
            cyclic[2] = cyclic3;
            return this;
        }

        /** The options selected when the picker's data is set. */
        public Builder setSelectOptions(int option1, int option2, int option3) {
            selectOptions[0] = option1;
            selectOptions[1] = option2;
            selectOptions[2] = option3;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
