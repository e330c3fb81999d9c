/*
 * Holds one withdrawal record as a plain bean whose getters and setters store and return values
 * unchanged.
 */
package com.fenrenix.datasource.domain;

public class WithdrawInfo {

    public int getWithdrawals_record_id() {
        return withdrawals_record_id;
    }

    public void setWithdrawals_record_id(int withdrawals_record_id) {
        this.withdrawals_record_id = withdrawals_record_id;
    }

    private int withdrawals_record_id;
    private String number;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getApply_date() {
        return apply_date;
    }

    public void setApply_date(String apply_date) {
        this.apply_date = apply_date;
    }

    /**
     * price is a String, so no rounding or numeric parsing happens here; any arithmetic needs the
     * caller to parse it first.
     */
    private String price;

    public int getWithdrawals_state() {
        return withdrawals_state;
    }

    public void setWithdrawals_state(int withdrawals_state) {
        this.withdrawals_state = withdrawals_state;
    }

    /**
     * withdrawals_state reads 0 until set, while apply_date and pay_date stay null until set.
     */
    private int withdrawals_state;

    public String getPay_date() {
        return pay_date;
    }

    public void setPay_date(String pay_date) {
        this.pay_date = pay_date;
    }

    private String apply_date;

    private String pay_date;
}
