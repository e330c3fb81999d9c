/*
 * Reacts to order push messages by checking which activity ActivityUtils reports as current.
 * receiveMessage shows an in-app dialog or sends a broadcast when the user is already on a
 * matching screen. MessageListener starts a screen when the user is somewhere else. A single
 * shared instance is created lazily through getInstance.
 */
package com.fenrenix.push;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.fenrenix.activity.MainActivity;
import com.fenrenix.activity.OrderDetailActivity;
import com.fenrenix.activity.OrderHistoryActivity;
import com.fenrenix.commen.Const;
import com.fenrenix.datasource.domain.OrderInfo;
import com.fenrenix.fragment.HintAlertDialogFragment;
import com.fenrenix.fragment.OrderTakingAlertDialogFragment;
import com.fenrenix.utils.ActivityUtils;

public class MessageManager {


    private static final String TAG = "MessageManager";
    /**
     * Lazily created single instance. getInstance checks it twice, once before and once inside a
     * lock on the class, so concurrent first calls build only one instance.
     */
    private static MessageManager mInstance;
    /**
     * A Handler built with no arguments binds to the Looper of the thread that creates the
     * instance. The first getInstance call therefore has to come from a thread that has a Looper.
     */
    private Handler mHandler = new Handler();

    private MessageManager(){
        init();
    }

    public static MessageManager getInstance(){
        if (null == mInstance){
            synchronized (MessageManager.class){
                if (null == mInstance){
                    mInstance = new MessageManager();
                }
            }
        }
        return mInstance;
    }

    private void init(){

    }

    public void receiveMessage(OrderInfo orderInfo, int pushType) {
        Log.e(TAG, "receiveMessage: ===========11111111111111111===============");
        // A dispatch push shows the order-taking dialog only while MainActivity is in front. On
        // any other screen this method does nothing for that push.
        if (pushType == Const.DISPATCHMESSAGE) {//接单
            //弹出抢单提示框
            if (ActivityUtils.getInstance().getCurrentActivity() instanceof MainActivity) {
                OrderTakingAlertDialogFragment orderTakingAlertDialogFragment = OrderTakingAlertDialogFragment.newInstance(orderInfo);
                FragmentManager fm = ((MainActivity) ActivityUtils.getInstance().getCurrentActivity()).getSupportFragmentManager();
                // No check is made for an existing dialog, so each dispatch push adds another
                // dialog under the same tag.
                orderTakingAlertDialogFragment.show(fm, "OrderTakingAlertDialogFragment");
                Log.e(TAG, "receiveMessage: ===============222222222222222222222=================");
            }
        } else if (pushType == Const.CANCELORDERMESSAGE){//取消订单
            // On the order detail screen a cancellation opens a dialog built from the push type.
            // On the home screen it sends the "com.fenrenix.CANCEL" broadcast instead,
            // and on other screens nothing happens.
            if (ActivityUtils.getInstance().getCurrentActivity() instanceof OrderDetailActivity) {
                HintAlertDialogFragment hintAlertDialogFragment = HintAlertDialogFragment.newInstance(pushType);
                FragmentManager fm = ((OrderDetailActivity) ActivityUtils.getInstance().getCurrentActivity()).getSupportFragmentManager();
                hintAlertDialogFragment.show(fm, "HintAlertDialogFragment");
            } else if (ActivityUtils.getInstance().getCurrentActivity() instanceof MainActivity) {//取消订单回到首页
                Intent intent = new Intent("com.fenrenix.CANCEL");
                ActivityUtils.getInstance().getCurrentActivity().sendBroadcast(intent);
            }
        } else if (pushType == 3){
            if (ActivityUtils.getInstance().getCurrentActivity() instanceof OrderDetailActivity) {
                HintAlertDialogFragment hintAlertDialogFragment = HintAlertDialogFragment.newInstance(pushType);
                FragmentManager fm = ((OrderDetailActivity) ActivityUtils.getInstance().getCurrentActivity()).getSupportFragmentManager();
                hintAlertDialogFragment.show(fm, "HintAlertDialogFragment");
            }
        }
    }

    /**
     * Starts screens for pushes and acts only when a certain activity is not current. Dispatch and
     * type 0 are skipped when MainActivity is in front. A cancellation is skipped only on
     * OrderDetailActivity, so on the home screen it still opens OrderHistoryActivity.
     */
    public void MessageListener(OrderInfo orderInfo, int pushType){
        if (pushType == Const.DISPATCHMESSAGE) {//接单
            //跳转到首页
            if (!(ActivityUtils.getInstance().getCurrentActivity() instanceof MainActivity)) {
                Intent i = new Intent(ActivityUtils.getInstance().getCurrentActivity(), MainActivity.class);
                // CLEAR_TOP removes any activities above an existing MainActivity in the task.
                // NEW_TASK is set along with it for the start.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                // The order goes in as an extra under "ORDER_INFO_KEY", so putExtra accepts it
                // only if OrderInfo is Serializable or Parcelable.
                i.putExtra("ORDER_INFO_KEY", orderInfo);
                // The "jpushmessage" extra holds the platform id constant android.R.id.message as
                // an int, not any message text.
                i.putExtra("jpushmessage", android.R.id.message);
                ActivityUtils.getInstance().getCurrentActivity().startActivity(i);
            }
        } else if (pushType == Const.CANCELORDERMESSAGE) {//取消订单
            //跳转至列表
            if (!(ActivityUtils.getInstance().getCurrentActivity() instanceof OrderDetailActivity)) {
                Intent i = new Intent(ActivityUtils.getInstance().getCurrentActivity(), OrderHistoryActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.getInstance().getCurrentActivity().startActivity(i);
            }
        } else if (pushType == 0) {
            if (!(ActivityUtils.getInstance().getCurrentActivity() instanceof MainActivity)) {
                Intent i = new Intent(ActivityUtils.getInstance().getCurrentActivity(), MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.getInstance().getCurrentActivity().startActivity(i);
            }
        }

    }

}
