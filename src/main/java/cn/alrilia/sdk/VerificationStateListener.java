/*
 * Callback receiving every state CIAService posts, including REQUEST_WAIT_CODE.
 */
package cn.alrilia.sdk;

public interface VerificationStateListener {
	void onStateChange(String phoneNumber, int state, String msg, String verifyId);
}
