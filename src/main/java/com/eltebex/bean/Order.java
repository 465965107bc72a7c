/*
 * Models a response made of a success flag, an error code, a message and a body that carries two
 * lists: order detail records and parts records. Each type here is a plain holder with an implicit
 * no-argument constructor, plus getters and setters that store and return the same references. A
 * list taken from the body and then changed is therefore changed inside the body too. Nothing is
 * validated or defaulted: objects and lists stay null until set, and every value in OrderDetail
 * and PartsList is kept as a String, leaving any parsing to callers.
 */
package com.eltebex.bean;

import java.util.List;

public class Order {
    /**
     * Primitive boolean, so it reads false until set; a holder that was never filled in looks like
     * a failed response.
     */
    private boolean success;

    /**
     * Stored apart from success; nothing keeps the flag, this code and msg consistent with each
     * other.
     */
    private String errorCode;

    private String msg;

    /**
     * Null until setBody runs; callers should test for null before calling getOrderList or
     * getPartsList.
     */
    private Body body;

    public boolean isSuccess() {
        return success;
    }

    /**
     * Overwrites the flag only; errorCode and msg are left as they were.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the held instance itself, so setters called on it change this response.
     */
    public Body getBody() {
        return body;
    }

    /**
     * Replaces the whole body, including both lists, in one step.
     */
    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Static nested class, so it can be created without an enclosing Order and holds no reference
     * to one.
     */
    public static class Body {
        /**
         * Null rather than empty until set; a caller looping over it must handle null as well as
         * an empty list.
         */
        private List<OrderDetail> orderList;

        /**
         * Set separately from orderList; nothing here links a parts record to an order record or
         * requires the two lists to match in size.
         */
        private List<PartsList> partsList;

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through it
         * changes this body.
         */
        public List<OrderDetail> getOrderList() {
            return orderList;
        }

        /**
         * Stores the caller's list reference; later changes the caller makes to that list are seen
         * here.
         */
        public void setOrderList(List<OrderDetail> orderList) {
            this.orderList = orderList;
        }

        /**
         * Returns the stored parts list itself, shared with this body.
         */
        public List<PartsList> getPartsList() {
            return partsList;
        }

        public void setPartsList(List<PartsList> partsList) {
            this.partsList = partsList;
        }
        /**
         * Flat record of strings with no behaviour beyond field access; it is static too, so
         * instances exist without a Body.
         */
        public static class OrderDetail {
            //客户表ID
            private String fcusid;
            //服务工单ID
            private String forder;
            //类型
            private String fordertype;

            private String fdescribe;

            private String fmachtypeid;

            private String fbrandid;
            private String fmachineid;
            private String fsysid;
            private String fmodel;
            private String fcontacts;
            private String ftel;
            private String rnote;
            private String faddress;
            /**
             * Kept as a string, as is flat; no range or format check is made, so a caller must
             * parse and validate both before use.
             */
            private String flng;
            private String flat;
            //附件
            private String faccessory;
            private String fxycontract;
            private String fcontract;
            private String fcusstate;
            //技术工程师
            private String fserstate;
            //维修工程师
            private String frepstate;

            private String fcloseuserid;
            private String fclosereason;
            /**
             * A string like createDate and updateDate, so no date format is enforced on any of
             * them.
             */
            private String fclosetime;

            private String frepairid ;
            private String ffailreason;
            /**
             * Cost fields are strings, so any sum or comparison needs parsing first, and a null or
             * non-numeric value fails at that point, not here.
             */
            private String frepaircost;
            private String fpartscost;
            private String fbill;
            private String fskilljudge;
            private String fattrjudge;
            /**
             * Both totals are separate stored strings, not computed from frepaircost and
             * fpartscost, so nothing keeps them in step with those fields.
             */
            private String frepaircosttotal;
            private String fpartscosttotal;
            //客户名称
            private String cname;

            private String ctel;
            //技术工程师
            private String rname;
            private String rtel;

            private String remarks;

            private String createDate;

            private String farea;

            private String sname;

            private String stel;
            private String updateDate;

            /**
             * Each getter in this record returns the stored string unchanged, null included, and
             * each setter overwrites it with no check.
             */
            public String getRnote() {
                return rnote;
            }

            public void setRnote(String rnote) {
                this.rnote = rnote;
            }

            public String getForder() {
                return forder;
            }

            public void setForder(String forder) {
                this.forder = forder;
            }

            public String getFcusid() {
                return fcusid;
            }

            public void setFcusid(String fcusid) {
                this.fcusid = fcusid;
            }

            public String getFordertype() {
                return fordertype;
            }

            public void setFordertype(String fordertype) {
                this.fordertype = fordertype;
            }

            public String getFdescribe() {
                return fdescribe;
            }

            public void setFdescribe(String fdescribe) {
                this.fdescribe = fdescribe;
            }

            public String getFmachtypeid() {
                return fmachtypeid;
            }

            public void setFmachtypeid(String fmachtypeid) {
                this.fmachtypeid = fmachtypeid;
            }

            public String getFbrandid() {
                return fbrandid;
            }

            public void setFbrandid(String fbrandid) {
                this.fbrandid = fbrandid;
            }

            public String getFmachineid() {
                return fmachineid;
            }

            public void setFmachineid(String fmachineid) {
                this.fmachineid = fmachineid;
            }

            public String getFsysid() {
                return fsysid;
            }

            public void setFsysid(String fsysid) {
                this.fsysid = fsysid;
            }

            public String getFmodel() {
                return fmodel;
            }

            public void setFmodel(String fmodel) {
                this.fmodel = fmodel;
            }

            public String getFcontacts() {
                return fcontacts;
            }

            public void setFcontacts(String fcontacts) {
                this.fcontacts = fcontacts;
            }

