/*
 * Collects a cardholder name, phone, card number and bank name, checks them locally, and passes
 * them to the WalletContract presenter to add a bank card. The presenter is supplied through
 * setPresenter and must be set before the add button is pressed. The last submitted values are
 * stored in fields, so reRequest with "add_card" resends the same request. On success the hosting
 * activity finishes and BindingActivity opens.
 */
package com.fenrenix.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenrenix.R;
import com.fenrenix.activity.BindingActivity;
import com.fenrenix.contract.WalletContract;
import com.fenrenix.datasource.domain.BankCardInfo;

import java.util.List;

public class AddBankCardFragment extends BaseFragment implements WalletContract.View {

    /**
     * Holds the bindings made in onCreateView; releasing them in onDestroyView clears the view
     * fields so they stop pointing at a destroyed view.
     */
    Unbinder unbinder;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_card_num)
    EditText mEtCardNum;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.iv_debit_card)
    ImageView mIvDebitCard;
    @BindView(R.id.iv_credit_card)
    ImageView mIvCreditCard;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.et_bank_name)
    EditText mEtBankName;
    @BindView(R.id.pb_load)
    ProgressBar mPbLoad;
    /**
     * Snapshot of the last input that passed every check, reused by reRequest; all four stay null
     * until the first submission gets past validation.
     */
    private String mName;
    private String mPhone;
    private String mCardNum;
    private String mBankName;


    private WalletContract.Presenter mPresenter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_add_bank_card, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick(R.id.btn_add)
    public void onViewClicked() {
        clickAdd();
    }

    private void clickAdd() {
        // Checks run in order and stop at the first failure. The card number must be exactly 19
        // characters after trimming and the phone exactly 11; then the name and bank name must be
        // non-empty. For example, a 16-character card number shows the card message even when the
        // phone is also wrong.
        if (mEtCardNum.getText().toString().trim().length() != 19) {
            showMessage("请输入正确的银行卡");
        } else if (mEtPhone.getText().toString().trim().length() != 11) {
            showMessage("请输入正确的手机号");
        } else if (TextUtils.isEmpty(mEtName.getText())) {
            showMessage("请输入姓名");
        } else if (TextUtils.isEmpty(mEtBankName.getText())) {
            showMessage("请输入银行名称");
        } else {
            // The fields are filled only after every check passes, so reRequest never resends
            // input that failed validation.
            mName = mEtName.getText().toString();
            mPhone = mEtPhone.getText().toString();
            mBankName = mEtBankName.getText().toString();
            mCardNum = mEtCardNum.getText().toString();
            mPresenter.addCard(mName,mPhone,mCardNum,mBankName);
        }
    }

    @Override
    public void setPresenter(WalletContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showData(List<BankCardInfo> bankCardInfos) {

    }

    @Override
    public void addCardSuccess() {
        showMessage("添加成功");
        // Uses getActivity() directly, so the fragment must still be attached when this callback
        // arrives; finishing runs before the next activity is opened.
        getActivity().finish();
        openActivity(BindingActivity.class);
    }

    @Override
    public void delCardSuccess() {

    }

    @Override
    public void reRequest(String type) {
        // Only the "add_card" type triggers a resend; any other type is ignored.
        switch (type) {
            case "add_card":
                mPresenter.addCard( mName,mPhone, mCardNum, mBankName);
                break;
            default:
                break;
        }
    }

    @Override
    public void showRolling(boolean whether) {
        // The null check covers calls after onDestroyView, when unbind has already set mPbLoad to
        // null.
        if(mPbLoad != null) {
            if (whether) {
                // Visibility changes only from the opposite state, so a bar that is INVISIBLE is
                // left as it is in both branches.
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
    public void showBalance(double balance) {

    }

    @Override
    public void showMsg(String msg, boolean isError) {
        // isError is not used; errors and notices are shown the same way.
        showMessage(msg);
    }


}
