/*
 * Holds one common question and its answer for the questions list. Both strings are shown exactly
 * as set and stay null if never set.
 */
package com.eltebex.bean;

/** 类说明：常见问题 */
public class Problems {
    //问题
    private String title;
    //回答
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
