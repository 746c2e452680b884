/*
 * Checks each Facade job against an in-process CloudServer that accepts code 4711 and echoes every
 * other form, so each assertion compares the exact form that was sent. @Before saves the static
 * PluginConfig URL and app id, points them at the server with app id 42, and @After puts them
 * back. load and verify turn callbacks into a CompletableFuture that each test waits on for up to
 * ten seconds.
 */
package com.h.a.z.u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.h.a.z.u.df.PluginConfig;
import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.CloudServer;

/** The cloud jobs through Facade, against the stand-in server, which echoes each form it gets. */
@RunWith(RobolectricTestRunner.class)
public class FacadeTest {
	private static HttpServer server;

	private String cloudUrl;
	private int appId;
	private Facade facade;
	private String sent;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the server bind any free port; pointAtServer reads the actual port from
		// getAddress.
		server = CloudServer.start(0, "4711");
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	@Before
	public void pointAtServer() {
		cloudUrl = PluginConfig.CLOUD_API_URL;
		appId = PluginConfig.CONF_APPID;
		facade = new Facade(RuntimeEnvironment.getApplication());
		PluginConfig.CLOUD_API_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		PluginConfig.CONF_APPID = 42;
		// Every echoed form carries appid then uid straight after the action, for example
		// a=count&appid=42&uid=<id>.
		sent = "appid=42&uid=" + facade.getUid();
	}

	@After
	public void restore() {
		PluginConfig.CLOUD_API_URL = cloudUrl;
		PluginConfig.CONF_APPID = appId;
	}

	private interface Job {
		void run(IMyCloud.OnDataLoadedListener listener) throws Exception;
	}

	/**
	 * A failure is folded into the result string with a "failure: " prefix, so one value covers
	 * both outcomes. A callback that never comes makes get throw a TimeoutException after ten
	 * seconds.
	 */
	private static String load(Job job) throws Exception {
		CompletableFuture<String> result = new CompletableFuture<>();
		job.run(new IMyCloud.OnDataLoadedListener() {
			@Override
			public void onSuccess(String data) {
				result.complete(data);
			}

			@Override
			public void onFailure(String error) {
				result.complete("failure: " + error);
			}
		});
		return result.get(10, TimeUnit.SECONDS);
	}

	private boolean verify(String code) throws Exception {
		CompletableFuture<Boolean> result = new CompletableFuture<>();
		facade.verify(code, result::complete);
		return result.get(10, TimeUnit.SECONDS);
	}

	@Test
	public void countSendsTheAppAndUid() throws Exception {
		// count adds no fields of its own, so its echo is the action plus the shared prefix.
		assertEquals("a=count&" + sent, load(facade::count));
	}

	@Test
	public void rankSendsTheRangeWithOrWithoutATag() throws Exception {
		assertEquals("a=rank&" + sent + "&start=1&end=10", load(l -> facade.rank(l, 1, 10)));
		// The tag is sent before start and end.
		assertEquals("a=rank&" + sent + "&tag=weekly&start=0&end=5", load(l -> facade.rank(l, "weekly", 0, 5)));
	}

	@Test
	public void titleSendsTheLanguageWithOrWithoutATag() throws Exception {
		assertEquals("a=title&" + sent + "&lang=en", load(l -> facade.title(l, "en")));
		assertEquals("a=title&" + sent + "&tag=weekly&lang=de", load(l -> facade.title(l, "weekly", "de")));
	}

	@Test
	public void verifyIsTrueOnlyForAnAcceptedCode() throws Exception {
		assertTrue(verify("4711"));
		assertFalse(verify("1234"));
	}

	@Test
	public void receiversPassAnEmptyBodyAsEmptyAndVerifyOnlyExactlyOne() throws Exception {
		// Expected: a null body reaches onSuccess as an empty string. VerifyReceiver reports true
		// only for a body of exactly "1", so "1\n" gives false, and a null body after a true also
		// gives false.
		assertEquals("", load(l -> new HttpReceiveHandler(l).onSuccess(null)));
		boolean[] verified = new boolean[1];
		VerifyReceiver receiver = new VerifyReceiver(facade, v -> verified[0] = v);
		receiver.onSuccess("1".getBytes());
		assertTrue(verified[0]);
		receiver.onSuccess("1\n".getBytes());
		assertFalse(verified[0]);
		receiver.onSuccess("1".getBytes());
		receiver.onSuccess(null);
		assertFalse(verified[0]);
	}

	@Test
	public void anUnreachableServerReachesOnFailureAndVerifiesFalse() throws Exception {
		// The socket closes when the try ends, which leaves a port where nothing listens, so the
		// connection is refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			PluginConfig.CLOUD_API_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/";
		}
		assertTrue(load(facade::count).startsWith("failure: "));
		// A refused connection must arrive as onFailure for a load and as false for verify.
		assertFalse(verify("4711"));
	}
}
