package com.fenrenix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenrenix.FenreNix;
import com.fenrenix.R;
import com.fenrenix.activity.UploadDataActivity;
import com.fenrenix.contract.SettingContract;
import com.fenrenix.datasource.domain.DriverInfo;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

/**
 * 个人资料: the driver's name, phone and head image from the home info. Tapping the head row
 * picks a new head image from the gallery and uploads it.
 */
public class PersonalInfoFragment extends BaseFragment implements SettingContract.SetUserInfoView {
    private static final int USER_HEAD = 1;

    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_sex)
    TextView mTvUserSex;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.rl_updata_info)
    RelativeLayout mRlUpdataInfo;
    @BindView(R.id.iv_user_head)
    CircleImageView mIvUserHead;
    @BindView(R.id.rl_user_head)
    RelativeLayout mRlUserHead;
    Unbinder unbinder;
    private SettingContract.Presenter mPresenter;
    /**
     * The last picked head image, kept so reRequest can send it again.
     */
    private File mHeadFile;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        DriverInfo driverInfo = ((FenreNix) getActivity().getApplication()).getUserInfo();
        // The home info is set by the home screen; before its first fetch there is nothing to show.
        if (driverInfo != null) {
            mTvUserName.setText(driverInfo.getDriver_name());
            mTvUserPhone.setText(driverInfo.getPhone());
            if (!TextUtils.isEmpty(driverInfo.getHead_img())) {
                Picasso.with(getActivity()).load(driverInfo.getHead_img()).placeholder(R.drawable.icon_left_default_head).into(mIvUserHead);
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.rl_updata_info, R.id.rl_user_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_updata_info:
                //打开“上传资料”界面
                openActivity(UploadDataActivity.class);
                break;
            case R.id.rl_user_head:
                //从相册选择头像
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, USER_HEAD);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == USER_HEAD && resultCode == Activity.RESULT_OK && null != data) {
            // The picked content URI is resolved to a file path through the MediaStore DATA column,
            // as the fuel-up form does.
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            // A source that gives no row or no file path (not a local file) can't be used.
            if (cursor == null || !cursor.moveToFirst() || cursor.isNull(cursor.getColumnIndex(filePathColumn[0]))) {
                showMessage("无法读取所选图片");
                if (cursor != null) {
                    cursor.close();
                }
                return;
            }
            String path = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
            cursor.close();
            mHeadFile = new File(path);
            Picasso.with(getActivity()).load(mHeadFile).fit().into(mIvUserHead);
            mPresenter.setHeadImg(mHeadFile);
        }
    }

    @Override
    public void setPresenter(SettingContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void reRequest(String type) {
        switch (type) {
            case "set_head_img":
                mPresenter.setHeadImg(mHeadFile);
                break;
            default:
                break;
        }
    }

    @Override
    public void showMsg(String msg, boolean isSuccess) {
        showMessage(msg);
    }

    @Override
    public void setHeadSuccess() {
        showMessage("修改成功");
    }
}
