/*
 * Holds one message parsed by Gson from keys that match the field names. It has no setters, and
 * its fixed serialVersionUID lets a copy passed in an Intent be read back unchanged.
 */
package com.fenrenix.datasource.domain;

import java.io.Serializable;

/**
 * 消息，随 Intent 传递所以可序列化；Gson 按字段名绑定
 */
public class MessageInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int message_id;
    /**
     * 消息类型：1 派单，2 取消订单
     */
    private int type;
    private String title;
    private String content;
    private String create_time;

    public int getMessage_id() {
        return message_id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
