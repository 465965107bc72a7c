/*
 * Parsed reply listing customer service staff. success tells whether the call worked, and
 * body.customerServiceList gives each person's name and phone number. Every getter returns its
 * stored value unchanged, which is null when never filled.
 */
package com.eltebex.bean;

import java.util.List;

/** 类说明：客服人员列表 */
public class ServicePerson {
    private boolean success;

    private Body body;

    public boolean isSuccess() {
        return success;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        private List<CustomerService> customerServiceList;

        public List<CustomerService> getCustomerServiceList() {
            return customerServiceList;
        }

        public static class CustomerService {
            //姓名
            private String fname;
            //电话
            private String ftel;

            public String getFname() {
                return fname;
            }

            public String getFtel() {
                return ftel;
            }
        }
    }
}
