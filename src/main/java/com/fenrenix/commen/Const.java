/*
 * Collects the app's shared constants: preference names and keys, response field names and codes,
 * intent extra keys, list-load codes, label arrays read by numeric code, bank display names and
 * request-type tags. The label arrays are public and non-final. Most of them leave slot 0 blank,
 * so a code that starts at 1 indexes its label directly.
 */
package com.fenrenix.commen;

public class Const {
    /***********SharedPreferences键值************/
    public static final String PREF_TOKEN = "pref_cookies";
    public static final String PREF_ACCOUNT = "pref_account";
    public static final String PREF_REGION ="pref_region";
    public static final String PREF_USER ="pref_user";
    public static final String START_AREA = "pref_start_area";
    public static final String START_URL = "pref_start_url";
    public static final String PREF_FRISTOPEN = "pref_frist_open";

    public static final String PREF_HEAD = "pref_head";
    public static final String PREF_MESSAGE = "pref_message";


    /**
     * Keys for values kept in preferences. Each matches a name above by constant stem, e.g.
     * PREF_TOKEN ("pref_cookies") and PREF_TOKEN_KEY ("cookie"). If a key's string changes, values
     * saved under the old string can no longer be read through it.
     */
    public static final String PREF_TOKEN_KEY = "cookie";
    public static final String PREF_ACCOUNT_KEY = "account";
    public static final String PREF_REGION_KEY ="region";
    public static final String PREF_USER_KEY ="user";
    public static final String START_AREA_KEY = "start_area";
    public static final String START_URL_KEY = "start_url";
    public static final String PREF_FRISTOPEN_KEY = "frist_open";
 
    public static final String PREF_HEAD_KEY = "head";
    public static final String PREF_MESSAGE_KEY = "message";


    /***********返回信息（错误信息）相应code************/
    public static final int RESPONSE_SUCCESS = 1;
    /**
     * Field names in a response body: the code, the message text and the payload. A code equal to
     * RESPONSE_SUCCESS (1) marks success, and 406 and 405 below are the timeout and abnormal-login
     * codes.
     */
    public static final String RESPONSE_CODE = "code";
    public static final String RESPONSE_MESSAGE = "msg";
    public static final String RESPONSE_DATA = "data";

    public static final int RESPONSE_TIMEOUT = 406;
    public static final int RESPONSE_ABNORMAL_LOGIN = 405;
    /***********intent key************/
    public static final String USER_INFO_KEY = "USER_INFO_KEY";
    /**
     * The stored string is "FUEL_UP_ID_KEY", with an underscore that the constant name lacks, so
     * use the constant rather than retyping the string.
     */
    public static final String FUELUP_ID_KEY = "FUEL_UP_ID_KEY";
    public static final String MESSAGE_INFO_KEY = "MESSAGE_INFO_KEY";
    public static final String ORDER_ID_KEY = "ORDER_ID_KEY";
    public static final String LOCATION_INFO_KEY = "LOCATION_INFO_KEY";
    public static final String ORDER_INFO_KEY = "ORDER_INFO_KEY";
    public static final String ORDER_FEE_INFO_KEY = "ORDER_FEE_INFO_KEY";
    public static final String BANK_INFO_KEY = "BANK_INFO_KEY";
    public static final String BALANCE_INFO_KEY = "BALANCE_INFO_KEY";
    public static final String WEBVIEW_KEY = "webview_key";

    /***********响应码************/
    public static final int WHAT_REFRESH_SUCCESS = 1;
    /**
     * Four distinct codes, 1 to 4, that tell a refresh from a load-more and success from failure.
     * WHAT_REFRESH_SUCCESS shares the value 1 with RESPONSE_SUCCESS, so keep the two sets out of
     * the same comparison.
     */
    public static final int WHAT_REFRESH_FAIL = 2;
    public static final int WHAT_LOAD_MORE_SUCCESS = 3;
    public static final int WHAT_LOAD_MORE_FAIL = 4;

    /***********网络请求格式************/
    public static final int TRANSPORT_PROTOCOL = 1;
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";

    /************消息列表消息类型常量************/
    public static final int DISPATCHMESSAGE = 1;
    /**
     * Message-type codes: 1 for a dispatch message, 2 for an order-cancel message.
     */
    public static final int CANCELORDERMESSAGE = 2;

    /***********关于相应常量************/
    public static final int HELP = 2;
    public static final int PAYORDER = 3;
    public static final int FEERULE = 3;
    public static final int CARD_EXPLAIN = 4;
    public static final int WITHDRAW_EXPLAIN = 5;

