/*
 * MainFragment is the driver's home screen and the View side of MainContract: clicks and lifecycle
 * events call mPresenter, and results come back through the interface callbacks such as
 * fetchOrderListSuccess, changeState and showMsg. onCreateView binds the device for push, starts
 * location tracking, builds the paged order list for one chosen day and asks for the app version,
 * so setPresenter must already have been called. Every order fetch reuses the shared query fields
 * mStartTime, mEndTime, mOrderState, mCarType and mPage. mState holds on or off duty, and while on
 * duty the handler polls pushed orders and page 1 of the list. A broadcast receiver offers a
 * reload when an order is cancelled.
 */
package com.fenrenix.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.igexin.sdk.PushManager;
import com.fenrenix.FenreNix;
import com.fenrenix.R;
import com.fenrenix.activity.FuelUpActivity;
import com.fenrenix.activity.LoginActivity;
import com.fenrenix.activity.MainActivity;
import com.fenrenix.activity.MessageActivity;
import com.fenrenix.activity.ModelActivity;
import com.fenrenix.activity.OrderActivity;
import com.fenrenix.activity.OrderDetailActivity;
import com.fenrenix.activity.SettingActivity;
import com.fenrenix.activity.WalletActivity;
import com.fenrenix.adapter.HomeOrderAdapter;
import com.fenrenix.commen.Const;
import com.fenrenix.contract.MainContract;
import com.fenrenix.datasource.domain.DriverInfo;
import com.fenrenix.datasource.domain.LocationInfo;
import com.fenrenix.datasource.domain.OrderInfo;
import com.fenrenix.datasource.domain.VersionInfo;
import com.fenrenix.location.LocationWrapper;
import com.fenrenix.push.MessageManager;
import com.fenrenix.service.IntentService;
import com.fenrenix.utils.DeviceUtils;
import com.fenrenix.utils.PreferencesUtil;
import com.fenrenix.utils.TimeUtils;
import com.fenrenix.utils.UpdateUtils;
import com.fenrenix.widgets.MyDividerItemDecoration;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MainFragment extends BaseFragment implements MainContract.View {
    @BindView(R.id.iv_today)
    ImageView mIvToday;
    @BindView(R.id.iv_tomorrow)
    ImageView mIvTomorrow;
    @BindView(R.id.iv_after_tomorrow)
    ImageView mIvAfterTomorrow;
    @BindView(R.id.recycler_view)
    PullLoadMoreRecyclerView mRecyclerView;
    @BindView(R.id.tv_setting_model)
    TextView mTvSettingModel;
    @BindView(R.id.tv_car_model)
    TextView mTvCarModel;
    @BindView(R.id.tv_car_no)
    TextView mTvCarNo;
    @BindView(R.id.tv_car_brank)
    TextView mTvCarBrank;
    @BindView(R.id.tv_rate_order)
    TextView mTvRateOrder;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_score_service)
    TextView mTvScoreService;
    @BindView(R.id.iv_start)
    ImageView mIvStart;
    @BindView(R.id.tv_in_or_out)
    TextView mTvInOrOut;
    @BindView(R.id.tv_today_order)
    TextView mTvTodayOrder;
    @BindView(R.id.tv_today_stream)
    TextView mTvTodayStream;
    @BindView(R.id.tv_duration)
    TextView mTvDuration;
    @BindView(R.id.pb_load)
    ProgressBar mPbLoad;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private HomeOrderAdapter mAdapter;
    /**
     * Backing list for the adapter: page 1 results replace it with the returned list, and later
     * pages are appended to it.
     */
    private List<OrderInfo> mOrderInfos = new ArrayList<>();
    private MainContract.Presenter mPresenter;
    private LocationWrapper mLocation;
    private LocationInfo mLocationInfo;
    /**
     * Duty flag. 0 means off duty: the button shows index_out, and a click sends work(0, ...). 1
     * means on duty, and the handler polls. initView sets it from work_state, and changeState
     * flips it.
     */
    private int mState = 0;

    /**
     * Comma-separated order states sent with every fetch. These are the states the item click
     * handles: 4 offers to accept, and 5 to 11 open the detail screen.
     */
    private String mOrderState = "4,5,6,7,8,9,10,11";
    private String mStartTime;
    private String mEndTime;
    /**
     * One-based page number. It is reset to 1 on refresh, on day switch, on resume, on each poll
     * and on a cancel reload, and load-more increments it.
     */
    private int mPage = 1;
    private String mCarType = null;
    /**
     * Sent as the device_type part in bindPush.
     */
    private final String mDeviceType = "1";
    private String newOrderState = null;

    private IntentFilter intentFilter;
    private CancelReceiver cancelReceiver;

    public MainFragment() {

    }
    private Handler mHandler;
    private int mType = 1;
    private DriverInfo mDriverInfo;
    private float mMeter;
    /**
     * Filled from the host fragment's arguments in onCreateView; "4" makes the screen start off
     * duty.
     */
    String work_state = "";

    @Override
    public void onPause() {
        super.onPause();
        // Drops every pending poll message so polling stops while the screen is paused; onResume
        // posts it again when mState is 1.
        handler.removeCallbacksAndMessages(null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Push registration and turnOnPush are repeated in onResume, so push is switched on again
        // each time the screen returns.
        PushManager.getInstance().registerPushIntentService(getActivity().getApplicationContext(), IntentService.class);
        // 启动推送
        PushManager.getInstance().turnOnPush(getActivity().getApplicationContext());
        mLocation = LocationWrapper.getInstance(getActivity());
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.fenrenix.CANCEL");
        cancelReceiver = new CancelReceiver();
        // Must stay paired with the unregisterReceiver call in onDestroyView.
        getActivity().registerReceiver(cancelReceiver, intentFilter);

        // The fragment in R.id.main_content must carry a "work_state" string argument, because
        // initView calls equals on it.
        work_state = getActivity().getSupportFragmentManager().
                findFragmentById(R.id.main_content).getArguments().getString("work_state");
        Log.e("chen", "onCreateView: =========================");
        // Order matters here. bindPush and initData both call mPresenter, and initView needs
        // work_state, which is read above.
        bindPush();
        initView();
        initData();
        // The result arrives in getVersionSuccess.
        mPresenter.getVersion();
        return view;
    }

    /**
     * Builds the multipart map for the presenter's bindPush; each value is sent as a
     * multipart/form-data text part. A failure comes back through showMsg with isError true, which
     * sends the user to login.
     */
    private void bindPush() {
        Map<String, RequestBody> pushInfo = new HashMap<>();
        // push_user_id is added only when the push library already has a client id; otherwise the
        // request goes without it.
        if (PushManager.getInstance().getClientid(getActivity()) != null) {
            pushInfo.put("push_user_id", RequestBody.create(MediaType.parse("multipart/form-data"), PushManager.getInstance().getClientid(getActivity())));
            Log.e("111",PushManager.getInstance().getClientid(getActivity()));
        }

        // Stays 1 when there is no activity or the package lookup throws NameNotFoundException.
        int versionCode = 1;
        try {
            //传递版本号
            if (getActivity() != null) {
                versionCode = getActivity().getPackageManager().
                        getPackageInfo("com.pengcheng.passenger", 0).versionCode;
                Log.e("kuker==================", versionCode + "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        pushInfo.put("device_token", RequestBody.create(MediaType.parse("multipart/form-data"), DeviceUtils.getDeviceId(getActivity())));
        pushInfo.put("pkg_name", RequestBody.create(MediaType.parse("multipart/form-data"), getActivity().getPackageName()));
        pushInfo.put("device_brand", RequestBody.create(MediaType.parse("multipart/form-data"), DeviceUtils.getPhoneBrand()));
        pushInfo.put("device_model", RequestBody.create(MediaType.parse("multipart/form-data"), DeviceUtils.getPhoneModel()));
        pushInfo.put("device_version", RequestBody.create(MediaType.parse("multipart/form-data"), DeviceUtils.getBuildVersion()));
        pushInfo.put("device_type", RequestBody.create(MediaType.parse("multipart/form-data"), mDeviceType));
        pushInfo.put("software_version", RequestBody.create(MediaType.parse("multipart/form-data"), versionCode + ""));
        mPresenter.bindPush(pushInfo);
        Log.e("chen", "bindPush: ================================" + pushInfo.toString());
    }

    /**
     * The duty button stays disabled and shows "定位中" until the first location fix, because
     * onClickInOrOut reads coordinates from mLocationInfo.
     */
    private void initView() {
        mTvInOrOut.setEnabled(false);
        mTvInOrOut.setText("定位中");
        if (work_state.equals("4")) {
            mState = 0;
        } else {
            mState = 1;
        }
        // The callback can fire on every new fix; each one re-enables the button, redraws its
        // label from mState and replaces both the local and the application-wide location.
        mLocation.initLocationCallback(new LocationWrapper.LocationCallback() {
            @Override
            public void onLocationComplete(LocationInfo locationInfo) {
                mTvInOrOut.setEnabled(true);
                Log.e("BaseFragment", "onLocationComplete: ================" + work_state);
                // mState 1 shows index_in on a gray background, and mState 0 shows index_out on
                // the primary colour.
                if (mState == 1) {
                    mTvInOrOut.setText(getResources().getString(R.string.index_in));
                    mTvInOrOut.setBackgroundResource(R.drawable.shape_color_gray);
                } else {
                    mTvInOrOut.setText(getResources().getString(R.string.index_out));
                    mTvInOrOut.setBackgroundResource(R.drawable.shape_color_primary);
                }
                mLocationInfo = locationInfo;
                //此处要不断获取信息，改变时刷新
                ((FenreNix) getActivity().getApplication()).setLocationInfo(mLocationInfo);
            }
        });
        Log.e("chen", "initView: ========================");
    }

    @Override
    public void onResume() {
        // On every resume this registers push again, reloads page 1 and the header figures, and
        // restarts polling if the driver is on duty.
        PushManager.getInstance().registerPushIntentService(getActivity().getApplicationContext(), IntentService.class);
        // 启动推送
        PushManager.getInstance().turnOnPush(getActivity().getApplicationContext());
        // Reloads page 1 of the selected day every time the screen returns, plus the header
        // figures.
        mPage = 1;
        mPresenter.fetchOrderList(mStartTime, mEndTime, mOrderState, mCarType, mPage);
        //刷新首页信息
        mPresenter.fetchHomeInfo();
        if (mState == 1) {
            // The first poll runs 5 s after resume; handleMessage then posts the next one itself.
            handler.sendEmptyMessageDelayed(100, 5000);
        }
        super.onResume();
    }

    /**
     * The first query window runs from TimeUtils.getToday() to getTomorrow(). The adapter starts
     * on the current list and is replaced when page 1 arrives.
     */
    private void initData() {
        mStartTime = TimeUtils.getToday();
        mEndTime = TimeUtils.getTomorrow();
        mPresenter.fetchOrderList(mStartTime, mEndTime, mOrderState, mCarType, mPage);
        mAdapter = new HomeOrderAdapter(getContext(), mOrderInfos);
        mRecyclerView.setLinearLayout();
        mRecyclerView.addItemDecoration(new MyDividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mRecyclerView.setColorSchemeResources(R.color.colorPrimary);
        mRecyclerView.setAdapter(mAdapter);
        // Refresh reloads page 1. Load-more asks for the next page, which fetchOrderListSuccess
        // appends.
        mRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                mPresenter.fetchOrderList(mStartTime, mEndTime, mOrderState, mCarType, mPage);
            }

            @Override
            public void onLoadMore() {
                mPage++;
                mPresenter.fetchOrderList(mStartTime, mEndTime, mOrderState, mCarType, mPage);
            }
        });

        mAdapter.setOnItemClickListener(new HomeOrderAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final OrderInfo orderInfo) {
                final Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                // States 5 to 11 open details directly, passing the order id, its state and the
                // last location. State 4 first asks the driver to accept. Any other state does
                // nothing.
                if (orderInfo.getOrder_state() == 5 ||
                        orderInfo.getOrder_state() == 6 ||
                        orderInfo.getOrder_state() == 7 ||
                        orderInfo.getOrder_state() == 8 ||
                        orderInfo.getOrder_state() == 9 ||
                        orderInfo.getOrder_state() == 10 ||
                        orderInfo.getOrder_state() == 11) {
                    intent.putExtra("ORDER_ID_KEY", orderInfo.getOrder_id());
                    intent.putExtra("Order_state", orderInfo.getOrder_state());
                    // Passes whatever mLocationInfo holds, which is null before the first location
                    // fix.
                    intent.putExtra("LOCATION_INFO_KEY", mLocationInfo);
                    startActivity(intent);
                } else if (orderInfo.getOrder_state() == 4) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("确认接受该订单？")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    receipTOrder(orderInfo);
                                }
                            })
                            .create().show();
                }

            }
        });
        Log.e("chen", "initData: ====================");
    }

    /**
     * On success the presenter calls receiptSuccess, which opens the detail screen.
     */
    public void receipTOrder(OrderInfo orderInfo) {
        mPresenter.receiptOrder(orderInfo);
    }

    public void cancelOrder(OrderInfo orderInfo) {
        mPresenter.cancelOrder(orderInfo);
    }

    public void goToMyOrder() {
        openActivity(OrderActivity.class);
    }

    public void goToFuelUp() {
        openActivity(FuelUpActivity.class);
    }

    public void goToWallet() {
        openActivity(WalletActivity.class);
    }

    public void goToSetting() {
        openActivity(SettingActivity.class);
    }

    public void callPhone() {
        // ACTION_CALL dials at once without a dialer step, so the app needs the CALL_PHONE
        // permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:000000000000"));
        startActivity(intent);
    }

    public void goToMessage() {
        openActivity(MessageActivity.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops location upload, unbinds the views and removes the cancel receiver. Poll messages
        // are already cleared in onPause.
        mLocation.StopUploadLocation();
        unbinder.unbind();
        getActivity().unregisterReceiver(cancelReceiver);
    }

    /**
     * Routes the bound clicks: the model screen, the three day buttons and the duty toggle.
     */
    @OnClick({R.id.tv_setting_model, R.id.iv_today, R.id.iv_tomorrow, R.id.iv_after_tomorrow, R.id.tv_in_or_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_setting_model:
                openActivity(ModelActivity.class);
                break;
            case R.id.iv_today:
                onClickToday();
                break;
            case R.id.iv_tomorrow:
                onClickTomorrow();
                break;
            case R.id.iv_after_tomorrow:
                onClickAfterTomorrow();
                break;
            case R.id.tv_in_or_out:
                onClickInOrOut();
                break;
        }
    }


    private void onClickInOrOut() {
        // Sends the current mState with the last coordinates. The presenter confirms through
        // changeState, which flips the flag and the label.
        mPresenter.work(mState, mLocationInfo.getLongitude(), mLocationInfo.getLatitude());
    }

    /**
     * Each day button resets to page 1, highlights only its own image and sets a window from one
     * day to the next. Today runs from getToday to getTomorrow, tomorrow from getTomorrow to
     * getAfterTomorrow, and the day after from getAfterTomorrow to getThreeDays. It then
     * refetches.
     */
    private void onClickToday() {
        mPage = 1;
        mIvTomorrow.setImageResource(R.drawable.index_tomorrow_un_select);
        mIvAfterTomorrow.setImageResource(R.drawable.index_after_tomorrow_un_select);
        mIvToday.setImageResource(R.drawable.index_today_select);
        mStartTime = TimeUtils.getToday();
        mEndTime = TimeUtils.getTomorrow();
        mPresenter.fetchOrderList(mStartTime, mEndTime, mOrderState, mCarType, mPage);
    }

    private void onClickTomorrow() {
        mPage = 1;
        mIvAfterTomorrow.setImageResource(R.drawable.index_after_tomorrow_un_select);
        mIvToday.setImageResource(R.drawable.index_today_un_select);
        mIvTomorrow.setImageResource(R.drawable.index_tomorrow_select);
        mStartTime = TimeUtils.getTomorrow();
        mEndTime = TimeUtils.getAfterTomorrow();
        mPage = 1;
        mPresenter.fetchOrderList(mStartTime, mEndTime, mOrderState, mCarType, mPage);
    }

    private void onClickAfterTomorrow() {
        mPage = 1;
        mIvToday.setImageResource(R.drawable.index_today_un_select);
        mIvTomorrow.setImageResource(R.drawable.index_tomorrow_un_select);
        mIvAfterTomorrow.setImageResource(R.drawable.index_after_tomorrow_select);
        mStartTime = TimeUtils.getAfterTomorrow();
        mEndTime = TimeUtils.getThreeDays();
        mPage = 1;
        mPresenter.fetchOrderList(mStartTime, mEndTime, mOrderState, mCarType, mPage);
    }

    @Override
    public void setPresenter(MainContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void reRequest(String type) {
        switch (type) {
            case "home_work":
                //点击网络重新请求上下班
                mPresenter.work(mState, mLocationInfo.getLongitude(), mLocationInfo.getLatitude());
                break;
            case "home_fetch_info":
                //点击网络重新请求基本信息
                mPresenter.fetchHomeInfo();
                break;
            case "home_fetch_order":
                //点击网络重新请求订单信息
                mPresenter.fetchOrderList(mStartTime, mEndTime, mOrderState, mCarType, mPage);
                break;
        }
    }

    @Override
    public void showRolling(boolean whether) {
        // The null check covers calls that arrive after the views are unbound. Only GONE and
        // VISIBLE are switched; an INVISIBLE bar is left alone.
        if (mPbLoad != null) {
            if (whether) {
                if (View.GONE == mPbLoad.getVisibility()) {
                    mPbLoad.setVisibility(View.VISIBLE);
                }
            } else {
                if (mPbLoad.getVisibility() == View.VISIBLE) {
                    mPbLoad.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void fetchHomeInfoSuccess(DriverInfo driverInfo) {
        ((FenreNix) getActivity().getApplication()).setUserInfo(driverInfo);
        mTvRateOrder.setText(driverInfo.getReceive_rate());
        mTvName.setText(driverInfo.getDriver_name());
        mTvScore.setText(driverInfo.getXing());
        mTvScoreService.setText(driverInfo.getServer());
        mTvCarBrank.setText(driverInfo.getCar_brand());
        mTvCarNo.setText(driverInfo.getCar_no());
        mTvCarModel.setText(driverInfo.getCar_model());
        mTvTodayOrder.setText(driverInfo.getOrders() + "单");
        mTvTodayStream.setText(driverInfo.getMoney() + "元");
        mTvDuration.setText(driverInfo.getOnline_time() + "小时");
        //存储头像字串和电话,打拨电话
        PreferencesUtil.getInstance().persistentHead(getContext(), driverInfo.getHead_img(), driverInfo.getPhone());

        //更新第一次获取基础信息
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.initData();

    }

    @Override
    public void fetchOrderListSuccess(List<OrderInfo> orderInfos) {
        // The branch is chosen by mPage when the result arrives, which is why every caller sets
        // mPage before fetching.
        if (mPage == 1) {
            // Page 1 takes the returned list itself as the backing list and builds a new adapter
            // for it, which keeps the item click listener.
            mOrderInfos = orderInfos;
            HomeOrderAdapter.OnRecyclerViewItemClickListener listener = mAdapter.getOnItemClickListener();
            mAdapter = new HomeOrderAdapter(getContext(), mOrderInfos);
            mAdapter.setOnItemClickListener(listener);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            mRecyclerView.setPullLoadMoreCompleted();
        } else if (mPage > 1) {
            // An empty later page only stops the load-more spinner; the list and the adapter stay
            // unchanged.
            if (orderInfos.size() > 0) {
                mOrderInfos.addAll(orderInfos);
                mAdapter.notifyDataSetChanged();
                mRecyclerView.setPullLoadMoreCompleted();
            } else {
                mRecyclerView.setPullLoadMoreCompleted();
            }
        }
    }

    @Override
    public void fetchPushOrderSuccess(OrderInfo orderInfo) {
        if (orderInfo != null) {
            MessageManager.getInstance().receiveMessage(orderInfo, Const.DISPATCHMESSAGE);
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showMsg(String msg, boolean isError) {
        if (!isError) {
            super.showMessage(msg, isError);
            mRecyclerView.setPullLoadMoreCompleted();
        } else {
            Log.e("BaseFragment", "showMsg: ===================推送绑定失败");
            new AlertDialog.Builder(getActivity())
                    .setTitle("推送绑定失败")
                    .setMessage("将影响听单功能，请尝试重新登录")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
        }

    }

    @Override
    public void changeState() {
        Log.e("BaseFragment", "changeState: ==============" + work_state);
        //确认发送上下班请求
        if (mState == 0) {
            mTvInOrOut.setText(getResources().getString(R.string.index_in));
            mTvInOrOut.setBackgroundResource(R.drawable.shape_color_gray);
            mState = 1;
            handler.sendEmptyMessageDelayed(100, 3000);
        } else {
            mTvInOrOut.setText(getResources().getString(R.string.index_out));
            mTvInOrOut.setBackgroundResource(R.drawable.shape_color_primary);
            mState = 0;
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void receiptSuccess(OrderInfo orderInfo) {
        final Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        intent.putExtra("ORDER_ID_KEY", orderInfo.getOrder_id());
        intent.putExtra("Order_state", orderInfo.getOrder_state());
        intent.putExtra("LOCATION_INFO_KEY", mLocationInfo);
        startActivity(intent);
    }

    @Override
    public void getVersionSuccess(VersionInfo versionInfo) {
        if (versionInfo != null) {
            UpdateUtils mUpdateUtils = new UpdateUtils(getContext(), versionInfo);
            if (mUpdateUtils.isUpdate()) {
                mUpdateUtils.showNoticeDialog();
            }
        }
    }
    // 上班期间每5秒轮询推送和订单列表
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 100) {
                    mPresenter.fetchPushOrder();
                    // Polls always reload page 1, so a poll replaces any appended pages.
                    mPage = 1;
                    mPresenter.fetchOrderList(mStartTime, mEndTime, mOrderState, mCarType, mPage);
                }
                handler.sendEmptyMessageDelayed(100, 5000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Receives the "com.fenrenix.CANCEL" broadcast and offers to reload page 1 of the
     * current day.
     */
    class CancelReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Built on the fragment's activity with the current query, so the reload uses the day
            // the driver is viewing.
            new AlertDialog.Builder(getActivity())
                    .setTitle("订单已被取消")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Resetting mPage makes fetchOrderListSuccess replace the list instead
                            // of appending to it.
                            mPage = 1;
                            mPresenter.fetchOrderList(mStartTime, mEndTime, mOrderState, mCarType, mPage);
                        }
                    })
                    .create().show();



        }
    }

}
