/*
 * Holds a bank card's id, bank name and card number, read through getters; the fields are filled
 * by name from JSON.
 */
package com.fenrenix.datasource.domain;

import java.io.Serializable;

/**
 * 银行卡，随 Intent 传递所以可序列化；Gson 按字段名绑定
 */
public class BankCardInfo implements Serializable {

    /**
     * A fixed version lets the receiving side deserialize copies made while the fields stay the
     * same.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Named to match the JSON key, as are the other fields.
     */
    private int driver_card_id;
    private String bank_name;
    private String bank_number;

    public int getDriver_card_id() {
        return driver_card_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_number() {
        return bank_number;
    }
}
