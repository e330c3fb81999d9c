/*
 * Shows one ride order to the driver on a map and moves it through its states, from before pickup
 * through the trip, fee entry and rating. onResume asks the presenter for the order, setDetail
 * stores it, and initOrderState picks an initState method that sets the action button's label, the
 * visible status rows and the route to draw. A click on that button is dispatched by its label
 * text to the presenter, whose success callbacks then call the next initState method. The location
 * callback, the route search, the navigation listener and the Handler timers all share the point,
 * route and time fields, and the order-dependent parts do nothing until setDetail has stored the
 * order.
 */
package com.fenrenix.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.trace.TraceLocation;
import com.amap.api.trace.TraceOverlay;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.fenrenix.FenreNix;
import com.fenrenix.R;
import com.fenrenix.activity.ExpenseDetailActivity;
import com.fenrenix.activity.ExpenseResultActivity;
import com.fenrenix.activity.SettingPhoneActivity;
import com.fenrenix.activity.WebActivity;
import com.fenrenix.commen.Const;
import com.fenrenix.contract.OrderDetailContract;
import com.fenrenix.datasource.domain.DriverInfo;
import com.fenrenix.datasource.domain.LocationInfo;
import com.fenrenix.datasource.domain.OrderDetailInfo;
import com.fenrenix.datasource.domain.OrderFeeInfo;
import com.fenrenix.datasource.domain.OrderHistoricalRouteInfo;
import com.fenrenix.location.LocationWrapper;
import com.fenrenix.mapoverlay.BaseRouteOverlay;
import com.fenrenix.mapoverlay.DrivingRouteOverlay;
import com.fenrenix.utils.Base64Utils;
import com.fenrenix.utils.TimeUtils;
import com.fenrenix.widgets.HintDialog;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Besides its own view role, this class is the listener for route searches and for the navigator,
 * and it takes the upload callbacks from the start and end photo dialogs.
 */
