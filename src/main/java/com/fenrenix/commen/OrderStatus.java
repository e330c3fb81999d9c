/*
 * Enumerates order states with ids 1 to 14 and labels that match Const.orderStatu slot for slot.
 */
package com.fenrenix.commen;

public enum OrderStatus {
    WAITAPPROVAL(1,"待审批"),
    APPROVAL(2,"已批准"),
    REJECT(3,"已拒绝"),
    WAITCAR(4,"待用车"),
    SENDCAR(5,"已派车"),
    DRIVING(6,"接驾中"),
    ARRIVESTART(7,"已到达出发地"),
    ARRIVEEND(8,"已到达目的地"),
    WAITPAY(9,"待支付"),
    WAITEVALUATE(10,"待评价"),
    COMPLETE(11,"已完成"),
    CANCEL(12,"已取消"),
    STOP(13,"已终止"),
    NOUSE(14,"无效");

    private int id;
    private String name;
    private OrderStatus(int id,String name){
        this.id = id;
        this.name = name;
    }
    public int getId() {
        return id;
    }

    /**
     * The setters change the single shared enum constant, so a new id or name is seen everywhere
     * that constant is used.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
