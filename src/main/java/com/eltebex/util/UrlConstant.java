/*
 * Builds every server endpoint by appending a fixed path to one base URL. The base comes from the
 * xyx.server system property, with a built-in fallback when the property is unset. All endpoints
 * share the /xyx prefix, and the constants are plain strings that callers pass directly to NoHttp
 * requests.
 */
package com.eltebex.util;

//url的
public class UrlConstant {
	//服务器地址，可由 JVM 参数 xyx.server 指定
	public static final String URL = System.getProperty("xyx.server", "http://203.0.113.10:80");
	
	/**
	 * This is just the base plus /xyx. SIGN_OUT differs from the other endpoints in that it
	 * already carries an __ajax query in its path.
	 */
	public static final String PICTURE_URL = URL + "/xyx";
	
	//登录
	public static final String LOGIN = URL + "/xyx/mobile/login";
	//管理员登录
	public static final String LOGIN_MANAGER = URL + "/xyx/mobile/loginManager";
	//获取验证码
	public static final String GET_CODE_PASS = URL + "/xyx/a/sys/user/getResetPwdCode";
	//忘记密码
	public static final String FORGET_PASS = URL + "/xyx/a/sys/user/resetPassword";
	//获取注册验证码
	public static final String GET_REGIST_CODE = URL + "/xyx/a/sys/register/getRegisterCode";
	//注册
	public static final String REGIST = URL + "/xyx/a/sys/register/registerUser";
	//退出登录
	public static final String SIGN_OUT = URL + "/xyx/mobile/logout?__ajax";
	//获取订单列表
	public static final String GET_ORDER_LIST = URL + "/xyx/mobile/order/orders/getOrderListCus";
	//获取各种状态的订单数量
	public static final String GET_ORDER_NUMBER = URL + "/xyx/mobile/order/orders/getNumCus";
	//获取订单详情
	public static final String GET_ORDER_DETAIL = URL + "/xyx/mobile/order/orders/getOrderDetail";
	//获取机型
	public static final String GET_JIXING = URL + "/xyx/mobile/mac/machine/getMachineList";
	//获取品牌
	public static final String GET_BRAND = URL + "/xyx/mobile/bra/brand/getBrandList";
	//获取系统
	public static final String GET_SYSTEM = URL + "/xyx/mobile/sys/systems/sysList";
	//获取客服列表
	public static final String GET_SERVICE_LIST = URL + "/xyx/mobile/ser/customerService/getCustomerServiceList";
	//获取问题
	public static final String GET_PROBLEMS = URL + "/xyx/mobile/que/questions/listQuestion";
	//修改密码
	public static final String MODIFY_PASS = URL + "/xyx/mobile/sys/user/mobileModifyPwd";
	//发起订单
	public static final String NEW_ORDER = URL + "/xyx/mobile/order/orders/addOrder";
	//上传图片
	public static final String UPLOAD_PICTURE = URL + "/xyx/mobile/common/upload/uploadImg";
	//删除图片
	public static final String DELETE_PICTURE = URL + "/xyx/mobile/common/upload/delImg";
	//添加客户联系方式
	public static final String CONFIRM_PACT = URL + "/xyx/mobile/order/orders/addCusContacts";
	//客户确认费用
	public static final String COST_CONFIRM = URL + "/xyx/mobile/order/orders/confirmCostCus";
	//客户确认订单通过
	public static final String QUE_REN_TONG_GUO = URL + "/xyx/mobile/order/orders/confirmOrderOk";
	//客户确认订单不通过
	public static final String QUE_REN_BU_TONG_GUO = URL + "/xyx/mobile/order/orders/confirmOrderFail";
	//投诉服务 complaint
	public static final String COMPLAINT_SERVICE = URL + "/xyx/mobile/com/complain/complain";
	//获取消息列表
	public static final String GET_INFO_LIST = URL + "/xyx/mobile/mes/message/getByFtype";
	//消息已读
	public static final String HAS_READ = URL + "/xyx/mobile/mes/message/updateState";
}
