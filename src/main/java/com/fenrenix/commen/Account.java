/*
 * Holds a phone number and password pair, fixed at construction, with getters only.
 */
package com.fenrenix.commen;

import java.io.Serializable;

/**
 * 登录账号（手机号和密码），由 PreferencesUtil 序列化保存
 */
public class Account implements Serializable {

    /**
     * A fixed version keeps copies saved earlier readable while the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private String phone;
    private String password;

    public Account(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }
}
