/*
 * Runnable that notifyState posts to the service handler to deliver one state to the listener
 * current at run time, then clear that listener. The service argument is not kept.
 */
package cn.alrilia.sdk;

final class StateChangeNotifier implements Runnable {
	private int stateCode;
	private String data;
	private String phoneNumber;
	private String message;

	StateChangeNotifier(CIAService service, String phoneNumber, int stateCode, String message, String data) {
		this.phoneNumber = phoneNumber;
		this.stateCode = stateCode;
		this.message = message;
		this.data = data;
	}
	
	@Override
	public final void run() {
	    if (CIAService.stateListener != null) {
	        CIAService.stateListener.onStateChange(phoneNumber, stateCode, message, data);
            CIAService.stateListener = null;
	    }
	}
}
