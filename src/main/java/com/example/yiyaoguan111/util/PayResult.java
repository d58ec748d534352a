package com.example.yiyaoguan111.util;

import android.text.TextUtils;

/**
 * 解析支付宝的支付结果：resultStatus={...};memo={...};result={...}
 *
 */
public class PayResult {
	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		for (String param : rawResult.split(";")) {
			if (param.startsWith("resultStatus")) {
				resultStatus = getValue(param, "resultStatus");
			} else if (param.startsWith("result")) {
				result = getValue(param, "result");
			}
		}
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		int end = content.lastIndexOf("}");
		if (!content.startsWith(prefix) || end < prefix.length()) {
			return "";
		}
		return content.substring(prefix.length(), end);
	}

	/**
	 * "9000" 成功，"8000" 确认中，其他为失败
	 */
	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
