/*
 * Tests DownloadManager through its own instances rather than the shared getInstance one. It
 * covers a server that answers 404, a malformed link, statuses that persist across instances
 * through the store preferences, and auto-resume of unfinished downloads. It does not extend
 * AppTestSupport, so no content server runs; only the static waitUntil is reused.
 */
package com.winjit.dm;

import static com.solmevex.workoutwithsunnyleone.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
	final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void aLinkThatAnswers404EndsIncompleteAfterOneRetry() throws Exception {
		AtomicInteger requests = new AtomicInteger();
		// Port 0 picks a free port. The handler counts requests and answers 404 with no body,
		// since -1 means no response length.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		});
		server.start();
		try {
			DownloadManager manager = new DownloadManager(app);
			manager.setRetryOnFailure(true);
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/videos/missing.mp4";
			manager.startDownload(url);
			waitUntil(() -> manager.getDownloadStatus(url) == DownloadManager.Status.INCOMPLETE);
			// Two requests are the first attempt plus exactly one retry from setRetryOnFailure.
			// The stored path still points at the cache file named after the link.
			assertEquals(2, requests.get());
			assertTrue(manager.getDownloadedFilePath(url).endsWith("/Android/data/" + app.getPackageName() + "/cache/missing.mp4"));
		} finally {
			server.stop(0);
		}
	}

	@Test(expected = MalformedURLException.class)
	public void aBadUrlIsRefused() throws Exception {
		// startDownload must throw MalformedURLException for text that is not a link.
		new DownloadManager(app).startDownload("not a url");
	}

	@Test
	public void statusSurvivesARestartAndAutoResumeRestartsUnfinishedDownloads() throws Exception {
		DownloadManager first = new DownloadManager(app);
		// Statuses are stored as enum names under "status:" plus the link; writing them straight
		// into store stands in for an earlier run. store is reachable because this test sits in
		// the same package.
		first.store.edit().putString("status:http://127.0.0.1:1/done.jpg", "COMPLETE")
				.putString("status:http://127.0.0.1:1/left.jpg", "IN_PROGRESS").commit();
		// Registers the unfinished link with a folder and file name, so the restarted instance has
		// something to resume.
		first.addDownload("http://127.0.0.1:1/left.jpg", app.getCacheDir().getPath(), "left.jpg");

		DownloadManager restarted = new DownloadManager(app);
		assertEquals(DownloadManager.Status.COMPLETE, restarted.getDownloadStatus("http://127.0.0.1:1/done.jpg"));
		// A link the store has never seen has no status, not INCOMPLETE.
		assertNull(restarted.getDownloadStatus("http://127.0.0.1:1/never.jpg"));
		restarted.setAutoResume(true);
		// Port 1 refuses, so the resumed download runs and fails.
		waitUntil(() -> restarted.getDownloadStatus("http://127.0.0.1:1/left.jpg") == DownloadManager.Status.INCOMPLETE);
	}
}
