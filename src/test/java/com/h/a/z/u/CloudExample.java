/*
 * Does what a game does with Facade: calls every job once against a cloud server and prints each
 * outcome. One shared latch of seven, one count per call, lets the test wait for the asynchronous
 * callbacks.
 */
package com.h.a.z.u;

import com.h.a.z.u.df.PluginConfig;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does a game's part: gives Facade a Context and calls each cloud job, printing each result.
 * Run it against a cloud server, such as the stand-in:
 * java stubs/CloudServer.java 8080 4711 &amp; mvn -q test -Dtest=CloudExample -Dcloud.url=http://127.0.0.1:8080/
 */
@RunWith(RobolectricTestRunner.class)
public class CloudExample {

	@Test
	public void callEachJob() throws InterruptedException {
		Facade facade = new Facade(RuntimeEnvironment.getApplication());
		// These are set after new Facade, whose constructor runs PluginConfig.load, so the values
		// given here are the ones in force for the calls below.
		PluginConfig.CLOUD_API_URL = System.getProperty("cloud.url", "http://127.0.0.1:8080/");
		PluginConfig.CONF_APPID = Integer.getInteger("cloud.appid", 1);

		CountDownLatch done = new CountDownLatch(7);
		facade.count(new Printer("count", done));
		facade.rank(new Printer("rank 1-10", done), 1, 10);
		facade.rank(new Printer("rank weekly 1-10", done), "weekly", 1, 10);
		facade.title(new Printer("title en", done), "en");
		facade.title(new Printer("title weekly en", done), "weekly", "en");
		facade.verify("4711", new Printer("verify 4711", done));
		facade.verify("1234", new Printer("verify 1234", done));
		// await gives up after 30 seconds without failing the test, so a missing callback only
		// shows up as a missing printed line.
		done.await(30, TimeUnit.SECONDS);
	}

	/**
	 * Printer implements both listener kinds, so each job counts the latch down once from
	 * whichever callback it gets.
	 */
	private static class Printer implements IMyCloud.OnDataLoadedListener, IMyCloud.OnVerifiedListener {
		private final String job;
		private final CountDownLatch done;

		Printer(String job, CountDownLatch done) {
			this.job = job;
			this.done = done;
		}

		@Override
		public void onSuccess(String data) {
			System.out.println(job + ": " + data);
			done.countDown();
		}

		@Override
		public void onFailure(String error) {
			System.out.println(job + " failed: " + error);
			done.countDown();
		}

		@Override
		public void onVerified(boolean verified) {
			System.out.println(job + ": verified " + verified);
			done.countDown();
		}
	}
}
