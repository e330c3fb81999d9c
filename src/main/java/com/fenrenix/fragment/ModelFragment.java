/*
 * A settings screen where the user toggles car-type and order-time options and, for appointments,
 * picks start and end times on a three-level wheel picker (day, hour, minute), then submits them
 * through the contract's presenter. onCreateView binds the views, renders every toggle from its
 * boolean flag and builds the picker data once. Clicks flip flags and re-render styles, and the
 * two order-time toggles also rewrite the shared mGoType, mSTime and mETime. The picker callback
 * turns the chosen labels into those time strings, and confirm() or reRequest() sends them.
 * setPresenter must be called before either of those two methods runs.
 */
package com.fenrenix.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.fenrenix.R;
import com.fenrenix.activity.AddressActivity;
import com.fenrenix.activity.SelectionAreaActivity;
import com.fenrenix.contract.SetModelContract;
import com.fenrenix.utils.TimeUtils;
import com.fenrenix.widgets.time.TimeBean;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Plays the View side of SetModelContract; the presenter calls back into showRolling, showMsg,
 * setModelSuccess and reRequest.
 */
public class ModelFragment extends BaseFragment implements SetModelContract.View {

    @BindView(R.id.tv_car_type_comfortable)
    TextView mTvCarTypeComfortable;
    @BindView(R.id.tv_car_type_priority)
    TextView mTvCarTypePriority;
    @BindView(R.id.tv_car_type_luxury)
    TextView mTvCarTypeLuxury;
    @BindView(R.id.tv_time_real)
    TextView mTvTimeReal;
    @BindView(R.id.tv_time_appointment)
    TextView mTvTimeAppointment;
    @BindView(R.id.tv_appointment_time_title)
    TextView mTvAppointmentTimeTitle;
    @BindView(R.id.tv_appointment_start)
    TextView mTvAppointmentStart;
    @BindView(R.id.tv_appointment_end)
    TextView mTvAppointmentEnd;
    @BindView(R.id.pb_load)
    ProgressBar mPbLoad;
    @BindView(R.id.tv_order_type_daily)
    TextView mTvOrderTypeDaily;
    @BindView(R.id.tv_order_type_rent)
    TextView mTvOrderTypeRent;
    @BindView(R.id.v_masker)
    View vMasker;
    @BindView(R.id.tv_destination_area)
    TextView mTvDestinationArea;
    @BindView(R.id.tv_destination_point)
    TextView mTvDestinationPoint;
    @BindView(R.id.cv_appointment)
    CardView mCvAppointment;
    /**
     * Picks whether the shared picker callback writes the start or the end field; it is set just
     * before each show().
     */
    private boolean isStart = true;

    private SetModelContract.Presenter mPresenter;
    /**
     * The fixed first argument of every setModel call in this class.
     */
    private static int LISTENTYPE = 3;
    /**
     * The start and end lists share level 2 and level 3, so position i in either one maps to
     * options2Items.get(i) and options3Items.get(i).
     */
    private ArrayList<TimeBean> startOptions1Items = new ArrayList<>();
    private ArrayList<TimeBean> endOptions1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<IPickerViewData>>> options3Items = new ArrayList<>();
    private OptionsPickerView mOptionsPickerView;

    /**
     * Null means no value; an end time of null is sent as-is when index 0 of the end list is
     * picked.
     */
    private String mSTime;
    private String mETime;
    /**
     * 0 means no order time chosen and blocks confirm(), 1 means real time, 2 means appointment.
     */
    private int mGoType = 0;

