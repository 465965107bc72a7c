/*
 * Holds the parsed machine-tool system reply, in which body.sysList gives each system's id and its
 * display name fname. The getters return the stored values, which stay null when never filled.
 */
package com.eltebex.bean;

import java.util.List;

/** 类说明：机床系统列表 */
public class SystemList {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private List<SysList> sysList;

        public List<SysList> getSysList() {
            return sysList;
        }

        public static class SysList {
            private String id;
            //名称
            private String fname;

            public String getId() {
                return id;
            }

            public String getFname() {
                return fname;
            }
        }
    }
}
