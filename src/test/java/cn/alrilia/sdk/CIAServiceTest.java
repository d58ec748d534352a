package cn.alrilia.sdk;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import stubserver.CiaServer;

/**
 * A verification through CIAService against the stand-in server: by the ringing call, by the
 * typed code, and the wrong and expired codes.
 */
@RunWith(RobolectricTestRunner.class)
public class CIAServiceTest {
	private static final String PHONE = "13812345678";
	private final CiaServer server = new CiaServer();
	private final List<Integer> states = new ArrayList<>();
	private final VerificationStateListener listener = (phone, state, msg, verifyId) -> states.add(state);

	@Before
	public void setUp() throws Exception {
		server.start();
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("cia_config", 0).edit()
				.putString("server_host", "127.0.0.1").putInt("server_port", server.getPort())
				.putString("file_server_host", "127.0.0.1").putInt("file_server_port", server.getFilePort())
				.commit();
		CIAService.init(app, "app", "key");
		Robolectric.buildService(CIAService.class).create();
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
	}

	@Test
	public void ringingCallVerifies() throws Exception {
		CIAService.startVerification(PHONE, listener);
		awaitState(CIAService.REQUEST_WAIT_CODE);
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) CIAService.context.getSystemService("phone"));
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING, CIAService.getRealSecurityCode());
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		awaitState(CIAService.VERIFICATION_SUCCESS);
		assertNotNull(server.await("010297", 5000));
	}

	@Test
	public void typedCodeVerifiesAfterWrongOne() throws Exception {
		String code = startCodeMode();
		CIAService.verifySecurityCode(wrong(code), listener);
		awaitState(CIAService.SECURITY_CODE_WRONG);
		CIAService.verifySecurityCode(code, listener);
		awaitState(CIAService.VERIFICATION_SUCCESS);
		assertNotNull(server.await("010299", 5000));
	}

	@Test
	public void fourthWrongCodeEndsVerification() throws Exception {
		String code = startCodeMode();
		for (int i = 0; i < 3; i++) {
			CIAService.verifySecurityCode(wrong(code), listener);
			awaitState(CIAService.SECURITY_CODE_WRONG);
		}
		CIAService.verifySecurityCode(wrong(code), listener);
		awaitState(CIAService.SECURITY_CODE_EXPIRED_INPUT_OVERRUN);
		assertNotNull(server.await("010295", 5000));
	}

	@Test
	public void expiredCodeIsRefused() throws Exception {
		String code = startCodeMode();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertNotNull(server.await("010293", 5000));
		CIAService.verifySecurityCode(code, listener);
		awaitState(CIAService.SECURITY_CODE_EXPIRED);
	}

	/** Starts a verification the server turns to code entry at once; returns the code to type. */
	private String startCodeMode() throws InterruptedException {
		server.setReportWait(0);
		CIAService.startVerification(PHONE, listener);
		awaitState(CIAService.SECURITY_CODE_MODE);
		String number = CIAService.getRealSecurityCode();
		return number.substring(number.length() - 4);
	}

	private static String wrong(String code) {
		return code.equals("0000") ? "1111" : "0000";
	}

	/** Runs the main looper until state has been delivered, then forgets the states seen so far. */
	private void awaitState(int state) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (states.contains(state)) {
				states.clear();
				return;
			}
			Thread.sleep(20);
		}
		fail("no state " + state + ", got " + states);
	}
}
