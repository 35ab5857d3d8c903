package oracle.eclipse.tools.jaxrs.vbundle.server;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import oracle.eclipse.tools.jaxrs.IJaxrsConstants;
import oracle.eclipse.tools.jaxrs.server.IJaxrsHttpServer;

import com.sun.jersey.api.container.httpserver.HttpServerFactory;
import com.sun.jersey.api.core.ClasspathResourceConfig;
import com.sun.jersey.api.core.ResourceConfig;
import com.sun.net.httpserver.HttpServer;

/**
 * Serves the JAX-RS resources found on the class path (or the paths of Jersey's classpath
 * property) with Jersey on the JDK's HTTP server, at the
 * host, port and context root given by the IJaxrsConstants attributes as system properties.
 */
public class JerseyHttpStarter implements IJaxrsHttpServer {

	/**
	 * Serves until the thread is interrupted.
	 */
	public void run() {
		String host = System.getProperty(IJaxrsConstants.ATTR_HOST_NAME, IJaxrsConstants.DEFAULT_HOST_NAME);
		int port = Integer.parseInt(System.getProperty(IJaxrsConstants.ATTR_PORT, IJaxrsConstants.DEFAULT_PORT));
		String contextRoot = System.getProperty(IJaxrsConstants.ATTR_CONTEXT_ROOT, IJaxrsConstants.DEFAULT_CONTEXT_ROOT);
		boolean wadl = Boolean.parseBoolean(System.getProperty(IJaxrsConstants.ATTR_WADL_ENABLE, "true")); //$NON-NLS-1$

		// Jersey's own classpath property, when the launch sets it, narrows the scan to those paths.
		String paths = System.getProperty(ClasspathResourceConfig.PROPERTY_CLASSPATH);
		ResourceConfig config = paths == null ? new ClasspathResourceConfig()
				: new ClasspathResourceConfig(Collections.<String, Object> singletonMap(
						ClasspathResourceConfig.PROPERTY_CLASSPATH, paths.split(File.pathSeparator)));
		config.getFeatures().put(ResourceConfig.FEATURE_DISABLE_WADL, !wadl);
		HttpServer server;
		try {
			server = HttpServerFactory.create("http://" + host + ':' + port + '/' + contextRoot + '/', config); //$NON-NLS-1$
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		server.start();
		try {
			Thread.sleep(Long.MAX_VALUE);
		} catch (InterruptedException e) {
			// stop serving
		} finally {
			server.stop(0);
		}
	}
}
