package com.example.yiyaoguan111.util;

/**
 * 运行时共用的计数和开关
 *
 */
public class Constants {
	/**
	 * 已保存的商品图片张数
	 */
	public static int IMAGE_GOODINGO = 0;
	/**
	 * 是否下载默认图片：首次之外都是false
	 */
	public static boolean downLoad_defaultImage = true;
}
