/*
 * Lets the user set a withdraw amount in steps of one, choose one of the bound bank cards, and
 * submit the withdrawal after entering a six-digit trade password. initData reads the card list
 * and balance once per view from the host activity's intent, under the same keys WalletFragment
 * puts in its bundle, and builds masked labels for the card picker. Every tap first re-reads the
 * amount from mTvUserMoney, so the on-screen text is where the amount really lives. clickNext
 * checks the card, the amount and the balance before asking for the password. The presenter
 * answers through addWithdrawSuccess or reRequest.
 */
package com.fenrenix.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.fenrenix.R;
import com.fenrenix.activity.WebActivity;
import com.fenrenix.activity.WithdrawRecordActivity;
import com.fenrenix.commen.Const;
import com.fenrenix.contract.WithdrawContract;
import com.fenrenix.datasource.domain.BankCardInfo;
import com.fenrenix.datasource.domain.WithdrawInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 提现界面
 */
public class WithdrawFragment extends BaseFragment implements WithdrawContract.View {

    Unbinder unbinder;
    @BindView(R.id.civ_minus_money)
    CircleImageView mCivMinusMoney;
    @BindView(R.id.tv_user_money)
    TextView mTvUserMoney;
    @BindView(R.id.civ_add_money)
    CircleImageView mCivAddMoney;
    @BindView(R.id.tv_can_withdraw)
    TextView mTvCanWithdraw;
    @BindView(R.id.tv_withdraw_rule)
    TextView mTvWithdrawRule;
    @BindView(R.id.tv_bank_card_num)
    TextView mTvBankCardNum;
    @BindView(R.id.tv_bank_card_change)
    TextView mTvBankCardChange;
    @BindView(R.id.iv_bank_card_choose)
    ImageView mIvBankCardChoose;
    @BindView(R.id.tv_wx_Bind)
    TextView mTvWxBind;
    @BindView(R.id.iv_wx_Bind_choose)
    ImageView mIvWxBindChoose;
    @BindView(R.id.tv_next_btn)
    TextView mTvNextBtn;
    @BindView(R.id.tv_bank_card_ciphertext)
    TextView mTvBankCardCiphertext;
    @BindView(R.id.tv_weicaht)
    TextView mTvWeicaht;

    /**
     * Parsed again from mTvUserMoney at the start of every tap, so it always matches the text
     * shown on screen.
     */
    private double mUserMoney;
    private List<BankCardInfo> mBankCardInfos;
    private double mBalance;
    /**
     * Starts as the first card's id and changes when a card is picked; it is the id sent with the
     * withdrawal.
     */
    private int mBankCardId;
    /**
     * Masked labels in the same order as mBankCardInfos, so a picker index is also an index into
     * that list.
     */
    private ArrayList<String> BankCardNum;
    /**
     * Kept after submission so that reRequest can send the same withdrawal again.
     */
    private String mPassword;
    private String bankCardNumber;

    private WithdrawContract.Presenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_withdraw, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();

