package com.example.yiyaoguan111.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ActivityUtilTest {
	@Test
	public void passwordMustMixLettersAndDigitsWithSixToTwentyChars() {
		assertTrue(ActivityUtil.checkPsw("abc123"));
		assertFalse(ActivityUtil.checkPsw("abcdef"));
		assertFalse(ActivityUtil.checkPsw("123456"));
		assertFalse(ActivityUtil.checkPsw("ab12"));
		assertFalse(ActivityUtil.checkPsw("abc123abc123abc123abc"));
	}

	@Test
	public void mobileNumberHasElevenDigitsStartingWithOne() {
		assertTrue(ActivityUtil.isMobileNO("13812345678"));
		assertFalse(ActivityUtil.isMobileNO("1381234567"));
		assertFalse(ActivityUtil.isMobileNO("23812345678"));
	}
}
