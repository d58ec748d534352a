/*
 * Public static string keys shared across classes; the fields are not final, so any code can
 * reassign them at run time and every reader sees the change.
 */
package com.example.yiyaoguan111.dao;

/**
 * 多个类共用的String
 *
 */
public class SP_StringUtil {
		public static String PaiZhao_Login="paizhao_login";		
		public static String Tab_Url_4 = "taburl3";
		public static String Tab_Url_5 = "taburl4";
		public static String H1 = "home_tab_head1";
		public static String H2 = "home_tab_head2";
		public static String H3 = "home_tab_head3";
		public static String H4 = "home_tab_head4";
		public static String H5 = "home_tab_head5";
}
