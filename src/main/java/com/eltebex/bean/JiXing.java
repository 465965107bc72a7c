/*
 * Holds the parsed machine-model reply, in which body.machineList gives each model's id and its
 * display name fname. The getters return the stored values unchanged, and they stay null when
 * never filled.
 */
package com.eltebex.bean;

import java.util.List;

/** 类说明：机床机型列表 */
public class JiXing {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private List<MachineList> machineList;

        public List<MachineList> getMachineList() {
            return machineList;
        }

        public static class MachineList {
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
