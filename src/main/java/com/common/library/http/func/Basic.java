/*
 * Build-wide switches and constants: compile-time DEBUG and TST flags, mutable test-package flags,
 * two integer tags, and the API version path prefixes.
 */
package com.common.library.http.func;

public class Basic {


	public static final boolean DEBUG = true;
	public static final boolean TST = false;
	/** 内部测试包 **/
	public static boolean INTERNAL_USE = false;

	/** 本地测试包 **/
	public static boolean LOCAL_TST = false;
	public static final int TYPE = 1;
	public static final int CONFIG = 2;

	public static boolean FIX_BUG = false;

	/**
	 * 版本
	 **/
	public static final String VER1 = "v1/";
	public static final String VER2 = "v2/";

}
