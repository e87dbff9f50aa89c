package cn.com.belvirio.activity;

import static org.robolectric.Shadows.shadowOf;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Base of the tests that talk to the back end: one stub server for each test class. A screen
 * started that the manifest doesn't register fails the test, as it would fail on a phone.
 */
public abstract class ServerTest {
	protected static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new StubServer();
		server.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void onlyRegisteredScreens() {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
	}
}