    /***********Stirng[]常量************/
    public static String[] orderStatu = {
            "",//0
            "待审批",//1
            "已批准",//2
            "已拒绝",//3
            "待用车",//4
            "已派车",//5
            "接驾中",//6
            "已到达出发地",//7
            "已到达目的地",//8
            "待支付",//9
            "待评价",//10
            "已完成",//11
            "已取消",//12
            "已终止",//13
            "无效",//14
    };
    /**
     * Indexed from slot 0 by withdrawal status 0 to 2. This differs from orderStatu above, whose
     * blank slot 0 lets order codes 1 to 14 index it directly, in the same order as the ids in
     * OrderStatus. An index past the last slot throws ArrayIndexOutOfBoundsException.
     */
    public static String[] withdrawStatu = {
            "已申请",//0
            "已提现",//1
            "已拒绝",//2
    };
    /**
     * Returns the female label only for 1; 0, 2 or any other value gives the male label.
     */
    public static String getSex(int sex) {
        return sex == 1 ?"女":"男";
    }
    /**
     * Booking type labels for codes 1 to 3; code 0 yields an empty string.
     */
    public static String[] bookingType = {
            "",//0
            "订车",//1
            "包车",//2
            "分时租赁",//3
    };
    public static String[] useType = {
            "",//0
            "行政执法",//1
            "特殊公务",//2
            "重要会议",//3
            "机要通讯",//4
            "视察调研",//5
            "公务接待",//6
            "应急公务",//7
            "紧急就医",//8
    };
    /**
     * Order type labels for codes 1 to 3 (official, enterprise, personal), with slot 0 blank.
     */
    public static String[] orderType = {
            "",//0
            "公务订单",//1
            "企业订单",//2
            "个人订单",//3
    };
    /**
     * Only codes 2 to 9 have vehicle labels. Codes 0, 1 and 10 to 12 yield empty strings, and 13
     * or more throws ArrayIndexOutOfBoundsException.
     */
    public static String[] carType = {
            "",//0
            "",//1
            "优选型",//2
            "舒适型",//3
            "豪华型",//4
            "大巴",//5
            "小巴",//6
            "中巴",//7
            "执法车",//8
            "商务",//9
            "",//10
            "",//11
            "",//12
    };
    /***********银行代码string************/
    public static final String DL = "大连银行", MS = "民生银行", PA = "平安银行", XY = "兴业银行", ZS = "招商银行", PF = "浦发银行";
    public static final String JT = "交通银行", GD = "光大银行", HZ = "杭州银行", SZ = "深圳银行", ZG = "中国银行", HX = "华夏银行";
    public static final String SH = "上海银行", YZ = "邮政储蓄", JS = "建设银行", GF = "广发银行", LJ = "南京银行", ZX = "中信银行";
    public static final String SHLS = "上海农商行", GS = "工商银行", NY = "农业银行", LB = "宁波银行";

    /***********Intent类型************/
    public static final String HOME_FETCHINFO = "home_fetch_info";
    /**
     * Request and broadcast type tags. Every value in this group and in the order_ group below is
     * distinct, so a string comparison picks out exactly one operation.
     */
    public static final String HOME_FETCHORDER = "home_fetch_order";
    public static final String HOME_WORK = "home_work";
    public static final String FETCHMESSAGE = "fetch_message";
    public static final String SETWITHDRAWPASS = "set_withdraw_pass";
    public static final String SETHEADIMG = "set_head_img";
    public static final String FETCHORDER = "fetch_order";
    public static final String FETCHWAITTIME = "fetch_wait_time";
    public static final String FETCHHIDEPHONE = "fetch_hide_phone";
    public static final String COMFIRMCOST = "comfirm_cost";
    public static final String ADDCARD = "add_card";
    public static final String DELCARD = "del_card";
    public static final String FETCHCARD = "fetch_card";
    public static final String FETCHBALANCE = "fetch_balance";
    public static final String ADDWITHDRAW = "add_withdraw";
    public static final String FETCHWITHDRAW = "fetch_withdraw";
    public static final String FETCHFUELUPRECORD = "fetch_fuel_up_record";
    public static final String FETCHFUELUPDETAIL = "fetch_fuel_up_detail";
    public static final String ADDFUELUPRECORD = "add_fuel_up_record";
    public static final String ADDFEEDBACK = "add_feedback";
    public static final String SETPUSHMODEL = "set_push_model";
    public static final String BROADCAST_LOGOUT = "broadcast_logout";

    public static final String ORDER_DOORDER = "order_do";
    public static final String ORDER_STARTORDER = "order_start";
    public static final String ORDER_ARRIVALSTARTPLACE = "order_arrival_start_place";
    public static final String ORDER_ENDORDER = "order_end";
    public static final String ORDER_CANCELORDER = "order_cancel";
    /**
     * Lacks the order_ prefix that its neighbours share.
     */
    public static final String JPUHMESSAGE = "jpushmessage";
    public static final String ORDER_FETCHORDERDETAIL = "order_fetch_order_detail";
    public static final String ORDER_FETCHORDERHISTORYICALROUTE = "order_fetch_order_historyical_route";
    public static final String ORDER_FETCHORDEREXPENSE = "order_fetch_order_expense";

}