            public String getFtel() {
                return ftel;
            }

            public void setFtel(String ftel) {
                this.ftel = ftel;
            }

            public String getFaddress() {
                return faddress;
            }

            public void setFaddress(String faddress) {
                this.faddress = faddress;
            }

            /**
             * Returns the raw string; converting it to a number is left to the caller.
             */
            public String getFlng() {
                return flng;
            }

            public void setFlng(String flng) {
                this.flng = flng;
            }

            public String getFlat() {
                return flat;
            }

            public void setFlat(String flat) {
                this.flat = flat;
            }

            public String getFaccessory() {
                return faccessory;
            }

            public void setFaccessory(String faccessory) {
                this.faccessory = faccessory;
            }

            public String getFxycontract() {
                return fxycontract;
            }

            public void setFxycontract(String fxycontract) {
                this.fxycontract = fxycontract;
            }

            public String getFcontract() {
                return fcontract;
            }

            public void setFcontract(String fcontract) {
                this.fcontract = fcontract;
            }

            public String getFcusstate() {
                return fcusstate;
            }

            public void setFcusstate(String fcusstate) {
                this.fcusstate = fcusstate;
            }

            public String getFserstate() {
                return fserstate;
            }

            public void setFserstate(String fserstate) {
                this.fserstate = fserstate;
            }

            public String getFrepstate() {
                return frepstate;
            }

            public void setFrepstate(String frepstate) {
                this.frepstate = frepstate;
            }

            public String getFcloseuserid() {
                return fcloseuserid;
            }

            public void setFcloseuserid(String fcloseuserid) {
                this.fcloseuserid = fcloseuserid;
            }

            public String getFclosereason() {
                return fclosereason;
            }

            public void setFclosereason(String fclosereason) {
                this.fclosereason = fclosereason;
            }

            public String getFclosetime() {
                return fclosetime;
            }

            public void setFclosetime(String fclosetime) {
                this.fclosetime = fclosetime;
            }

            public String getFrepairid() {
                return frepairid;
            }

            public void setFrepairid(String frepairid) {
                this.frepairid = frepairid;
            }

            public String getFfailreason() {
                return ffailreason;
            }

            public void setFfailreason(String ffailreason) {
                this.ffailreason = ffailreason;
            }

            /**
             * No arithmetic is done with this value anywhere in this class.
             */
            public String getFrepaircost() {
                return frepaircost;
            }

            public void setFrepaircost(String frepaircost) {
                this.frepaircost = frepaircost;
            }

            public String getFpartscost() {
                return fpartscost;
            }

            public void setFpartscost(String fpartscost) {
                this.fpartscost = fpartscost;
            }

            public String getFbill() {
                return fbill;
            }

            public void setFbill(String fbill) {
                this.fbill = fbill;
            }

            public String getFskilljudge() {
                return fskilljudge;
            }

            public void setFskilljudge(String fskilljudge) {
                this.fskilljudge = fskilljudge;
            }

            public String getFattrjudge() {
                return fattrjudge;
            }

            public void setFattrjudge(String fattrjudge) {
                this.fattrjudge = fattrjudge;
            }

            /**
             * Returned as stored; it is not recalculated when frepaircost changes.
             */
            public String getFrepaircosttotal() {
                return frepaircosttotal;
            }

            public void setFrepaircosttotal(String frepaircosttotal) {
                this.frepaircosttotal = frepaircosttotal;
            }

            public String getFpartscosttotal() {
                return fpartscosttotal;
            }

            public void setFpartscosttotal(String fpartscosttotal) {
                this.fpartscosttotal = fpartscosttotal;
            }

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }

            public String getCtel() {
                return ctel;
            }

            public void setCtel(String ctel) {
                this.ctel = ctel;
            }

            public String getRname() {
                return rname;
            }

            public void setRname(String rname) {
                this.rname = rname;
            }

            public String getRtel() {
                return rtel;
            }

            public void setRtel(String rtel) {
                this.rtel = rtel;
            }

            /**
             * Returned as stored, with no parsing or time-zone handling.
             */
            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getFarea() {
                return farea;
            }

            public void setFarea(String farea) {
                this.farea = farea;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public String getSname() {
                return sname;
            }

            public void setSname(String sname) {
                this.sname = sname;
            }

            public String getStel() {
                return stel;
            }

            public void setStel(String stel) {
                this.stel = stel;
            }

            /**
             * Independent of createDate; no ordering between the two dates is enforced.
             */
            public String getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }
        }

        /**
         * Parts record holder, static like its siblings; its fmodel is a separate field from the
         * one in OrderDetail, and no total is derived from fprice and fnum here.
         */
        public static class PartsList {
            private String id;

            private String remarks;

            private String createDate;

            private String updateDate;

            /**
             * Stored as given; nothing here checks that it matches any OrderDetail value.
             */
            private String fmainid;

            private String fmodel;

            /**
             * A string, so any product with fnum needs both parsed first; neither is checked for
             * being numeric.
             */
            private String fprice;

            private String fnum;

            /**
             * Returns the id string as stored; two records with the same id are not detected here.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            /**
             * Overwrites updateDate only; createDate stays as it was.
             */
            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            public String getFmainid() {
                return fmainid;
            }

            public void setFmainid(String fmainid) {
                this.fmainid = fmainid;
            }

            public String getFmodel() {
                return fmodel;
            }

            public void setFmodel(String fmodel) {
                this.fmodel = fmodel;
            }

            public String getFprice() {
                return fprice;
            }

            public void setFprice(String fprice) {
                this.fprice = fprice;
            }

            /**
             * Returned unparsed; null comes back as null.
             */
            public String getFnum() {
                return fnum;
            }

            public void setFnum(String fnum) {
                this.fnum = fnum;
            }
        }
    }
}
