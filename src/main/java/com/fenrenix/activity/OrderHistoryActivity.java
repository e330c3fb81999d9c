/*
 * Lists past orders in four tabs (all, then three vehicle classes) that share one content area. A
 * MagicIndicator draws the tab strip without a ViewPager: the FragmentContainerHelper only moves
 * the indicator, while switchPages swaps the fragment itself. Each tab has its own
 * OrderHistoryFragment, which learns its tab from the "type" argument and is found again by a tag
 * made of the class name plus the index, so a tab is created once and then reused.
 * mCurrentOrderHistoryFragment records the shown fragment so the next switch knows what to
 * replace, and each switch attaches a new OrderPresenter to the target fragment.
 */
package com.fenrenix.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenix.R;
import com.fenrenix.datasource.OrderRespository;
import com.fenrenix.datasource.remote.OrderRemoteDatasource;
import com.fenrenix.fragment.OrderHistoryFragment;
import com.fenrenix.presenter.OrderPresenter;
import com.fenrenix.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class OrderHistoryActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.mi_order)
    MagicIndicator mMiOrder;
    /**
     * Tab labels. A label's position is the index used for the fragment tag and its "type"
     * argument.
     */
    private List<String> mTitles;
    /**
     * Drives the indicator's selection by hand, since no ViewPager reports page changes.
     */
    private final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper();
    /**
     * The fragment currently displayed. It is null until the first switchPages call, which uses
     * that to choose adding over switching.
     */
    private OrderHistoryFragment mCurrentOrderHistoryFragment;
    /**
     * Target of the latest switchPages call; it is only read within that method.
     */
    private OrderHistoryFragment mOrderHistoryFragment;

    /**
     * 历史订单界面
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        ButterKnife.bind(this);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbarTitle.setText("历史订单");
        // The titles must exist before initIndicator, because the adapter reads them for the count
        // and the labels.
        mTitles = new ArrayList<>(4);
        mTitles.add("全部");
        mTitles.add("优选型");
        mTitles.add("舒适型");
        mTitles.add("豪华型");
        initIndicator();
        switchPages(0);
    }

    /**
     * 初始化导航指示器
     *
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode fits all titles into the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setBackgroundColor(getResources().getColor(R.color.white));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mTitles.get(index));
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.text_light_bg));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.colorPrimary));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragmentContainerHelper.handlePageSelected(index);
                        switchPages(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_MATCH_EDGE makes the underline as wide as its title cell.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }
        });
        mMiOrder.setNavigator(commonNavigator);
        fragmentContainerHelper.attachMagicIndicator(mMiOrder);
        // Selects the first tab without animation, matching the fragment that switchPages(0) shows
        // at startup.
        fragmentContainerHelper.handlePageSelected(0, false);
    }

    /**
     * 切换fragmeng
     *
     * @param index
     */
    private void switchPages(int index) {
        // Example: index 3 looks for the tag OrderHistoryFragment3, and a miss creates that
        // fragment with type 3.
        mOrderHistoryFragment = (OrderHistoryFragment) getSupportFragmentManager().findFragmentByTag(OrderHistoryFragment.class.getSimpleName() + index);
        if (mOrderHistoryFragment == null) {
            mOrderHistoryFragment = new OrderHistoryFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", index);
            mOrderHistoryFragment.setArguments(bundle);
            // With nothing displayed yet, the fragment is simply added; otherwise it replaces the
            // shown one under the same tag.
            if (mCurrentOrderHistoryFragment == null) {
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mOrderHistoryFragment, R.id.main_content, OrderHistoryFragment.class.getSimpleName() + index);
            } else {
                ActivityUtils.switchFragmentOnActivity(getSupportFragmentManager(), mCurrentOrderHistoryFragment, mOrderHistoryFragment, R.id.main_content, OrderHistoryFragment.class.getSimpleName() + index);
            }
        } else {
            ActivityUtils.switchFragmentOnActivity(getSupportFragmentManager(), mCurrentOrderHistoryFragment, mOrderHistoryFragment, R.id.main_content, OrderHistoryFragment.class.getSimpleName() + index);
        }
        // Every tab's fragment gets a presenter before its view is created (the commit is asynchronous).
        new OrderPresenter(OrderRespository.getInstance(OrderRemoteDatasource.getInstance(getApplicationContext())), mOrderHistoryFragment);
        mCurrentOrderHistoryFragment = mOrderHistoryFragment;
    }
}