        return view;
    }

    private void initData() {
        //获取bankCardInfos 和 balance 以及数据
        mBankCardInfos = (List<BankCardInfo>) getActivity().getIntent().getSerializableExtra("BANK_INFO_KEY");
        // Defaults to 0.0 when no balance was passed, which makes every nonzero amount fail the
        // balance check.
        mBalance = getActivity().getIntent().getDoubleExtra("BALANCE_INFO_KEY", 0.0);

        //设置可提现金额
        mTvCanWithdraw.setText(String.valueOf(mBalance));

        if (mBankCardInfos == null) {
            //未绑定银行卡
            mTvBankCardCiphertext.setVisibility(View.GONE);
            mTvBankCardNum.setText("未绑定");
            mTvBankCardChange.setVisibility(View.GONE);

        } else {
            mTvBankCardCiphertext.setVisibility(View.VISIBLE);
            // Shows only the last four digits of the first card; for example, "6222020012345678"
            // is shown as "5678". The list must be non-empty and each number at least four
            // characters long.
            String bankNumber = mBankCardInfos.get(0).getBank_number();
            mTvBankCardNum.setText(bankNumber.substring(bankNumber.length() - 4));
            mTvBankCardChange.setText("切换");
            //获得银行卡默认的id
            mBankCardId = mBankCardInfos.get(0).getDriver_card_id();

            BankCardNum = new ArrayList<>();
            for (int i = 0; i < mBankCardInfos.size(); i++) {
                bankCardNumber = mBankCardInfos.get(i).getBank_number();
                bankCardNumber = bankCardNumber.substring(bankCardNumber.length() - 4);
                // For example, a card ending in 5678 gets the label "**** **** **** 5678".
                BankCardNum.add("**** **** **** " + bankCardNumber);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.civ_minus_money, R.id.civ_add_money, R.id.tv_withdraw_rule, R.id.tv_bank_card_change, R.id.iv_bank_card_choose, R.id.iv_wx_Bind_choose, R.id.tv_next_btn})
    public void onViewClicked(View view) {
        // The amount is parsed before the switch runs, so every handled tap works with the amount
        // currently shown; the text must parse as a double.
        mUserMoney = Double.parseDouble(mTvUserMoney.getText().toString());

        switch (view.getId()) {
            case R.id.civ_minus_money:
                //“-”（Minus）
                if (mUserMoney > 0) {
                    mUserMoney -= 1;
                    mTvUserMoney.setText(String.valueOf(mUserMoney));
                }
                break;
            case R.id.civ_add_money:
                //“+”（Add）
                mUserMoney += 1;
                mTvUserMoney.setText(String.valueOf(mUserMoney));
                break;
            case R.id.tv_bank_card_change:
                //切换银行卡
                clickChange();
                break;
            case R.id.tv_next_btn:
                //下一步
                clickNext();
                break;
            case R.id.tv_withdraw_rule:
                //显示提现相关规则
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("webview_key", Const.WITHDRAW_EXPLAIN);
                startActivity(intent);
                break;
        }
    }

    private void clickChange() {
        // Only options1 is used; it indexes both mBankCardInfos and BankCardNum, and the selection
        // updates the card id together with the last-four digits shown.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String bankNumber = mBankCardInfos.get(options1).getBank_number();
                //获取点击item选中对应的银行卡ID；
                mBankCardId = mBankCardInfos.get(options1).getDriver_card_id();
                mTvBankCardNum.setText(bankNumber.substring(bankNumber.length() - 4));
            }
        }).build();
        // Uses a single column of labels; the second and third levels are passed as null.
        pvOptions.setNPicker(BankCardNum, null, null);
        pvOptions.show();
    }

    /**
     * The checks run in this order: a card must be bound, the amount must be nonzero, and the
     * amount must not exceed the balance; only then does the password dialog open.
     */
    private void clickNext() {
        if (mBankCardInfos == null) {
            //未绑定银行卡
            showMessage("请先绑定银行卡");
        } else if (mUserMoney == 0) {
            showMessage("金额不能为0");
        } else if (mUserMoney > mBalance) {
            showMessage("提现金额不能大于可提现金额");
        } else {
            //输入交易密码
            EditText editText = new EditText(getActivity());
            editText.setSingleLine();
            // Numeric password input, and the LengthFilter caps the entry at six characters.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

            new AlertDialog.Builder(getActivity())
                    .setTitle("请输入交易密码").setView(editText)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    int length = editText.getText().toString().length();
                    // Exactly six digits are required; a shorter entry only shows a message, and
                    // the dialog still closes.
                    if (length != 6) {
                        showMessage("请输入正确的密码");

                    } else {
                        mPassword = editText.getText().toString();
                        // Sends the amount parsed on this tap, the password and the selected card
                        // id.
                        mPresenter.addWithdraw(mUserMoney,mPassword,mBankCardId);
                    }
                }
            })
                    .create().show();
        }
    }

    /**
     * 点击提现记录
     */
    public void goToWithDrawReord() {
        // Public so that code outside this fragment can open the withdraw records.
        openActivity(WithdrawRecordActivity.class);

    }

    @Override
    public void setPresenter(WithdrawContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showRolling(boolean whether) {
    }

    @Override
    public void showData(List<WithdrawInfo> withdrawInfos) {
    }

    /**
     * After a successful withdrawal, the fragment shows a message and then opens the withdraw
     * records.
     */
    @Override
    public void addWithdrawSuccess() {
        showMessage("提现成功");
        openActivity(WithdrawRecordActivity.class);
    }

    @Override
    public void showMsg(String msg, boolean isError) {
        showMessage(msg);
    }

    @Override
    public void reRequest(String type) {
        // Only "add_withdraw" is handled; it sends the last stored amount, password and card id
        // again.
        switch (type) {
            case "add_withdraw":
                mPresenter.addWithdraw(mUserMoney,mPassword,mBankCardId);
                break;

        }

    }
}
