/*
 * Shared constants: two distinct int codes, 0 and 1, and three string keys.
 */
package com.eltebex.util;

//常量存放位置
public class Constant {

	public static final int CHOOSE_CITY = 0;
	public static final String FINISH = "finish";
	public static final String GET_PROVINCE = "province";
	public static final String GET_CITY = "city";
	public static final int CHOOSE_ADDRESS = 1;
	
}
