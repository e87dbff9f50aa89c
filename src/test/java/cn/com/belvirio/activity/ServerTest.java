package cn.com.belvirio.activity;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.After;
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

	/**
	 * Cancels the screens' own timers (their threads keep the default names "Timer-N"), as if each
	 * screen's Timer.cancel() ran. A countdown ticks for a minute and would else post to the main
	 * looper while the next test sets up, before that test has an application.
	 */
	@After
	public void stopScreenTimers() throws Exception {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getName().equals("java.util.TimerThread") && thread.getName().startsWith("Timer-")) {
				Field queueField = thread.getClass().getDeclaredField("queue");
				Field scheduling = thread.getClass().getDeclaredField("newTasksMayBeScheduled");
				queueField.setAccessible(true);
				scheduling.setAccessible(true);
				Object queue = queueField.get(thread);
				Method clear = queue.getClass().getDeclaredMethod("clear");
				clear.setAccessible(true);
				synchronized (queue) {
					scheduling.setBoolean(thread, false);
					clear.invoke(queue);
					queue.notify();
				}
				// a task that is running now posts before the test ends
				thread.join(5000);
			}
		}
	}
}
