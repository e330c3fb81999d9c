package com.fenrenix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenix.FenreNix;
import com.fenrenix.R;
import com.fenrenix.datasource.domain.DriverInfo;

/**
 * 设置本机号码（订单详情“号码有误”进入）：改正拨打隐私号时用的司机号码
 */
public class SettingPhoneActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.et_setting_phone)
    EditText mEtSettingPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_phone);
        ButterKnife.bind(this);

        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbarTitle.setText(getResources().getString(R.string.setting_phone_title));
        mTvToolbarRight.setText(getResources().getString(R.string.setting_phone_save));
        mTvToolbarRight.setVisibility(View.VISIBLE);

        mEtSettingPhone.setText(((FenreNix) getApplication()).getUserInfo().getPhone());
    }

    /**
     * 保存
     */
    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked() {
        String phone = mEtSettingPhone.getText().toString().trim();
        if (phone.length() != 11) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        DriverInfo driverInfo = ((FenreNix) getApplication()).getUserInfo();
        driverInfo.setPhone(phone);
        Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
        finish();
    }
}
