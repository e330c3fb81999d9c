/*
 * Feeds a list of bank cards into an AdapterView, one row per BankCardInfo, showing the bank name,
 * the last four characters of the card number and a bank icon. getView reuses rows through a
 * ViewHolder kept in the view's tag and fills it from the card at that position. initIcon picks
 * the icon by exact bank name, and the unbind text is wired to the registered delete listener. The
 * list given to the constructor is held by reference, so the caller's changes show once the
 * adapter is refreshed.
 */
package com.fenrenix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenix.R;
import com.fenrenix.datasource.domain.BankCardInfo;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BankCardAdapter extends BaseAdapter {

    /**
     * Optional; while it is null, taps on the unbind text do nothing.
     */
    private onItemDeleteListener mOnItemDeleteListener;
    private Context mContext;
    /**
     * Must be non-null, because getCount and getView read it directly.
     */
    private List<BankCardInfo> mBankCardInfos;

    public BankCardAdapter(Context context, List<BankCardInfo> BankCardInfos) {
        mContext = context;
        mBankCardInfos = BankCardInfos;
    }

    @Override
    public int getCount() {
        return mBankCardInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mBankCardInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when cards are added or removed above a
        // row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means there is no row to recycle. The code inflates one, binds its
        // holder and stores the holder in the tag, so later recycles skip the view lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_bank_card, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BankCardInfo bankCardInfo = mBankCardInfos.get(position);
        holder.mTvBankName.setText(bankCardInfo.getBank_name());

        String bankNumber = bankCardInfo.getBank_number();
        // Requires a non-null number at least four characters long, or substring throws. For
        // example, a number ending in 8842 displays 8842.
        holder.mTvBankCardNum4.setText(bankNumber.substring(bankNumber.length() - 4));

        initIcon(bankCardInfo.getBank_name(), holder);

        // A new listener is set on every bind, so a recycled row reports the position and card id
        // of the card it shows now, not of the card it first showed.
        holder.mTvUnbound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemDeleteListener != null) {
                    mOnItemDeleteListener.onUnboundClick(position, bankCardInfo.getDriver_card_id());
                }
            }
        });

        return convertView;
    }

    public void setOnItemDeleteClickListener(onItemDeleteListener onItemDeleteListener) {
        this.mOnItemDeleteListener = onItemDeleteListener;
    }

    public interface onItemDeleteListener {
        /**
         * Receives the tapped row's position and the card's driver_card_id, the same kind of value
         * WalletClient.delCard takes.
         */
        void onUnboundClick(int position, int driver_card_id);
    }

    /**
     * Caches the four child views of one row so that getView does not search the layout on each
     * bind.
     */
    static class ViewHolder {
        @BindView(R.id.civ_bank_icon)
        CircleImageView mCivBankIcon;
        @BindView(R.id.tv_bank_name)
        TextView mTvBankName;
        @BindView(R.id.tv_unbound)
        TextView mTvUnbound;
        @BindView(R.id.tv_bank_card_num4)
        TextView mTvBankCardNum4;

        ViewHolder(View view) {
            // ButterKnife fills the @BindView fields through the generated
            // BankCardAdapter$ViewHolder_ViewBinding. The returned Unbinder is not kept.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Chooses the icon by matching the exact bank name. Each known name loads one drawable
     * resource into the holder's image through Picasso, and any other name falls to default.
     * bankName must be non-null, because switching on a null String throws NullPointerException. A
     * name with extra spaces or a different wording also counts as unknown.
     */
    private void initIcon(String bankName, ViewHolder holder) {
        switch (bankName) {
            // 大连银行
            case "大连银行":
                Picasso.with(mContext).load(R.drawable.bank1)
                        .into(holder.mCivBankIcon);
                break;
            // 工商银行
            case "工商银行":
                Picasso.with(mContext).load(R.drawable.bank2)
                        .into(holder.mCivBankIcon);
                break;
            // 光大银行
            case "光大银行":
                Picasso.with(mContext).load(R.drawable.bank3)
                        .into(holder.mCivBankIcon);
                break;
            // 广发银行
            case "广发银行":
                Picasso.with(mContext).load(R.drawable.bank4)
                        .into(holder.mCivBankIcon);
                break;
            // 杭州银行
            case "杭州银行":
                Picasso.with(mContext).load(R.drawable.bank5)
                        .into(holder.mCivBankIcon);
                break;
            // 华夏银行
            case "华夏银行":
                Picasso.with(mContext).load(R.drawable.bank6)
                        .into(holder.mCivBankIcon);
                break;
            // 建设银行
            case "建设银行":
                Picasso.with(mContext).load(R.drawable.bank7)
                        .into(holder.mCivBankIcon);
                break;
            // 交通银行
            case "交通银行":
                Picasso.with(mContext).load(R.drawable.bank8)
                        .into(holder.mCivBankIcon);
                break;
            // 民生银行
            case "民生银行":
                Picasso.with(mContext).load(R.drawable.bank9)
                        .into(holder.mCivBankIcon);
                break;
            // 南京银行
            case "南京银行":
                Picasso.with(mContext).load(R.drawable.bank10)
                        .into(holder.mCivBankIcon);
                break;
            // 宁波银行
            case "宁波银行":
                Picasso.with(mContext).load(R.drawable.bank11)
                        .into(holder.mCivBankIcon);
                break;
            // 农业银行
            case "农业银行":
                Picasso.with(mContext).load(R.drawable.bank12)
                        .into(holder.mCivBankIcon);
                break;
            //平安银行
            case "平安银行":
                Picasso.with(mContext).load(R.drawable.bank13)
                        .into(holder.mCivBankIcon);
                break;
            // 浦发银行
            case "浦发银行":
                Picasso.with(mContext).load(R.drawable.bank14)
                        .into(holder.mCivBankIcon);
                break;
            // 上海农商行
            case "上海农商行":
                Picasso.with(mContext).load(R.drawable.bank15)
                        .into(holder.mCivBankIcon);
                break;
            // 上海银行
            case "上海银行":
                Picasso.with(mContext).load(R.drawable.bank16)
                        .into(holder.mCivBankIcon);
                break;
            // 深圳银行
            case "深圳银行":
                Picasso.with(mContext).load(R.drawable.bank17)
                        .into(holder.mCivBankIcon);
                break;
            // 兴业银行
            case "兴业银行":
                Picasso.with(mContext).load(R.drawable.bank18)
                        .into(holder.mCivBankIcon);
                break;
            // 邮政储蓄
            case "邮政储蓄":
                Picasso.with(mContext).load(R.drawable.bank19)
                        .into(holder.mCivBankIcon);
                break;
            // 招商银行
            case "招商银行":
                Picasso.with(mContext).load(R.drawable.bank20)
                        .into(holder.mCivBankIcon);
                break;
            // 中国银行
            case "中国银行":
                Picasso.with(mContext).load(R.drawable.bank21)
                        .into(holder.mCivBankIcon);
                break;
            // 中信银行
            case "中信银行":
                Picasso.with(mContext).load(R.drawable.bank22)
                        .into(holder.mCivBankIcon);
                break;
            // 其他银行：不留下复用行上一张卡的图标
            default:
                // Cancelling first stops a Picasso load still pending from this row's earlier bind
                // from landing after the image has been cleared.
                Picasso.with(mContext).cancelRequest(holder.mCivBankIcon);
                holder.mCivBankIcon.setImageDrawable(null);
                break;
        }
    }

}