public class OrderDetailFragment extends BaseMapFragment implements RouteSearch.OnRouteSearchListener, OrderDetailContract.View, AMapNaviListener,OrderStartAlertDialogFragment.DialogFragmentInterface {
    /**
     * Static, so the running wait count is shared by every instance of this fragment;
     * fetWaitTimeSuccess resets it from the server value before counting on.
     */
    private static int mLocalWaitTime = 0;
    private static int mLocalTravelTime = 0;
    /**
     * Fixed files the start and end photo dialogs are expected to leave on external storage; an
     * upload goes ahead only if the file exists and the matching mileage string is non-empty.
     */
    private static final String uploadPhotoPath_Start = Environment.getExternalStorageDirectory() + "/SRCXPHOTOS/" + "start_pic.jpg";
    private static final String uploadPhotoPath_End   = Environment.getExternalStorageDirectory() + "/SRCXPHOTOS/" + "end_pic.jpg";
    private String mTelPrefix = "tel:";
    private OrderDetailInfo mOrderDetailInfo;
    Handler handler = new Handler();
    private int mStartTime;
    private LocationInfo mLocationInfo;
    private LocationWrapper mLocation;
    List<LatLng> mPoints = new ArrayList<>();
    private int mState = 0;
    RouteSearch routeSearch;
    private LatLonPoint mStartPoint, mEndPoint;
    /**
     * When true, each location fix starts a new drive search from the current position to
     * mEndPoint; only initStateDriving sets it, so the route to the pickup is redrawn as the car
     * moves.
     */
    private boolean mNeedsearchRoute = true;
    private final int ROUTE_TYPE_DRIVE = 2;
    private DriveRouteResult mDriveRouteResult;
    private AMap mMap;
    private BaseRouteOverlay routeOverlay;
    /**
     * One-shot flags read by the location callback: the first fix after a state sets
     * mNeedMoveCamra centres the map there, and in state 5 the first fix alone drops a marker.
     */
    private boolean mNeedMoveCamra = false;
    private boolean mNeedMarker = true;
    private int mOrderId;
    private DriverInfo mDriverInfo;
    /**
     * Public and static, so code outside this class can fill in the mileage typed in the photo
     * dialogs; they are cleared on view creation and after each successful upload so an old value
     * is not sent with the next order.
     */
    public static String start_mile = "";
    public static String end_mile = "";
    /**
     * Latest wait time in seconds, copied from the ticking counter and sent with doOrder when the
     * trip starts.
     */
    private int mWaitTime;
    private int mTravelTime;
    private List<TraceLocation> mTraceList;
    /**
     * Guards the historical route request so that repeated setDetail calls, one per onResume, ask
     * for it only once per fragment instance.
     */
    private boolean mIsFetchHistoricalRoute = true;
    private float mMeter;
    private String form_str, to_str;
    /**
     * Remaining distance and time from the last navigation update; both stay 0 until
     * onNaviInfoUpdate runs.
     */
    private int mRetainDistance;
    private int mRetainTime;
    private AMapNavi mAMapNavi;
    /**
     * Start and end lists handed to calculateDriveRoute once the navigator reports that it has
     * initialised.
     */
    List<NaviLatLng> mStartPoints = null;
    List<NaviLatLng> mEndPoints = null;
    /**
     * Trace overlays keyed by an integer; showHistoricalRoute stores under key 1, so a second
     * drawing replaces the first entry.
     */
    private ConcurrentMap<Integer, TraceOverlay> mOverlayList = new ConcurrentHashMap<>();
    /**
     * Kept so the success callbacks can dismiss the same dialog instance that was shown for the
     * start or end photo.
     */
    private OrderStartAlertDialogFragment orderStartAlertDialogFragment;
    private OrderStartAlertDialogFragment orderEndAlertDialogFragment;
    @BindView(R.id.iv_header)
    CircleImageView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;
    @BindView(R.id.tv_start_postion)
    TextView mTvStartPostion;
    @BindView(R.id.tv_end_postion)
    TextView mTvEndPostion;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_fee)
    TextView mTvFee;
    @BindView(R.id.tv_rule)
    TextView mTvRule;
    @BindView(R.id.pb_load)
    LinearLayout mPbLoad;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.tv_order_state_not_start_time)
    TextView mTvOrderStateNotStartTime;
    @BindView(R.id.tv_order_state_wait_time)
    TextView mTvOrderStateWaitTime;
    @BindView(R.id.tv_order_state_end_distance)
    TextView mTvOrderStateEndDistance;
    @BindView(R.id.tv_order_state_end_time)
    TextView mTvOrderStateEndTime;
    @BindView(R.id.ll_order_state_not_start)
    LinearLayout mLlOrderStateNotStart;
    @BindView(R.id.ll_order_state_wait)
    LinearLayout mLlOrderStateWait;
    @BindView(R.id.ll_order_state_end)
    LinearLayout mLlOrderStateEnd;
    @BindView(R.id.rl_fare_info)
    RelativeLayout mRlFareInfo;
    @BindView(R.id.ll_start_info)
    LinearLayout mLlStartInfo;
    @BindView(R.id.ll_end_info)
    LinearLayout mLlEndInfo;
    @BindView(R.id.iv_postion)
    ImageView mIvPostion;
    @BindView(R.id.ll_order_pay_info)
    LinearLayout mLlOrderPayInfo;
    @BindView(R.id.tv_check)
    TextView mTvCheck;
    @BindView(R.id.ll_order_state_info)
    LinearLayout mLlOrderStateInfo;
    @BindView(R.id.text_car_type)
    TextView textCarType;
    @BindView(R.id.text_vehicle_number)
    TextView textVehicleNumber;
    @BindView(R.id.tv_operate)
    Button mTvOperate;
    @BindView(R.id.tv_order_state_end_fee)
    TextView mTvOrderStateEndFee;
    @BindView(R.id.tv_order_end_state)
    TextView mTvOrderEndState;
    @BindView(R.id.text_num)
    TextView textNum;
    Unbinder unbinder;
    private OrderDetailContract.Presenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before anything touches them; the map view must get onCreate with the
        // saved state before its map is read.
        View view = inflater.inflate(R.layout.fragment_order_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        mMapView.onCreate(savedInstanceState);
        setMap(mMapView);
        if (mMap == null) {
            mMap = mMapView.getMap();
        }
        // The button stays disabled with a placeholder label until setDetail runs initOrderState
        // and sets the label for the actual state.
        mTvOperate.setEnabled(false);
        mTvOperate.setText("定位中");
        // Both values come from the arguments of whichever fragment is currently in main_content;
        // the order id is later used for every presenter call.
        mOrderId = getActivity().getSupportFragmentManager().findFragmentById(R.id.main_content).getArguments().getInt("ORDER_ID_KEY");
        mLocationInfo = (LocationInfo) getActivity().getSupportFragmentManager().findFragmentById(R.id.main_content).getArguments().getSerializable("LOCATION_INFO_KEY");
        // My Orders and the history pass no location: start from the app's latest fix.
        if (mLocationInfo == null) {
            mLocationInfo = ((FenreNix) getActivity().getApplication()).getLocationInfo();
        }
        // Route searches on location fixes stay off until the order is known to be in the driving
        // state.
        mNeedsearchRoute = false;
        initAddress();
        // The shared navigator instance is registered with this fragment as listener, so every
        // navigation callback below lands here until onDestroyView destroys it.
        mAMapNavi = AMapNavi.getInstance(getActivity().getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);
        mAMapNavi.setUseInnerVoice(true);
        // Reset here so mileage typed for a previous order is never uploaded with this one.
        start_mile = "";
        end_mile ="";
        return view;
    }

    /**
     * Counts down from the given number of seconds, once a second, on the main handler. With time
     * 3 the label shows 2 and then 1, and on the third tick, at 0, the button is switched to its
     * start label and enabled and mEndPoint is set to the pickup point.
     */
    private void initTime(int time) {
        mStartTime = time;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mStartTime--;
                // Reposting only while time remains ends the loop by itself; onDestroyView and the
                // end confirmation also clear it with removeCallbacksAndMessages.
                if (mStartTime > 0) {
                    mTvOrderStateNotStartTime.setText(TimeUtils.formatChineseTime(mStartTime));
                    handler.postDelayed(this, 1000);
                } else {
                    mTvOperate.setText("开始");
                    mTvOperate.setEnabled(true);
                    mTvOperate.setBackgroundResource(R.drawable.shape_color_primary);
                    mLlOrderStateNotStart.setVisibility(View.GONE);
                    mTvOperate.setBackgroundResource(R.drawable.shape_color_primary);

                    Log.e("OrderDebug", "initAddress: ---------------------------" + mTvOperate.getText().toString());
                    if(mTvOperate.getText().toString().equals("开始")){
                        Log.e("OrderDebug", "initAddress: =======================");
                        // Needs mOrderDetailInfo, so this path may only run once setDetail has
                        // stored the order.
                        mEndPoint = new LatLonPoint(mOrderDetailInfo.getFrom_lat(), mOrderDetailInfo.getFrom_lon());
                    }

                }
            }
        }, 1000);
    }

    /**
     * Creates the route search with this fragment as its listener and registers the location
     * callback that drives most map updates.
     */
    private void initAddress() {
        routeOverlay = new BaseRouteOverlay(getContext());
        routeSearch = new RouteSearch(getContext());
        routeSearch.setRouteSearchListener(this);
        mLocation = LocationWrapper.getInstance(getActivity());
        // Each fix replaces mLocationInfo, so later presenter calls send the newest coordinates
        // and address, and mStartPoint becomes the origin for any route search.
        mLocation.initLocationCallback(new LocationWrapper.LocationCallback() {
            @Override
            public void onLocationComplete(LocationInfo locationInfo) {
                mLocationInfo = locationInfo;
                mStartPoint = new LatLonPoint(mLocationInfo.getLatitude(), mLocationInfo.getLongitude());
                if (mNeedMoveCamra) {
                    moveCamera(new LatLng(mLocationInfo.getLatitude(), mLocationInfo.getLongitude()));
                    mNeedMoveCamra = false;
                }
                // With mEndPoint set to the pickup by initStateDriving, each fix starts a drive
                // search, and onDriveRouteSearched redraws the route from the new position.
                if (mNeedsearchRoute) {
                    searchRouteResult(ROUTE_TYPE_DRIVE, RouteSearch.DrivingDefault, mStartPoint);
                }
                // Nothing below applies before setDetail has stored the order.
                if (mOrderDetailInfo == null) {
                    return;
                }
                // In state 7 with a go time the trip is underway, so the origin string is
                // refreshed for a later fetchLeftDistance retry; to_str is left as set by
                // initStateArriveEnd.
                if (mOrderDetailInfo.getOrder_state() == 7 && mOrderDetailInfo.getGo_time() != null) {
                    form_str = String.format("%.6f",mLocationInfo.getLongitude())+ ","+
                            String.format("%.6f",mLocationInfo.getLatitude());
                }
                // Adds one marker at the first fix in state 5; a later route drawing clears the
                // map and removes it.
                if (mOrderDetailInfo.getOrder_state() == 5 && mNeedMarker) {
                    mMap.addMarker(new MarkerOptions().position(new LatLng(mLocationInfo.getLatitude(), mLocationInfo.getLongitude())));
                    mNeedMarker = false;
                }
            }
        });
    }


    /**
     * Jumps the camera without animation to the point at zoom level 15.
     */
    public void moveCamera(LatLng lat) {
        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(lat, 15);
        mMap.moveCamera(cu);
    }

    /**
     * The destination is always the mEndPoint field, so a caller must set it before calling. Only
     * the drive type starts a query; the result arrives asynchronously in onDriveRouteSearched.
     */
    public void searchRouteResult(int routeType, int mode, LatLonPoint startPoint) {
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, mEndPoint);
        if (routeType == ROUTE_TYPE_DRIVE) {
            // No pass-through points, no areas to avoid and an empty road name to avoid.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null,
                    null, "");
            routeSearch.calculateDriveRouteAsyn(query);
        }
    }

    /**
     * Sets both ends of the order's planned route, centres the map on the start and asks for a
     * drive route between them. For example, pickup and destination coordinates go in as start and
     * end points, and the drawn route replaces whatever was on the map.
     */
    public void startToEndsearchRoute(double startLat, double startLon, double endLat, double endLon) {
        routeOverlay.setStartBitmapDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_start_place));
        routeOverlay.setEndBitmapDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_end_place));
        mStartPoint = new LatLonPoint(startLat, startLon);
        mEndPoint = new LatLonPoint(endLat, endLon);
        moveCamera(new LatLng(startLat, startLon));
        searchRouteResult(ROUTE_TYPE_DRIVE, RouteSearch.DrivingDefault, mStartPoint);
    }

    /**
     * The order is fetched on every resume, so coming back from another screen re-runs setDetail
     * and reapplies the state to the views.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.fetchOrderDetail(mOrderId);
    }

    /**
     * Pending timer ticks are removed before the views are unbound, so no runnable touches a
     * released view; the navigator is stopped and destroyed because it was registered with this
     * fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        mAMapNavi.stopNavi();
        mAMapNavi.destroy();
        unbinder.unbind();
    }


    @OnClick({R.id.iv_postion, R.id.tv_rule, R.id.iv_phone, R.id.tv_operate, R.id.tv_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_postion:
                clickPostion();
                break;
            case R.id.tv_rule:
                clickRule();
                break;
            // The dialog shows the driver's own number first: the negative button opens the screen
            // for changing it, and the positive one goes on to clickPhone.
            case R.id.iv_phone:
                mDriverInfo = ((FenreNix) getActivity().getApplication()).getUserInfo();
                final HintDialog iosDialog = new HintDialog(getActivity());
                iosDialog.show();
                iosDialog.setTitle("本机号码\n"+mDriverInfo.getPhone());
                iosDialog.setBtnText("号码有误", "拨打号码");
                iosDialog.setNegativeOnClickListener(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), SettingPhoneActivity.class);
                        startActivity(intent);
                    }
                });
                iosDialog.setPositiveOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clickPhone();
                    }
                });
                break;
            case R.id.tv_operate:
                clickStart();
                break;
            case R.id.tv_check:
                clickResult();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the fee result screen with only the order id.
     */
    private void clickResult() {
        Bundle bundle = new Bundle();
        bundle.putInt("ORDER_ID_KEY", mOrderId);
        openActivity(ExpenseResultActivity.class, bundle);
    }

    /**
     * Opens the navigation page from mStartPoint to mEndPoint, which hold the latest fix and the
     * destination of the current state, such as the pickup point while driving there.
     */
    private void clickPostion() {
        // States 9, 10 and 11 are the finished states (awaiting payment, awaiting review,
        // complete), so navigation is refused for them. Before the detail arrives there are no
        // points yet.
        if (mOrderDetailInfo == null || (mOrderDetailInfo.getOrder_state() != 9)&&(mOrderDetailInfo.getOrder_state() != 10)&&(mOrderDetailInfo.getOrder_state() != 11)) {
            // Both points are filled only after a location fix and a state method have run; until
            // then a message is shown instead.
            if (mStartPoint != null && mEndPoint != null) {
                AmapNaviPage.getInstance().showRouteActivity(getActivity().getApplicationContext(), (new AmapNaviParams(
                        new Poi("我的位置", new LatLng(mStartPoint.getLatitude(), mStartPoint.getLongitude()), ""),
                        null,
                        new Poi("", new LatLng(mEndPoint.getLatitude(), mEndPoint.getLongitude()), ""),
                        AmapNaviType.DRIVER)), null);
            } else {
                showMessage("起点为空，无法开始导航。请尝试重新进入订单详情页");
            }
        }else{
            showMessage("订单已结束，无法导航");
        }
    }

    /**
     * Opens the web screen with the fee rule constant passed under webview_key.
     */
    private void clickRule() {
        Intent intent =new Intent(getActivity(), WebActivity.class);
        intent.putExtra("webview_key", Const.FEERULE);
        startActivity(intent);
    }

    /**
     * The passenger's number is compared with the driver's current number; only when they differ
     * does the presenter fetch a number to call, which arrives in fetHidePhoneSuccess. Needs
     * mOrderDetailInfo, so it must run after setDetail.
     */
    private void clickPhone() {
        mDriverInfo = ((FenreNix) getActivity().getApplication()).getUserInfo();
        if (mDriverInfo.getPhone().equals(mOrderDetailInfo.getPassenger_phone())) {
            Toast.makeText(getActivity(), "与当前手机号码一致，不用拨号！", Toast.LENGTH_LONG).show();
        } else {
            mPresenter.fetchHidePhone(mOrderId, mOrderDetailInfo.getPassenger_phone(), mDriverInfo.getPhone());
        }
    }

    /**
     * Dispatches on the button's label text, which the initState methods set, so these strings
     * must stay equal to theirs. Labels map to steps in order: start the order, open the arrival
     * photo dialog, start the trip, confirm and open the end photo dialog, enter the fee, then
     * rate.
     */
    private void clickStart() {
        if (mTvOperate.getText().equals("开始")) {
            mPresenter.startOrder(mOrderId, mLocationInfo.getLongitude(), mLocationInfo.getLatitude(), mLocationInfo.getAddress());
        } else if (mTvOperate.getText().equals("到达出发地")) {
            orderStartAlertDialogFragment = OrderStartAlertDialogFragment.newInstance(mOrderId+"");
            orderStartAlertDialogFragment.show(getChildFragmentManager(),"start_pic");
        } else if (mTvOperate.getText().equals("开始行程")) {
            // The trip distance is reset to 0 before the trip starts; it is later sent with
            // endOrder.
            mMeter = 0;
            mPresenter.doOrder(mOrderId, mLocationInfo.getLongitude(), mLocationInfo.getLatitude(), mLocationInfo.getAddress(), mWaitTime);
        } else if (mTvOperate.getText().equals("结束")) {
            new AlertDialog.Builder(getActivity()).setTitle("您确定要结束订单吗？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    orderEndAlertDialogFragment = OrderStartAlertDialogFragment.newInstance(mOrderId+"");
                    orderEndAlertDialogFragment.show(getChildFragmentManager(),"end_pic");
                    // Clearing the handler here also stops the wait time counter started by
                    // fetWaitTimeSuccess.
                    handler.removeCallbacksAndMessages(null);
                }
            }).create().show();

        } else if (mTvOperate.getText().equals("填写费用")) {
            Bundle bundle = new Bundle();
            // Null means no fee info, unlike endOrderdSuccess, which passes the server's fee info.
            bundle.putSerializable("ORDER_FEE_INFO_KEY", null);
            bundle.putInt("ORDER_ID_KEY", mOrderId);
            openActivity(ExpenseDetailActivity.class, bundle);
        } else if (mTvOperate.getText().equals("评价")) {
            // The rating form takes this screen's place; submitting it closes the screen.
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_content, new OrderRateFragment()).commit();
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

    }

    /**
     * Draws only the first path and only when the search succeeded (1000 is the service's success
     * code) and returned at least one path; any other result leaves the map as it was.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        if (errorCode == 1000) {
            if ((result != null) && (result.getPaths() != null)) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    final DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                    // Clearing the map first removes earlier routes, markers and traces, so each
                    // search result replaces the previous drawing.
                    mMap.clear();
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            getContext(),
                            mMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(),
                            null);
                    // Step node icons and traffic colouring are both turned off, so the route is
                    // drawn as a single plain line.
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                } else if (result != null && result.getPaths() == null) {

                }
            }
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {

    }

    @Override
    public void setPresenter(OrderDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Re-issues the request named by the key with the current fields, so a retry picks up the
     * newest location and order id; unknown keys do nothing.
     */
    @Override
    public void reRequest(String type) {
        switch (type) {
            case "order_fetch_order_detail":
                mPresenter.fetchOrderDetail(mOrderId);
                break;
            case "order_start":
                mPresenter.startOrder(mOrderId, mLocationInfo.getLongitude(), mLocationInfo.getLatitude(), mLocationInfo.getAddress());
                break;
            // Same upload as sendStartPhotoData, but when the photo file or the start mileage is
            // missing the driver is told and the start dialog is shown again, created first if it
            // was never shown.
            case "order_arrival_start_place":
                File file = new File(uploadPhotoPath_Start);
                if (file.exists()&&!start_mile.equals("")) {
                    String start_pic = Base64Utils.getbase64(file);
                    Map<String, RequestBody> requestBodyMap = new HashMap<>();
                    requestBodyMap.put("start_pic", RequestBody.create(MediaType.parse("multipart/form-data"), start_pic));
                    mPresenter.arrivalStartPlace(mOrderId, mLocationInfo.getLongitude(), mLocationInfo.getLatitude(), mLocationInfo.getAddress(), start_mile, requestBodyMap);
                } else {
                    Toast.makeText(getActivity(), "请先设置开始里程", Toast.LENGTH_LONG).show();
                    if(orderStartAlertDialogFragment==null){
                        orderStartAlertDialogFragment=OrderStartAlertDialogFragment.newInstance(mOrderId+"");
                    }
                    orderStartAlertDialogFragment.show(getActivity().getSupportFragmentManager(),"start_pic");
                }
                break;
            // Retries the historical route request directly, bypassing the one-time guard in
            // setDetail.
            case "order_fetch_order_historyical_route":
                mPresenter.fetchHistoricalRoute(mOrderId);
                break;
            case "order_do":
                mPresenter.doOrder(mOrderId, mLocationInfo.getLongitude(), mLocationInfo.getLatitude(), mLocationInfo.getAddress(), mWaitTime);
                break;
            case "order_end":
                // The end upload sends nothing when the end photo or mileage is missing.
                sendEndPhotoData();
                break;
            case "fetch_wait_time":
                mPresenter.fetchWaitTime(mOrderId);
                break;
            case "fetch_left_distance":
                mPresenter.fetchLeftDistance(form_str, to_str);
                break;
            case "fetch_hide_phone":
                clickPhone();
                break;
            default:
                break;
        }
    }

    /**
     * Shows or hides the loading layout; the null check covers calls after the view has been
     * unbound.
     */
    @Override
    public void showRolling(boolean whether) {
        Log.e("BaseFragment", "showRolling: ================="+whether );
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

    /**
     * Forwards to the base class so errors and plain messages keep one display path.
     */
    @Override
    public void showMsg(String msg, boolean isError) {
        super.showMessage(msg, isError);
    }

    /**
     * Fills the text fields, then lets initOrderState set the button and rows for the state; for
     * finished states it also starts the one-time request for the recorded track.
     */
    @Override
    public void setDetail(OrderDetailInfo orderDetailInfo) {
        mOrderDetailInfo = orderDetailInfo;
        mTvName.setText(mOrderDetailInfo.getPassenger_name());
        mTvStartPostion.setText(mOrderDetailInfo.getFrom_addr());
        mTvEndPostion.setText(mOrderDetailInfo.getTo_addr());
        mTvTime.setText(mOrderDetailInfo.getUse_time());
        initOrderState(mOrderDetailInfo.getOrder_state());
        textCarType.setText(mOrderDetailInfo.getCar_type_text());
        textVehicleNumber.setText(mOrderDetailInfo.getCar_number());
        Log.e("BaseFragment", "setDetail: ==============="+mOrderDetailInfo.getHead_portrait() );
        // An empty portrait string is turned into null so Picasso makes no request and shows the
        // placeholder.
        Picasso.with(getActivity()).load(
                mOrderDetailInfo.getHead_portrait().equals("")?null: mOrderDetailInfo.getHead_portrait()
        ).placeholder(R.drawable.icon_left_default_head).into(mIvHeader);
        if((mOrderDetailInfo.getOrder_state() == 9)||(mOrderDetailInfo.getOrder_state() == 10)||(mOrderDetailInfo.getOrder_state() == 11)) {
            if (mIsFetchHistoricalRoute) {
                mPresenter.fetchHistoricalRoute(mOrderId);
                showMessage("历史轨迹获取中...");
                mIsFetchHistoricalRoute = false;
            }
        }
    }

    /**
     * States 5 to 11 map to one initState method each, except 7, which splits on whether the order
     * has a go time; any other value leaves the views as they were.
     */
    private void initOrderState(int order_state) {
        switch (order_state) {
            case 5:
                initStateSendCar();
                break;
            case 6:
                initStateDriving();
                break;
            // In state 7 a null go time means the car is at the pickup waiting for the passenger;
            // a set go time means the trip has begun.
            case 7:
                if (mOrderDetailInfo.getGo_time() == null) {
                    initStateArriveStart();
                } else {
                    initStateArriveEnd();
                }
                break;
            case 8:
                initStateWriteFee();
                break;
            case 9:
                initStateWaitPay();
                break;
            case 10:
                initStateWaitEvaluate();
                break;
            case 11:
                initStateComplete();
                break;
            default:
                break;
        }
    }

    /**
     * Each success callback moves the screen to the next state, so the button label changes and
     * the next click takes the next step.
     */
    @Override
    public void startSuccess() {
        showMessage("订单开始，请出发去接乘客");
        initStateDriving();
    }

    /**
     * Clears the start mileage so it is not reused, then closes the dialog that produced the
     * upload; the dialog must have been shown through clickStart for the field to be set.
     */
    @Override
    public void arrivalStartSuccess() {
        start_mile = "";
        orderStartAlertDialogFragment.dismiss();
        showMessage("到达约定地点，请耐心等候乘客上车");
        initStateArriveStart();
    }

    @Override
    public void doOrderSuccess() {
        initStateArriveEnd();
    }

    /**
     * Opens the fee screen with the fee info returned for the ended order, after clearing the end
     * mileage and closing the end photo dialog.
     */
    @Override
    public void endOrderdSuccess(OrderFeeInfo orderFeeInfo) {
        end_mile="";
        orderEndAlertDialogFragment.dismiss();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ORDER_FEE_INFO_KEY", orderFeeInfo);
        bundle.putInt("ORDER_ID_KEY", mOrderId);
        openActivity(ExpenseDetailActivity.class, bundle);
    }

    /**
     * Turns the recorded points into trace locations, fits the camera to them through a trace
     * overlay and draws them as one green polyline, 15 pixels wide at z-index 10. With an empty
     * list it falls back to the planned route from pickup to destination.
     */
    @Override
    public void showHistoricalRoute(List<OrderHistoricalRouteInfo> orderHistoricalRouteInfos) {
        showMessage("历史轨迹绘制中...");
        mTraceList = new ArrayList<>();
        // Clearing first removes any route drawn earlier by this screen's state methods.
        mMap.clear();//清除地图上的点和线
        if (orderHistoricalRouteInfos.size() != 0) {
            for (int i = 0; i < orderHistoricalRouteInfos.size(); i++) {
                TraceLocation traceLocation = new TraceLocation();
                traceLocation.setLongitude(orderHistoricalRouteInfos.get(i).getLongitude());
                traceLocation.setLatitude(orderHistoricalRouteInfos.get(i).getLatitude());
                traceLocation.setSpeed(orderHistoricalRouteInfos.get(i).getSpeed());
                traceLocation.setBearing(orderHistoricalRouteInfos.get(i).getBearing());
                traceLocation.setTime(orderHistoricalRouteInfos.get(i).getTime());
                mTraceList.add(traceLocation);
            }
            TraceOverlay mTraceOverlay = new TraceOverlay(mMap);
            mOverlayList.put(1, mTraceOverlay);
            List<LatLng> mapList = traceLocationToMap(mTraceList);
            // The overlay is used only to frame the camera around all points; the line itself is
            // the polyline added below.
            mTraceOverlay.setProperCamera(mapList);

            PolylineOptions po = new PolylineOptions();
            for(int i = 0; i <mTraceList.size(); i++) {
                LatLng point = new LatLng(mTraceList.get(i).getLatitude(), mTraceList.get(i).getLongitude());
                po.add(point);
            }
            po.width(15f);
            po.color(Color.GREEN);
            po.zIndex(10);
            mMap.addPolyline(po);

            showMessage("历史轨迹绘制完成");
        } else {
            showMessage("无轨迹坐标,将显示规划路径");
            startToEndsearchRoute(
                    mOrderDetailInfo.getFrom_lat(),
                    mOrderDetailInfo.getFrom_lon(),
                    mOrderDetailInfo.getTo_lat(),
                    mOrderDetailInfo.getTo_lon());
        }

    }

    /**
     * Dials the returned number directly with ACTION_CALL, which needs the call phone permission
     * to have been granted.
     */
    @Override
    public void fetHidePhoneSuccess(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(mTelPrefix + phone));
        startActivity(intent);
    }

    /**
     * Restarts the wait counter from the server's count in seconds: every second it adds one,
     * stores it in mWaitTime and shows it. With "120" the label reaches 121 after one second. The
     * text must be an integer, or parseInt throws.
     */
    @Override
    public void fetWaitTimeSuccess(String waittime) {
        mLocalWaitTime = Integer.parseInt(waittime);
        // Clears every pending runnable on the shared handler, countdown included, so only one
        // counter is ever ticking.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLocalWaitTime++;
                // After unbind the view field is null, so the loop stops posting itself instead of
                // touching a released view.
                if (mTvOrderStateWaitTime != null) {
                    mWaitTime = mLocalWaitTime;
                    mTvOrderStateWaitTime.setText(TimeUtils.formatHMTime(mLocalWaitTime));
                    handler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    /**
     * Shows distance and time left from two integer strings: the first is divided by 1000 for
     * kilometres and the second by 60 with integer division. For "2500" and "600" it shows 2.50
     * with the kilometre label and 10; for "800" it shows 800 with the metre label. Null data
     * hides the row.
     */
    @Override
    public void fetchLeftDistanceSiccess(String[] data) {
        if(data!=null){
            String s=String.format("%.2f",Double.parseDouble(data[0])/1000);
            // Exactly 1000 still takes the metre branch, since only values above it switch to
            // kilometres.
            if(Integer.parseInt(data[0])>1000){
                textNum.setText("公里，");
            }else{
                textNum.setText("米，");
            }
            mTvOrderStateEndDistance.setText(
                    Integer.parseInt(data[0])<=1000?data[0]:s);
            mTvOrderStateEndTime.setText(String.valueOf( Integer.valueOf(data[1])/60));
        }else{
            mLlOrderStateEnd.setVisibility(View.GONE);
        }
    }

    /**
     * 转换轨迹点
     * @param traceLocationList List<TraceLocation>
     * @return List<LatLng>
     */
    public List<LatLng> traceLocationToMap(List<TraceLocation> traceLocationList) {
        List<LatLng> mapList = new ArrayList<>();
        for(TraceLocation location : traceLocationList){
            LatLng latlng = new LatLng(location.getLatitude(),location.getLongitude());
            mapList.add(latlng);
        }
        return mapList;
    }

    /**
     * For state 5 the button is set to its start label and enabled, and the pickup point becomes
     * mEndPoint so navigation leads there; the first fix after this moves the camera to the
     * driver.
     */
    public void initStateSendCar() {
        mLlOrderStateNotStart.setVisibility(View.VISIBLE);
        // The time until the order's use time is stored but nothing is counted down here.
        mStartTime = (int) TimeUtils.getTimeDifference(mOrderDetailInfo.getUse_time());
        mTvOperate.setText("开始");
        mTvOperate.setEnabled(true);
        mTvOperate.setBackgroundResource(R.drawable.shape_color_primary);
        mLlOrderStateNotStart.setVisibility(View.GONE);
        mTvOperate.setBackgroundResource(R.drawable.shape_color_primary);

        Log.e("OrderDebug", "initAddress: ---------------------------" + mTvOperate.getText().toString());
        if(mTvOperate.getText().toString().equals("开始")){
            Log.e("OrderDebug", "initAddress: =======================");
            mEndPoint = new LatLonPoint(mOrderDetailInfo.getFrom_lat(), mOrderDetailInfo.getFrom_lon());
        }

        mNeedsearchRoute = false;
        mNeedMoveCamra = true;
    }

    /**
     * For state 6 the pickup becomes the route target and route search on each fix is switched on,
     * so the route from the car to the passenger follows the driver's position.
     */
    public void initStateDriving() {
        mLlOrderStateNotStart.setVisibility(View.GONE);
        mTvOperate.setText("到达出发地");
        mTvOperate.setEnabled(true);
        mTvOperate.setBackgroundResource(R.drawable.shape_color_primary);
        routeOverlay.setStartBitmapDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.icon_driver_car));
        routeOverlay.setEndBitmapDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_content));
        mEndPoint = new LatLonPoint(mOrderDetailInfo.getFrom_lat(), mOrderDetailInfo.getFrom_lon());
        mNeedsearchRoute = true;
        mNeedMoveCamra = true;
    }

    /**
     * For state 7 without a go time, the planned route is drawn, the waiting row is shown and the
     * wait count is fetched, which starts the counter in fetWaitTimeSuccess.
     */
    public void initStateArriveStart() {
        mNeedsearchRoute = false;
        mNeedMoveCamra = false;
        startToEndsearchRoute(
                mOrderDetailInfo.getFrom_lat(),
                mOrderDetailInfo.getFrom_lon(),
                mOrderDetailInfo.getTo_lat(),
                mOrderDetailInfo.getTo_lon());
        mTvOperate.setEnabled(true);
        mTvOperate.setBackgroundResource(R.drawable.shape_color_primary);
        mLlOrderStateNotStart.setVisibility(View.GONE);
        mLlOrderStateEnd.setVisibility(View.GONE);
        mLlOrderStateWait.setVisibility(View.VISIBLE);
        mPresenter.fetchWaitTime(mOrderId);
        mTvOperate.setText("开始行程");
    }

    /**
     * For the trip under way, it shows the last navigation figures at once, then asks for fresh
     * figures from the current fix to the destination. Coordinates are sent as longitude,latitude
     * with six decimals; 116.4 and 39.9 become "116.400000,39.900000".
     */
    public void initStateArriveEnd() {
        mNeedMoveCamra = false;
        mNeedsearchRoute = false;
        startToEndsearchRoute(
                mOrderDetailInfo.getFrom_lat(),
                mOrderDetailInfo.getFrom_lon(),
                mOrderDetailInfo.getTo_lat(),
                mOrderDetailInfo.getTo_lon());
        mTvOperate.setBackgroundResource(R.drawable.shape_color_primary);
        mTvOperate.setEnabled(true);
        mLlOrderStateNotStart.setVisibility(View.GONE);
        mLlOrderStateWait.setVisibility(View.GONE);
        mLlOrderStateEnd.setVisibility(View.VISIBLE);
        // Both values are 0 unless navigation has already sent an update.
        mTvOrderStateEndDistance.setText(String.valueOf(mRetainDistance));
        mTvOrderStateEndTime.setText(TimeUtils.formatHMTime(mRetainTime));
        // Reads mLocationInfo, so the location from onCreateView or a later fix must be present.
        form_str = String.format("%.6f", mLocationInfo.getLongitude()) + "," +
                String.format("%.6f", mLocationInfo.getLatitude());
        to_str = String.format("%.6f", mOrderDetailInfo.getTo_lon()) + "," +
                String.format("%.6f", mOrderDetailInfo.getTo_lat());
        mPresenter.fetchLeftDistance(form_str,to_str);
        mTvOperate.setText("结束");

    }

    /**
     * For state 8 the planned route stays on the map, the status rows are hidden and the button
     * leads to fee entry.
     */
    public void initStateWriteFee() {
        mNeedMoveCamra = false;
        mNeedsearchRoute = false;
        startToEndsearchRoute(
                mOrderDetailInfo.getFrom_lat(),
                mOrderDetailInfo.getFrom_lon(),
                mOrderDetailInfo.getTo_lat(),
                mOrderDetailInfo.getTo_lon());
        mTvOperate.setBackgroundResource(R.drawable.shape_color_primary);
        mTvOperate.setEnabled(true);
        mLlOrderStateNotStart.setVisibility(View.GONE);
        mLlOrderStateEnd.setVisibility(View.GONE);
        mLlOrderStateWait.setVisibility(View.GONE);
        mTvOperate.setText("填写费用");
        mTvOperate.setBackgroundResource(R.drawable.shape_color_primary);
        mTvOperate.setEnabled(true);
    }

    /**
     * States 9 and 11 disable the button, 10 offers the rating; all show the driver's fee.
     */
    public void initStateWaitPay() {
        // The button is disabled but keeps whatever label it had, and the pay row shows the
        // driver's fee.
        mNeedsearchRoute = false;
        mTvOperate.setBackgroundResource(R.drawable.shape_color_primary);
        mTvOperate.setEnabled(false);
        mTvFee.setText(mOrderDetailInfo.getDriver_money());
        mLlOrderStateNotStart.setVisibility(View.GONE);
        mLlOrderStateEnd.setVisibility(View.GONE);
        mLlOrderStateWait.setVisibility(View.GONE);
        mLlOrderPayInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Only this finished state leaves the button enabled, with the label that clickStart maps to
     * the rating form.
     */
    public void initStateWaitEvaluate() {
        mNeedsearchRoute = false;
        mTvOperate.setBackgroundResource(R.drawable.shape_color_primary);
        mTvOperate.setEnabled(true);
        mTvOperate.setText("评价");
        mTvFee.setText(mOrderDetailInfo.getDriver_money());
        mLlOrderStateNotStart.setVisibility(View.GONE);
        mLlOrderStateEnd.setVisibility(View.GONE);
        mLlOrderStateWait.setVisibility(View.GONE);
        mLlOrderPayInfo.setVisibility(View.VISIBLE);
        mTvOrderEndState.setText("待评价");
    }

    /**
     * Same layout as waiting for payment, with the state text marked complete.
     */
    public void initStateComplete() {
        mNeedsearchRoute = false;
        mTvOperate.setBackgroundResource(R.drawable.shape_color_primary);
        mTvOperate.setEnabled(false);
        mTvFee.setText(mOrderDetailInfo.getDriver_money());
        mLlOrderStateNotStart.setVisibility(View.GONE);
        mLlOrderStateEnd.setVisibility(View.GONE);
        mLlOrderStateWait.setVisibility(View.GONE);
        mLlOrderPayInfo.setVisibility(View.VISIBLE);
        mTvOrderEndState.setText("已完成");
    }


    // AMapNavi，路径计算回调
    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        // Once a route is calculated, navigation and GPS are started, and the navigator then
        // reports progress through onNaviInfoUpdate.
        mAMapNavi.getNaviPath();
        mAMapNavi.startNavi(1);
        mAMapNavi.startGPS();
    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {
        // Route calculation waits until the navigator has initialised and uses the lists held in
        // mStartPoints and mEndPoints.
        mAMapNavi.calculateDriveRoute(mStartPoints, mEndPoints, null,0);


    }

    @Override
    public void onStartNavi(int naviType) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int iconType, String text) {

    }

    @Override
    public void onGetNavigationText(String text) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }


    @Override
    public void onArrivedWayPoint(int wayPointIndex) {

    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        // Stored for initStateArriveEnd, which shows them until fetchLeftDistanceSiccess replaces
        // them with fresh figures.
        mRetainDistance = naviInfo.getPathRetainDistance();
        mRetainTime = naviInfo.getPathRetainTime();
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    /**
     * 到达出发地时上传起始里程以及照片
     */
    @Override
    public void sendStartPhotoData(){
        // Uploads the start photo as base64 text in a form part named start_pic, with the start
        // mileage and the latest location; with no file or an empty mileage it returns without a
        // message.
        File file = new File(uploadPhotoPath_Start);
        if (file.exists()&&!start_mile.equals("")) {
            String start_pic = Base64Utils.getbase64(file);
            Map<String, RequestBody> requestBodyMap = new HashMap<>();
            requestBodyMap.put("start_pic", RequestBody.create(MediaType.parse("multipart/form-data"), start_pic));
            mPresenter.arrivalStartPlace(mOrderId, mLocationInfo.getLongitude(), mLocationInfo.getLatitude(), mLocationInfo.getAddress(), start_mile, requestBodyMap);
        }
    }

    /**
     * 结束任务上传结束里程以及照片
     */
    @Override
    public void sendEndPhotoData() {
        // Uploads the end photo as base64 under end_pic, with the end mileage, travel time, trip
        // distance and latest location; the result goes to endOrderdSuccess, and nothing is sent
        // when the file or mileage is missing.
        File file = new File(uploadPhotoPath_End);
        if (file.exists()&&!end_mile.equals("")) {
            String end_pic = Base64Utils.getbase64(file);
            Map<String, RequestBody> requestBodyMap = new HashMap<>();
            requestBodyMap.put("end_pic", RequestBody.create(MediaType.parse("multipart/form-data"), end_pic));
            mPresenter.endOrder(mOrderId, mLocationInfo.getLongitude(), mLocationInfo.getLatitude(), mLocationInfo.getAddress(), mTravelTime, mMeter, end_mile, requestBodyMap);
        }
    }

}
