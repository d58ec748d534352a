/*
 * Callback for the simpler API overloads of CIAService, which receive the final result state only.
 */
package cn.alrilia.sdk;

public interface VerificationListener {
	void afterVerification(String phoneNumber, int state, String msg, String verifyId);
}
