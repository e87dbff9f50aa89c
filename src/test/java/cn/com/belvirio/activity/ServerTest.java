package cn.com.belvirio.activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import stubserver.StubServer;

/** Base of the tests that talk to the back end: one stub server for each test class. */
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
}
