/*
 * Shows a dialog with a single button when a push reaches the order detail screen. newInstance
 * stores the push type in the arguments, and onCreateView reads it back to pick the message and
 * the action of the confirm button. show commits the dialog without a state check, so it can
 * appear even after the host has saved its state.
 */
package com.fenrenix.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.fenrenix.R;
import com.fenrenix.activity.OrderDetailActivity;
import com.fenrenix.commen.Const;

/**
 * 订单详情页收到推送时的提示：2 乘客取消订单（确定后关闭详情页），3 乘客已支付（确定后显示待评价）
 */
public class HintAlertDialogFragment extends DialogFragment {

    /**
     * The key under which the push type is kept in the arguments Bundle.
     */
    private static final String PUSH_TYPE_KEY = "PUSH_TYPE_KEY";
    private int mPushType;

    /**
     * Keeping the type in the arguments rather than in a constructor lets it survive when the
     * system recreates the fragment.
     */
    public static HintAlertDialogFragment newInstance(int pushType) {
        HintAlertDialogFragment fragment = new HintAlertDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PUSH_TYPE_KEY, pushType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The type is read again on every view creation, so mPushType is correct after recreation
        // too.
        mPushType = getArguments().getInt(PUSH_TYPE_KEY);
        // The title bar is removed before the content is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and taps outside the dialog do not close it, so the user must press confirm and the
        // matching action always runs.
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_hint_alert, container, false);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_hint_alert_message);
        Button btnConfirm = (Button) view.findViewById(R.id.btn_hint_alert_confirm);
        // Any type other than CANCELORDERMESSAGE shows the paid text.
        tvMessage.setText(mPushType == Const.CANCELORDERMESSAGE ? R.string.hint_alert_order_canceled : R.string.hint_alert_order_paid);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, and then the host is finished or told that
                // payment is done.
                dismiss();
                // Any type other than these two only closes the dialog.
                if (mPushType == Const.CANCELORDERMESSAGE) {
                    getActivity().finish();
                } else if (mPushType == 3) {
                    ((OrderDetailActivity) getActivity()).payCompletion();
                }
            }
        });
        return view;
    }

    /**
     * 推送可能在界面保存状态后到达，允许丢失状态提交
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss is used instead of the normal commit, which would throw after
        // the state has been saved; the cost is that the dialog can be lost if the activity is
        // then recreated.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
