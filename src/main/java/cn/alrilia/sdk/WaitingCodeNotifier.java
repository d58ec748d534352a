/*
 * Runnable posted by onVerifyStarted that sends REQUEST_WAIT_CODE with the session's transId to
 * the current state listener, without clearing it, so the final result can still be delivered.
 */
package cn.alrilia.sdk;

final class WaitingCodeNotifier implements Runnable {
	private VerificationTask session;

	WaitingCodeNotifier(VerificationTask session) {
		this.session = session;
	}

	@Override
	public final void run() {
		CIAService.stateListener.onStateChange(session.phoneNumber, CIAService.REQUEST_WAIT_CODE, "等待验证码送达", session.getVerifyInfo().transId);
	}
}
