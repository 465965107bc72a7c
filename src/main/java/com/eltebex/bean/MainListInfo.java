/*
 * Maps the home message reply into body.messageList, one MessageList per message. Each entry
 * carries a title, detail, read flag, menu code, order id, customer state and date. Because every
 * field stays a String, callers compare the codes as text. They also parse fcusstate themselves
 * before putting it into the int state field of the order row beans.
 */
package com.eltebex.bean;

import java.util.List;

/**
 * Home message list (getByFtype). Every field is a String, as received.
 */
public class MainListInfo {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private List<MessageList> messageList;

        public List<MessageList> getMessageList() {
            return messageList;
        }

        public static class MessageList {
            private String id;
            //标题
            private String ftitle;
            //内容
            private String fdetail;
            //"0" 未读
            private String fstate;
            //菜单: 1 合同确认, 8 等待确认, 15 费用确认, 19 已关闭
            private String fmenuid;
            //订单ID
            private String forderid;
            /**
             * The customer-side order state, kept as text here; the order row beans take it as an
             * int after the caller parses it.
             */
            private String fcusstate;
            private String createDate;

            public String getId() {
                return id;
            }

            public String getFtitle() {
                return ftitle;
            }

            public String getFdetail() {
                return fdetail;
            }

            public String getFstate() {
                return fstate;
            }

            public String getFmenuid() {
                return fmenuid;
            }

            public String getForderid() {
                return forderid;
            }

            public String getFcusstate() {
                return fcusstate;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
