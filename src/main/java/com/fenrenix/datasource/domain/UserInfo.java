/*
 * Only the work state is read from the login response; Gson skips any other key.
 */
package com.fenrenix.datasource.domain;

/**
 * 登录返回的用户信息，Gson 按字段名绑定
 */
public class UserInfo {

    /**
     * 上班状态，"4" 为下班
     */
    private String work_state;

    public String getWork_state() {
        return work_state;
    }
}
