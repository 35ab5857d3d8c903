package oracle.eclipse.tools.jaxrs.example;

import oracle.eclipse.tools.jaxrs.IJaxrsConstants;
import oracle.eclipse.tools.jaxrs.server.IJaxrsHttpServer;

/**
 * What a JAX-RS launch runs in its own JVM: the server class named by ATTR_JAXRS_SERVER_CLASS,
 * configured by the other IJaxrsConstants attributes as system properties.
 */
public final class ServerLauncher
{
    private ServerLauncher()
    {
    }

    public static void main( final String[] args ) throws Exception
    {
        final String serverClass = System.getProperty( IJaxrsConstants.ATTR_JAXRS_SERVER_CLASS, IJaxrsConstants.DEFAULT_JAXRS_STARTER_CLASS );
        ( (IJaxrsHttpServer) Class.forName( serverClass ).getDeclaredConstructor().newInstance() ).run();
    }
}