    private boolean carTypeComfortable;
    private boolean carTypePriority;
    private boolean carTypeLuxury;
    /**
     * Both start true, so the two order-type views render selected from creation.
     */
    private boolean orderTypeDaily = true;
    private boolean orderTypeRent = true;
    private boolean orderTimeTypeReal;
    private boolean orderTimeTypeAppointment;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_model, container, false);

        // Binding must come before initView, because every init method styles bound views;
        // onDestroyView releases this binder.
        unbinder = ButterKnife.bind(this, view);

        initView();
        initPickerView();

        return view;
    }

    private void initView() {
        initOrderTypeDaily();
        initOrderTypeRent();
        initCarTypeComfortable();
        initCarTypePriority();
        initCarTypeLuxury();
        initOrderTimeReal();
        initOrderTimeAppointment();
    }

    private void initPickerView() {
        // The listener is an inner class, so it reads isStart and the option lists at selection
        // time.
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(getContext(), new OptionsSelectListener());

        builder.setTitleText("");

        builder.setCyclic(false, false, false);

        // Each wheel opens on its first entry.
        builder.setSelectOptions(0, 0, 0);

        mOptionsPickerView = new OptionsPickerView(builder);

        // The order matters: initStartTime and initEndTime switch on these positions 0 to 3.
        startOptions1Items.add(new TimeBean("现在"));
        startOptions1Items.add(new TimeBean("今天"));
        startOptions1Items.add(new TimeBean("明天"));
        startOptions1Items.add(new TimeBean("后天"));

        endOptions1Items.add(new TimeBean("任意时刻"));
        endOptions1Items.add(new TimeBean("今天"));
        endOptions1Items.add(new TimeBean("明天"));
        endOptions1Items.add(new TimeBean("后天"));

        // A single "--" placeholder gives index 0 one hour row; the callback ignores levels 2 and
        // 3 when index 0 is picked.
        ArrayList<String> options2Items01 = new ArrayList<>();
        options2Items01.add("--");

        // Today's hours are computed once, when the view is created, not each time the picker
        // opens.
        ArrayList<String> options2Items02 = getTodayHourData();
        ArrayList<String> options2Items03 = getHourData();
        ArrayList<String> options2Items04 = getHourData();

        options2Items.add(options2Items01);
        options2Items.add(options2Items02);
        options2Items.add(options2Items03);
        options2Items.add(options2Items04);

        // Each day needs exactly one minute list per hour entry; today's lists use the same
        // rounding as getTodayHourData, so both have 24 - max entries.
        ArrayList<ArrayList<IPickerViewData>> options3Items01 = new ArrayList<>();
        ArrayList<IPickerViewData> options3Items0101 = new ArrayList<>();
        options3Items0101.add(new TimeBean("--"));
        options3Items01.add(options3Items0101);

        ArrayList<ArrayList<IPickerViewData>> options3Items02 = getTodayHourMinData();
        ArrayList<ArrayList<IPickerViewData>> options3Items03 = getHourMinData();
        ArrayList<ArrayList<IPickerViewData>> options3Items04 = getHourMinData();

        options3Items.add(options3Items01);
        options3Items.add(options3Items02);
        options3Items.add(options3Items03);
        options3Items.add(options3Items04);
    }

    @Override
    public void setPresenter(SetModelContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void reRequest(String type) {
        // Repeats the last submission with the current state; only "set_push_model" is handled.
        switch (type) {
            case "set_push_model":
                mPresenter.setModel(LISTENTYPE, mGoType, mSTime, mETime);
                break;
            default:
                break;
        }
    }

    @Override
    public void showRolling(boolean whether) {
        // The bound view can already be null after onDestroyView unbinds; an INVISIBLE bar is left
        // as it is.
        if (null != mPbLoad) {
            if (whether) {
                if (View.GONE == mPbLoad.getVisibility()) {
                    mPbLoad.setVisibility(View.VISIBLE);
                }
            } else {
                if (View.VISIBLE == mPbLoad.getVisibility()) {
                    mPbLoad.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showMsg(String msg, boolean isError) {
        showMessage(msg);
    }

    /**
     * 设置成功，界面跳转
     */
    @Override
    public void setModelSuccess() {
        showMessage("设置成功");
        // Closes the host activity once the presenter reports success.
        getActivity().finish();
    }

    /**
     * 点击发送数据格式
     */
    private void initStartTime(int options1, String timeText) {
        // The text arrives as day label plus hour plus minute; for example "明天9点0" becomes the
        // date text from TimeUtils followed by "9:0", with no zero padding. Index 0 ignores the
        // text and takes the current time.
        switch (options1) {
            case 0:
                mSTime = TimeUtils.getNowTime();
                break;
            case 1:
                mSTime = timeText.replace("今天", TimeUtils.getTodayNoTime()).replace("点", ":");
                break;
            case 2:
                mSTime = timeText.replace("明天", TimeUtils.getTomorrowNoTime()).replace("点", ":");
                break;
            case 3:
                mSTime = timeText.replace("后天", TimeUtils.getAfterTomorrowNoTime()).replace("点", ":");
                break;
            default:
                break;
        }
    }

    private void initEndTime(int options1, String timeText) {
        switch (options1) {
            case 0:
                // Index 0 of the end list clears the end time.
                mETime = null;
                break;
            case 1:
                mETime = timeText.replace("今天", TimeUtils.getTodayNoTime()).replace("点", ":");
                break;
            case 2:
                mETime = timeText.replace("明天", TimeUtils.getTomorrowNoTime()).replace("点", ":");
                break;
            case 3:
                mETime = timeText.replace("后天", TimeUtils.getAfterTomorrowNoTime()).replace("点", ":");
                break;
            default:
                break;
        }
    }

    /**
     * It starts from the current hour, or from the next hour after minute 45. At 14:50 it gives
     * 15点 to 23点 (9 entries), and at 14:20 it gives 14点 to 23点. At 23:50 it stays at 23, leaving
     * only 23点.
     */
    private ArrayList<String> getTodayHourData() {
        int max = currentHour();
        if (max < 23 && currentMin() > 45) {
            max++;
        }

        ArrayList<String> lists = new ArrayList<>();

        for (int i = max; i < 24; i++) {
            lists.add(i + "点");
        }

        return lists;
    }

    private ArrayList<String> getHourData() {
        ArrayList<String> lists = new ArrayList<>();

        for (int i = 0; i < 24; i++) {
            lists.add(i + "点");
        }

        return lists;
    }

    /**
     * Six labels, "0" to "50", built new on each call, so no two hours share a list.
     */
    private ArrayList<IPickerViewData> getMinData() {
        ArrayList<IPickerViewData> dataArrayList = new ArrayList<IPickerViewData>();

        for (int i = 0; i < 6; i++) {
            dataArrayList.add(new TimeBean(i * 10 + ""));
        }

        return dataArrayList;
    }

    private ArrayList<ArrayList<IPickerViewData>> getHourMinData() {
        ArrayList<ArrayList<IPickerViewData>> d = new ArrayList<ArrayList<IPickerViewData>>();
        for (int i = 0; i < 24; i++) {
            d.add(getMinData());
        }
        return d;
    }

    /**
     * The rounding mirrors getTodayHourData; at 14:50, max is 15 and value is 9. Only the first
     * hour gets the trimmed minute list.
     */
    private ArrayList<ArrayList<IPickerViewData>> getTodayHourMinData() {
        int max = currentHour();
        if (max < 23 && currentMin() > 45) {
            max++;
        }
        int value = 24 - max;

        ArrayList<ArrayList<IPickerViewData>> d = new ArrayList<ArrayList<IPickerViewData>>();
        for (int i = 0; i < value; i++) {
            if (i == 0) {
                d.add(getTodyMinData());
            } else {
                d.add(getMinData());
            }
        }

        return d;
    }

    private ArrayList<IPickerViewData> getTodyMinData() {

        // It maps the minute to the first slot still ahead. At minute 20, current is 3, which
        // offers "30", "40", "50". At minute 50 the hour has already rolled over, so current is 0
        // and the list starts from "0". At minute 58 it starts at "10", and at minute 3 it stays
        // in this hour and also starts at "10". The branches cover every minute from 0 to 59.
        int current = 0;
        int min = currentMin();
        if (min > 45 && min <= 55) {
            current = 0;
        } else if (min > 55 || min <= 5) {
            current = 1;
        } else if (min > 5 && min <= 15) {
            current = 2;
        } else if (min > 15 && min <= 25) {
            current = 3;
        } else if (min > 25 && min <= 35) {
            current = 4;
        } else if (min > 35 && min <= 45) {
            current = 5;
        }

        // 23点 does not roll over, so past 23:35 only "50" is left.
        if (currentHour() == 23 && min > 35) {
            current = 5;
        }

        ArrayList<IPickerViewData> dataArrayList = new ArrayList<IPickerViewData>();

        for (int i = current; i < 6; i++) {
            dataArrayList.add(new TimeBean(i * 10 + ""));
        }

        return dataArrayList;
    }

    /**
     * Each call reads a fresh Calendar in the default time zone, so the hour and minute come from
     * separate reads.
     */
    private int currentMin() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    private int currentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    @OnClick({R.id.tv_order_type_daily, R.id.tv_order_type_rent, R.id.tv_car_type_comfortable,
            R.id.tv_car_type_priority, R.id.tv_car_type_luxury, R.id.tv_time_real, R.id.tv_time_appointment,
            R.id.tv_appointment_start, R.id.tv_appointment_end, R.id.tv_destination_area,
            R.id.tv_destination_point})
    public void onViewClicked(View view) {
        // Each toggle flips its flag and then re-renders from it; the order-time toggles also
        // reset the mode and the times.
        switch (view.getId()) {
            case R.id.tv_car_type_comfortable:
                if (carTypeComfortable) {
                    carTypeComfortable = false;
                } else {
                    carTypeComfortable = true;
                }
                initCarTypeComfortable();
                break;
            case R.id.tv_car_type_priority:
                if (carTypePriority) {
                    carTypePriority = false;
                } else {
                    carTypePriority = true;
                }
                initCarTypePriority();
                break;
            case R.id.tv_car_type_luxury:
                if (carTypeLuxury) {
                    carTypeLuxury = false;
                } else {
                    carTypeLuxury = true;
                }
                initCarTypeLuxury();
                break;
            case R.id.tv_time_real:
                if (orderTimeTypeReal) {
                    orderTimeTypeReal = false;
                } else {
                    orderTimeTypeReal = true;
                }
                initOrderTimeReal();
                break;
            case R.id.tv_time_appointment:
                if (orderTimeTypeAppointment) {
                    orderTimeTypeAppointment = false;
                } else {
                    orderTimeTypeAppointment = true;
                }
                initOrderTimeAppointment();
                break;
            case R.id.tv_appointment_start:
                onClickAppointmentStart();
                break;
            case R.id.tv_appointment_end:
                onClickAppointmentEnd();
                break;
            case R.id.tv_destination_area:
                // Both destination entries only open another screen; nothing here reads a result
                // back.
                openActivity(SelectionAreaActivity.class);
                break;
            case R.id.tv_destination_point:
                openActivity(AddressActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * A selected view gets the filled background and white text; normal() restores the light
     * style.
     */
    private void select(TextView textView) {

        textView.setBackgroundResource(R.drawable.shape_model_circle_select);
        textView.setTextColor(getResources().getColor(R.color.white));

    }

    private void normal(TextView textView) {

        textView.setBackgroundResource(R.drawable.shape_model_circle_normal);
        textView.setTextColor(getResources().getColor(R.color.text_light_bg));

    }

    private void initOrderTypeDaily() {
        if (orderTypeDaily) {
            select(mTvOrderTypeDaily);
        } else {
            normal(mTvOrderTypeDaily);
        }
    }

    private void initOrderTypeRent() {
        if (orderTypeRent) {
            select(mTvOrderTypeRent);
        } else {
            normal(mTvOrderTypeRent);
        }
    }

    private void initCarTypeComfortable() {
        if (carTypeComfortable) {
            select(mTvCarTypeComfortable);
        } else {
            normal(mTvCarTypeComfortable);
        }
    }

    private void initCarTypePriority() {
        if (carTypePriority) {
            select(mTvCarTypePriority);
        } else {
            normal(mTvCarTypePriority);
        }
    }

    private void initCarTypeLuxury() {
        if (carTypeLuxury) {
            select(mTvCarTypeLuxury);
        } else {
            normal(mTvCarTypeLuxury);
        }
    }

    /**
     * Real time and appointment exclude each other: choosing real time sets mode 1, clears both
     * times, deselects the appointment and hides its area. Turning real time off only resets the
     * mode to 0.
     */
    private void initOrderTimeReal() {
        if (orderTimeTypeReal) {
            select(mTvTimeReal);
            mGoType = 1;
            mSTime = null;
            mETime = null;
            normal(mTvTimeAppointment);
            orderTimeTypeAppointment = false;
            mTvAppointmentTimeTitle.setVisibility(View.GONE);
            mCvAppointment.setVisibility(View.GONE);
        } else {
            normal(mTvTimeReal);
            mGoType = 0;
        }
    }

    /**
     * Choosing an appointment fills the start time with now, so confirm() can send without opening
     * the picker; the end time is left unchanged. Turning it off clears both times and the mode.
     */
    private void initOrderTimeAppointment() {
        if (orderTimeTypeAppointment) {
            select(mTvTimeAppointment);
            mTvAppointmentTimeTitle.setVisibility(View.VISIBLE);
            mCvAppointment.setVisibility(View.VISIBLE);
            mGoType = 2;
            mSTime = TimeUtils.getNowTime();
            normal(mTvTimeReal);
            orderTimeTypeReal = false;
        } else {
            normal(mTvTimeAppointment);
            mSTime = null;
            mETime = null;
            mGoType = 0;
            mTvAppointmentTimeTitle.setVisibility(View.GONE);
            mCvAppointment.setVisibility(View.GONE);
        }
    }

    private void onClickAppointmentStart() {
        // isStart must be set before show() so that the callback fills the start view and mSTime.
        isStart = true;

        // The picker is reloaded on every open because start and end use different level-1 lists
        // over the same level 2 and level 3 data.
        mOptionsPickerView.setPicker(startOptions1Items, options2Items, options3Items);
        mOptionsPickerView.show();
    }

    private void onClickAppointmentEnd() {
        isStart = false;

        mOptionsPickerView.setPicker(endOptions1Items, options2Items, options3Items);
        mOptionsPickerView.show();
    }

    /**
     * 自定义接口，处理点击返回键关闭弹窗
     *
     * @return true 弹窗已关闭，返回键屏蔽，
     */
    public boolean back() {
        // Returns true only when the picker was open and got dismissed, so the caller can consume
        // the back press.
        boolean dismissed = false;
        if (mOptionsPickerView.isShowing()) {
            mOptionsPickerView.dismiss();
            dismissed = true;
        }
        return dismissed;
    }

    /**
     * 自定义接口，处理点击确认实现是所需要的接口
     */
    public void confirm() {
        // Checks run in order: no mode chosen shows a message first. The time comparison runs only
        // when both times are set, so an open end or real-time mode (both null) skips it. When
        // TimeUtils.compareTime returns true, the end-time message is shown instead of submitting.
        if (mGoType == 0) {
            showMessage("请选择订单时间");
        } else if (null != mSTime && null != mETime && TimeUtils.compareTime(mSTime, mETime)) {
            showMessage("结束时间必须大于开始时间");
        } else {
            mPresenter.setModel(LISTENTYPE, mGoType, mSTime, mETime);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound fields are unusable, which is why showRolling checks for
        // null.
        unbinder.unbind();
    }

    private class OptionsSelectListener implements OptionsPickerView.OnOptionsSelectListener {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {
            //返回的分别是三个级别的选中位置
            StringBuilder sb = new StringBuilder();
            // For today, options2 indexes the shortened hour list, so the label is the real hour.
            // Picking (2, 3, 1) on the start side gives "明天" + "3点" + "10", which is "明天3点10".
            if (isStart) {
                sb.append(startOptions1Items.get(options1).getPickerViewText());
            } else {
                sb.append(endOptions1Items.get(options1).getPickerViewText());
            }

            // Index 0 shows only its own label, for example "现在", because its lower levels hold
            // only placeholders.
            if (options1 != 0) {
                sb.append(options2Items.get(options1).get(options2));
                sb.append(options3Items.get(options1).get(options2).get(options3).getPickerViewText());
            }

            if (isStart) {
                mTvAppointmentStart.setText(sb.toString());
                // The same text feeds both the visible label and the parsed time string.
                initStartTime(options1, sb.toString());
            } else {
                mTvAppointmentEnd.setText(sb.toString());
                initEndTime(options1, sb.toString());
            }

            // The masker view is hidden after every selection.
            vMasker.setVisibility(View.GONE);
        }
    }
}
