/*
 * Holds one tab entry as an int image id and two strings, all set by the constructor and each
 * replaceable through its setter, with no checks, so null strings pass through unchanged.
 */
package com.eltebex.bean;

/** 类说明：首页tab3 */
public class ItemMainTab3 {
    private int imgId;
    private String tv_name;
    private String tv_num;

    public ItemMainTab3(int imgId, String tv_name, String tv_num) {
        super();
        this.imgId = imgId;
        this.tv_name = tv_name;
        this.tv_num = tv_num;
    }

    public int getImgId() {
        return imgId;
    }
    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
    public String getTv_name() {
        return tv_name;
    }
    public void setTv_name(String tv_name) {
        this.tv_name = tv_name;
    }
    public String getTv_num() {
        return tv_num;
    }
    public void setTv_num(String tv_num) {
        this.tv_num = tv_num;
    }
}
