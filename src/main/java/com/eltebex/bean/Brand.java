/*
 * Holds the parsed machine-tool brand reply, in which body.brandList gives each brand's id and its
 * display name fname. The getters return the stored values unchanged, and those values stay null
 * when never filled.
 */
package com.eltebex.bean;

import java.util.List;

/** 类说明：机床品牌列表 */
public class Brand {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private List<BrandList> brandList;

        public List<BrandList> getBrandList() {
            return brandList;
        }

        public static class BrandList {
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
