/*
 * Takes feedback text and sends it through a SettingContract.Presenter. No click is bound to
 * submit here, so a caller must invoke it. The presenter answers through showRolling, showMsg,
 * reRequest and addFeedbackSuccess.
 */
package com.fenrenix.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenrenix.R;
import com.fenrenix.contract.SettingContract;

/**
 * 描述:意见反馈
 */

public class AdviceFragment extends BaseFragment implements SettingContract.AdviceView {
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.pb_load)
    ProgressBar mPbLoad;
    Unbinder unbinder;
    private String mContent;
    private SettingContract.Presenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advice, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Text that is blank after trimming is rejected with the advice_hint string. Accepted text is
     * sent untrimmed and kept in mContent for reRequest.
     */
    public void submit() {
        if (!"".equals(mEtContent.getText().toString().trim())) {
            mContent = mEtContent.getText().toString();
            mPresenter.addFeedback(mContent);
        } else {
            super.showMessage(getResources().getString(R.string.advice_hint));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setPresenter(SettingContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * A retry of "add_feedback" resends mContent, the last submitted text, not what the field
     * holds now.
     */
    @Override
    public void reRequest(String type) {
        switch (type) {
            case "add_feedback":
                mPresenter.addFeedback(mContent);
                break;
            default:
                break;
        }
    }


    @Override
    public void showRolling(boolean whether) {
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
     * Clearing the field after success leaves mContent unchanged.
     */
    @Override
    public void addFeedbackSuccess() {
        showMessage("提交成功");
        mEtContent.setText("");
    }

    @Override
    public void showMsg(String msg, boolean isError) {
        showMessage(msg);
    }
}
