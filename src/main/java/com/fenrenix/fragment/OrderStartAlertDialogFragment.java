/*
 * Dialog that collects a mileage reading and a camera photo, in start or end mode chosen by the
 * tag it is shown with. Tapping the photo view opens the camera, and onActivityResult scales the
 * result, rewrites the file and marks the photo as taken. Confirm runs upload, which needs a
 * non-empty mileage and a photo taken in this dialog. upload stores the mileage in a static field
 * of OrderDetailFragment, then calls the matching listener method. Cancel only dismisses.
 */
package com.fenrenix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrenix.R;
import com.fenrenix.utils.CameraUtils;
import com.fenrenix.utils.ImageTools;

/**
 * 到达出发地（tag "start_pic"）/结束行程（tag "end_pic"）时填写里程并拍摄仪表照片。
 * 照片存为 SRCXPHOTOS/&lt;tag&gt;.jpg，里程写入 OrderDetailFragment.start_mile / end_mile，
 * 然后回调 DialogFragmentInterface 上传；上传成功后由订单详情页关闭本对话框。
 */
public class OrderStartAlertDialogFragment extends DialogFragment {

    /**
     * Implemented by the host that sends the data. upload calls exactly one of these per accepted
     * confirm, after writing the matching mileage field.
     */
    public interface DialogFragmentInterface {
        void sendStartPhotoData();

        void sendEndPhotoData();
    }

    private static final String ORDER_ID_KEY = "ORDER_ID_KEY";
    /**
     * isEnd compares the tag with this value, so any other tag, null included, puts the dialog in
     * start mode.
     */
    private static final String END_TAG = "end_pic";
    private static final int REQUEST_CAMERA = 1;

    private EditText mEtMile;
    private ImageView mIvPhoto;
    /**
     * 本对话框中是否已拍好照片（同名文件可能是上一单留下的）
     */
    private boolean mPhotoTaken;

    /**
     * Sets only the order id argument. The mode depends on the tag later passed to show().
     */
    public static OrderStartAlertDialogFragment newInstance(String orderId) {
        OrderStartAlertDialogFragment fragment = new OrderStartAlertDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_ID_KEY, orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private boolean isEnd() {
        return END_TAG.equals(getTag());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be removed before the dialog's content view is set, and
        // DialogFragment sets it only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_order_start, container, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_order_start_title);
        mEtMile = (EditText) view.findViewById(R.id.et_order_start_mile);
        mIvPhoto = (ImageView) view.findViewById(R.id.iv_order_start_photo);
        Button btnCancel = (Button) view.findViewById(R.id.btn_order_start_cancel);
        Button btnConfirm = (Button) view.findViewById(R.id.btn_order_start_confirm);
        tvTitle.setText(isEnd() ? R.string.order_start_title_end : R.string.order_start_title_start);
        mEtMile.setHint(isEnd() ? R.string.order_start_mile_end : R.string.order_start_mile_start);
        mIvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same tag is passed here and to getPathJPG in onActivityResult, so both refer
                // to the photo for the current mode.
                startActivityForResult(CameraUtils.startActivityIntent(getTag(), getContext()), REQUEST_CAMERA);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture leaves mPhotoTaken as it was, so a photo taken earlier in
        // this dialog still counts.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            // 缩小并压缩后覆盖原照片，再显示
            Bitmap bitmap = ImageTools.ScalePicture(CameraUtils.getPathJPG(getTag()), 400, 400);
            // mPhotoTaken is not set here, so if no earlier capture succeeded, upload still
            // refuses.
            if (bitmap == null) {
                Toast.makeText(getActivity(), R.string.order_start_photo_fail, Toast.LENGTH_SHORT).show();
                return;
            }
            ImageTools.compressBmpToFile(bitmap, Environment.getExternalStorageDirectory() + "/SRCXPHOTOS/", getTag(), 400);
            mIvPhoto.setImageBitmap(bitmap);
            mPhotoTaken = true;
        }
    }

    private void upload() {
        // The text is trimmed, so a reading of only spaces counts as empty. It is stored as typed,
        // with no numeric check.
        String mile = mEtMile.getText().toString().trim();
        if (mile.equals("")) {
            Toast.makeText(getActivity(), R.string.order_start_no_mile, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!mPhotoTaken) {
            Toast.makeText(getActivity(), R.string.order_start_no_photo, Toast.LENGTH_SHORT).show();
            return;
        }
        DialogFragmentInterface listener = getListener();
        if (isEnd()) {
            // The static mileage is written before the callback so the callback can read it.
            OrderDetailFragment.end_mile = mile;
            listener.sendEndPhotoData();
        } else {
            OrderDetailFragment.start_mile = mile;
            listener.sendStartPhotoData();
        }
    }

    /**
     * 订单详情页用子 FragmentManager 显示时为父 Fragment；用界面的 FragmentManager 显示时为界面 main_content 中的 Fragment
     */
    private DialogFragmentInterface getListener() {
        Fragment parent = getParentFragment();
        if (parent instanceof DialogFragmentInterface) {
            return (DialogFragmentInterface) parent;
        }
        // There is no instanceof check on this path. The fragment in main_content must implement
        // the interface, or the cast throws ClassCastException; if no fragment is there, upload
        // fails on the null listener.
        return (DialogFragmentInterface) getActivity().getSupportFragmentManager().findFragmentById(R.id.main_content);
    }
}
