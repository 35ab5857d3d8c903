package oracle.eclipse.tools.jaxrs.server;

/**
 * A server able to serve JAX-RS resources.
 *
 */
public interface IJaxrsHttpServer {

	/**
	 * Run the server. 
	 */
	void run();

}
