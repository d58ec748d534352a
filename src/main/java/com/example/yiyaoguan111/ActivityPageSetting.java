package com.example.yiyaoguan111;

/**
 * 父类Activity初始化view的接口
 */
public interface ActivityPageSetting {
	
	/**
	 * 获取界面跳转获得的值
	 */
	boolean getIntentValue();
	
	/**
	 * 绑定页面控件
	 */
	void setupView();

	/**
	 * 设置标题和内容
	 */
	void setContent();

	/**
	 * 设置实例
	 */
	void setModel();

}
