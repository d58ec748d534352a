/*
 * Adapts a VerificationListener for startVerification and drops REQUEST_WAIT_CODE, so the wrapped
 * listener sees only states other than waiting.
 */
package cn.alrilia.sdk;

final class VerificationListenerWrapper implements VerificationStateListener {
	private VerificationListener listener;

	VerificationListenerWrapper(VerificationListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onStateChange(String phoneNumber, int state, String msg, String verifyId) {
	    if (listener != null) {
	        if (state != CIAService.REQUEST_WAIT_CODE) {
	            listener.afterVerification(phoneNumber, state, msg, verifyId);
	        }
	    }
	}
}
