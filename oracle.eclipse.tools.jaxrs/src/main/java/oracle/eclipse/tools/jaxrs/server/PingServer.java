package oracle.eclipse.tools.jaxrs.server;

import java.io.FileNotFoundException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.jaxrs.Activator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Polls a URL until the server answers. The constructor blocks until that happens, the ping limit
 * is reached, or stop() is called.
 */
public class PingServer {

	private URL url;

	private int startTimeout;
	private static final int PING_DELAY = 500;
	private static final int PING_INTERVAL = 250;
	private boolean stop = false;
	private int maxPings;

	/**
	 * Stays CANCEL unless some response or a 404 arrives.
	 */
	private IStatus status = Status.CANCEL_STATUS;
	
	public PingServer(final URL url, final int startTimeout) {
		this.url = url;
		this.startTimeout = startTimeout;
		this.maxPings = guessMaxPings();
		
		ping();
	}
	
	private int guessMaxPings() {
		// For example, a 30 second timeout gives 30000 / 250 = 120 pings. Zero or negative gives
		// -1, which count never reaches, so polling runs until a response or stop().
		int timeout = getStartTimeout() * 1000; // convert to milliseconds
		if (timeout > 0)
			return timeout / PING_INTERVAL;
		return -1;
	}
	
	private int getStartTimeout() {
		return startTimeout;
	}
	
	protected void ping() {
		int count = 0;
		// wait PING_DELAY millis before the first ping
		try {
			Thread.sleep(PING_DELAY);
		} catch (Exception e) {
			//ignore error
		}

		while (!stop) {
			try {
				if (count == maxPings) {
					try {
						status=Status.CANCEL_STATUS;
					} catch (Exception e) {
						LoggingService.logException(Activator.getDefault(), e);
					}
					stop = true;
					break;
				} else
					count++;
				URLConnection conn = url.openConnection();
				// Non-HTTP connections are never probed, and the loop simply tries again.
				if (conn instanceof HttpURLConnection) {
					// a returned response code means the server is available
					((HttpURLConnection) conn).getResponseCode();
					if (!stop) {
						Thread.sleep(200);
						status=Status.OK_STATUS;
					}
					stop = true;	
					break;
				}
			} catch (FileNotFoundException e) {
				// if a FileNotFoundException has been thrown here, the server
				// has responded with a 404 error
				try {
					Thread.sleep(200);
				} catch (Exception e2) {
					// ignore
				}
				// A 404 still proves the server is up and answering.
				status=Status.OK_STATUS;
				stop = true;
				break;
			} catch (Exception e) {
				// ignore, just try pinging again
			}
			if (!stop)
				try {
					Thread.sleep(PING_INTERVAL);
				} catch (InterruptedException e) {
					// do nothing
				}
		}
	}

	public void stop() {
		this.stop = true;
	}
	
	public IStatus getStatus() {
		return this.status;
	}
}
