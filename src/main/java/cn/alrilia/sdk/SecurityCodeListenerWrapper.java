/*
 * Adapts a VerificationListener to VerificationStateListener for verifySecurityCode, passing every
 * state through and doing nothing when the wrapped listener is null.
 */
package cn.alrilia.sdk;

final class SecurityCodeListenerWrapper implements VerificationStateListener {
    private VerificationListener listener;

    SecurityCodeListenerWrapper(VerificationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onStateChange(String phoneNumber, int state, String msg, String verifyId) {
        if (listener != null) {
            listener.afterVerification(phoneNumber, state, msg, verifyId);
        }
    }
}
