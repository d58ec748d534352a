/*
 * Runnable that CallStateListener posts with a one-second delay; it reports success on whatever
 * session is current when it runs.
 */
package cn.alrilia.sdk;

final class DelayedCodeSendTask implements Runnable {
    DelayedCodeSendTask(CallStateListener callStateListener) {}

    @Override
    public final void run() {
        CIAService.session.reportSuccess();
    }
}
