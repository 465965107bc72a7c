/*
 * Stores one row of the contract-confirmation order list: order id, creation date text, the
 * customer state as a number and the order type code. The setters overwrite their fields without
 * checks, and a field never set keeps null or 0.
 */
package com.eltebex.bean;

/** 类说明：合同确认列表的一行 */
public class PactConfirmed {
    private String id;
    private String createDate;
    /**
     * fcusstate, already parsed to an int by the caller.
     */
    private int state;
    /**
     * fordertype: "0" 维修, "1" 改造, anything else 保养.
     */
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
