/*
 * Runs the login screen. It restores the saved account and area, and lights the login button only
 * while the phone field holds 11 characters and the password at least 6. It fetches the area list
 * from a fixed base address and shows it in a dialog. Confirming an area points NetWorkUtils at
 * that area's URL, saves it and asks the hosting LoginActivity to reinitialise its presenter.
 * Login goes through mPresenter, which reports back through the LoginContract.View methods; on
 * success the account is saved and MainActivity opens.
 */
package com.fenrenix.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fenrenix.R;
import com.fenrenix.activity.LoginActivity;
import com.fenrenix.activity.MainActivity;
import com.fenrenix.activity.WebActivity;
import com.fenrenix.api.SystemClient;
import com.fenrenix.commen.Account;
import com.fenrenix.contract.LoginContract;
import com.fenrenix.datasource.domain.AreaInfo;
import com.fenrenix.datasource.domain.UserInfo;
import com.fenrenix.utils.IsKillUtils;
import com.fenrenix.utils.NetWorkUtils;
import com.fenrenix.utils.PreferencesUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * View half of the login contract: the presenter drives the spinner, messages, token storage and
 * the success navigation through the overridden methods below.
 */
public class LoginFragment extends BaseFragment implements LoginContract.View {

    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.iv_phone_delete)
    ImageView mIvPhoneDelete;
    @BindView(R.id.rl_phone)
    RelativeLayout mRlPhone;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_code_fetch)
    TextView mTvCodeFetch;
    @BindView(R.id.rl_code)
    RelativeLayout mRlCode;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.bt_login)
    Button mBtLogin;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.pb_load)
    ProgressBar mPbLoad;
    private LoginContract.Presenter mPresenter;
    private String mPhone;
    private String mPassword;
    /**
     * Zone names from the latest area fetch, in the same order as that fetch's area list, so a
     * dialog index picks the matching entry.
     */
    private String[] mAres;
    /**
     * Read from a system property with a fallback; used only to fetch the area list, never for
     * login requests.
     */
    private String mBaseUrl = System.getProperty("fenrenix.areaUrl", "http://driver-area.example/api/url/");
    /**
     * Index of the area picked in this fragment's dialog, or -1 if none. It survives reopening the
     * dialog, so the dialog preselects it.
     */
    private int mCheckItem = -1;
    /**
     * Saved URL and area, read once in onCreateView; login falls back to them only when no area
     * was picked in this session.
     */
    private String mUrl;
    private String mArea;
    /**
     * Mirrors the login button's colour; onClickLogin ignores clicks while it is false.
     */
    private boolean whetherLogin = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The text watchers are attached before the saved account is filled in, so the setText
        // calls below run the validation and a valid saved account enables the button at once.
        init();
        Account mAccount = PreferencesUtil.getInstance().getAccount(getContext());
        mArea = PreferencesUtil.getInstance().getArea(getContext());
        mUrl = PreferencesUtil.getInstance().getURL(getContext());
        if (mArea != null) {
            mTvArea.setText(mArea);
        }
        if (mAccount != null) {
            mEtPhone.setText(mAccount.getPhone());
            mEtPassword.setText(mAccount.getPassword());
        }
        return view;
    }

    /**
     * 初始化
     */
    private void init() {
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Trim only strips the ends, so inner spaces still count. For example, 11 digits
                // with the password "abc123" enables login, while 10 digits keeps it gray whatever
                // the password.
                if (mEtPhone.getText().toString().trim().length() == 11) {
                    // A head image is stored per phone number; if none is found, the previous
                    // image stays in place.
                    String headUrl = PreferencesUtil.getInstance().getHead(getContext(), mEtPhone.getText().toString().trim());
                    if (headUrl != null) {
                        Picasso.with(getActivity()).load(headUrl).placeholder(R.drawable.icon_left_default_head).into(mIvHead);
                    }
                    if (mEtPassword.getText().toString().trim().length() >= 6) {
                        changeLoginBackground(true);
                    } else {
                        changeLoginBackground(false);
                    }
                } else {
                    changeLoginBackground(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the phone watcher, so editing either field re-checks both.
                if (mEtPassword.getText().toString().trim().length() >= 6) {
                    if (mEtPhone.getText().toString().trim().length() == 11) {
                        changeLoginBackground(true);
                    } else {
                        changeLoginBackground(false);
                    }
                } else {
                    changeLoginBackground(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 改变登录按钮背景
     *
     * @param value
     */
    private void changeLoginBackground(boolean value) {
        // The button stays clickable either way; gray only means onClickLogin will do nothing.
        whetherLogin = value;
        if (value) {
            mBtLogin.setBackgroundResource(R.drawable.shape_color_primary);
        } else {
            mBtLogin.setBackgroundResource(R.drawable.shape_color_gray);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, which is why showRolling checks mPbLoad for
        // null.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_phone_delete, R.id.tv_code_fetch, R.id.tv_area, R.id.bt_login, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_phone_delete:
                // Clearing the phone fires its watcher, which turns login off.
                mEtPhone.setText("");
                break;
            case R.id.tv_code_fetch:
                onClickFetchCode();
                break;
            case R.id.tv_area:
                onClickArea();
                break;
            case R.id.bt_login:
                onClickLogin();
                break;
            case R.id.tv_protocol:
                onClickProtocal();
                break;
            default:
                break;
        }
    }

    /**
     * 获取域名
     */
    private void onClickArea() {
        // The spinner stays up until one of the two callbacks hides it.
        showRolling(true);
        // A fresh Retrofit is built on every tap, always against mBaseUrl and never against the
        // selected area's URL.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(mBaseUrl).build();
        SystemClient systemClient = retrofit.create(SystemClient.class);
        Call<JsonObject> call = systemClient.fetchUrl();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                showRolling(false);
                // The screen was left meanwhile: nothing to show.
                if (getView() == null) {
                    return;
                }
                // An error status or a body without its area list is a failed fetch.
                if (response.body() == null || !(response.body().get("data") instanceof JsonArray)) {
                    showMessage("获取失败，请检查网络设置");
                    return;
                }
                JsonArray data = response.body().get("data").getAsJsonArray();
                // Each array element is parsed into an AreaInfo by a lenient Gson.
                Gson gson = new GsonBuilder().setLenient().create();
                final List<AreaInfo> mAreaInfos = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    JsonObject jsonObject = data.get(i).getAsJsonObject();
                    AreaInfo areaInfo = gson.fromJson(jsonObject, AreaInfo.class);
                    mAreaInfos.add(areaInfo);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("请选择区域");
                mAres = new String[mAreaInfos.size()];
                for (int i = 0; i < mAreaInfos.size(); i++) {
                    mAres[i] = mAreaInfos.get(i).getZone();
                }
                // Tapping an item only records its index; the choice takes effect when the
                // positive button is pressed.
                builder.setSingleChoiceItems(mAres, mCheckItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCheckItem = which;
                    }
                });
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // For example, picking the third area and confirming sets NetWorkUtils to
                        // its URL, saves URL and zone, updates the label and reinitialises the
                        // presenter.
                        if (mCheckItem >= 0) {
                            NetWorkUtils.setUrl(mAreaInfos.get(mCheckItem).getUrl());
                            Log.e("222", mAreaInfos.get(mCheckItem).getUrl());
                            PreferencesUtil.getInstance().persistentURL(getContext(), mAreaInfos.get(mCheckItem).getUrl());
                            PreferencesUtil.getInstance().persistentArea(getContext(), mAreaInfos.get(mCheckItem).getZone());
                            mTvArea.setText(mAreaInfos.get(mCheckItem).getZone());
                            // The cast assumes the host is a LoginActivity.
                            LoginActivity mActivity = (LoginActivity) getActivity();
                            mActivity.initPresenter();
                        } else {
                            // With nothing picked, the label falls back to the prompt text.
                            mTvArea.setText("请选择区域");
                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                showRolling(false);
                // The message is shown only while the view still exists.
                if (getView() != null) {
                    showMessage("获取失败，请检查网络设置");
                }
            }
        });
    }

    private void onClickFetchCode() {

    }

    private void onClickLogin() {
        // Does nothing unless both fields passed validation.
        if (whetherLogin) {
            // An area picked this session already set the network URL in the dialog, so only the
            // presenter is reinitialised.
            if (mCheckItem >= 0) {
                LoginActivity mActivity = (LoginActivity) getActivity();
                mActivity.initPresenter();
                mPresenter.login(mEtPhone.getText().toString(), mEtPassword.getText().toString());
            } else if (mUrl != null && mArea != null) {
                NetWorkUtils.setUrl(PreferencesUtil.getInstance().getURL(getContext()));
                LoginActivity mActivity = (LoginActivity) getActivity();
                mActivity.initPresenter();
                mPresenter.login(mEtPhone.getText().toString(), mEtPassword.getText().toString());
            } else {
                showMessage("请先选择区域");
            }
        }

    }

    /**
     * 跳转到服务协议页面
     */
    private void onClickProtocal() {
        // Only an area picked in this session counts: a restored area with mCheckItem at -1 still
        // gets the prompt.
        if (mCheckItem >= 0) {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("webview_key", 1);
            startActivity(intent);
        } else {
            showMessage("请先选择区域");
        }
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void reRequest(String requestType) {

    }

    @Override
    public void showRolling(boolean value) {
        if (mPbLoad != null) {
            if (value) {
                // The visibility changes only between GONE and VISIBLE; an INVISIBLE bar is left
                // as it is.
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
    public void showMsg(String msg, boolean isError) {
        super.showMessage(msg, isError);
    }

    @Override
    public void persistentToken(String token) {
        PreferencesUtil.getInstance().persistentToken(getContext(), token);
    }

    @Override
    public void loginSuccess(UserInfo data) {
        // Saves the untrimmed field text, the same strings that onClickLogin sent to the
        // presenter.
        mPhone = mEtPhone.getText().toString();
        mPassword = mEtPassword.getText().toString();
        Account account = new Account(mPhone, mPassword);
        PreferencesUtil.getInstance().persistentAccount(getContext(), account);
        showMsg("登录成功！", false);
        // Cleared before MainActivity starts.
        IsKillUtils.isKill = false;
        Bundle bundle = new Bundle();
        // The work state is passed as a string built by concatenation.
        bundle.putString("work_state", "" + data.getWork_state());
        openActivity(MainActivity.class, bundle);
        // Closing the host activity keeps Back from returning to the login screen.
        getActivity().finish();
    }
}
