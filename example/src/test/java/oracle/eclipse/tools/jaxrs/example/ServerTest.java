/*
 * Starts the v11 bundle's server in a separate process through Host, with the port and WADL flag
 * set as launch attributes. It pings the resource until it answers, then makes real HTTP requests
 * against it. A second test checks PingServer on a port where nothing listens.
 */
package oracle.eclipse.tools.jaxrs.example;

import static oracle.eclipse.tools.jaxrs.example.TestProjects.WEB_AND_JAXRS;
import static oracle.eclipse.tools.jaxrs.example.TestProjects.create;
import static org.junit.Assert.assertEquals;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.jaxrs.IJaxrsConstants;
import oracle.eclipse.tools.jaxrs.server.PingServer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaProject;
import org.junit.Test;

/**
 * The lightweight server of the v11 bundle, launched as a JAX-RS launch does, and PingServer.
 */
public class ServerTest
{
    /**
     * Only opens the connection; the request is sent when the response or its stream is first
     * read.
     */
    private static HttpURLConnection get( final String url ) throws Exception
    {
        return (HttpURLConnection) new URL( url ).openConnection();
    }

    @Test
    public void servesTheProjectsResourcesWithWadlAsConfigured() throws Exception
    {
        final IJavaProject project = create( "hello", WEB_AND_JAXRS, "src/demo/Hello.java",
                "package demo; import javax.ws.rs.*; @Path(\"hello\") public class Hello { @GET public String hi() { return \"hi\"; } }" );
        // The server starts twice, once with WADL on and once with it off, each time on a fresh
        // port.
        for( boolean wadl : new boolean[] { true, false } )
        {
            final int port = Host.freePort();
            final Map<String, String> attributes = new HashMap<String, String>();
            attributes.put( IJaxrsConstants.ATTR_PORT, String.valueOf( port ) );
            attributes.put( IJaxrsConstants.ATTR_WADL_ENABLE, String.valueOf( wadl ) );
            // The attributes given here set the port and the WADL flag.
            final Process server = Host.startServer( project, attributes );
            try
            {
                final String base = "http://localhost:" + port + "/resources/";
                // OK severity from the ping means the resource answered, so the requests below do
                // not race the server's start-up.
                assertEquals( IStatus.OK, new PingServer( new URL( base + "hello" ), 30 ).getStatus().getSeverity() );
                final HttpURLConnection hello = get( base + "hello" );
                assertEquals( "hi", new String( hello.getInputStream().readAllBytes(), StandardCharsets.UTF_8 ) );
                // The WADL document under the context root exists only when enabled: 200 with
                // true, 404 with false.
                assertEquals( wadl ? 200 : 404, get( base + IJaxrsConstants.APPLICATION_WADL ).getResponseCode() );
            }
            finally
            {
                // Waiting after destroy makes sure the process has ended before the next round
                // starts another server or the test returns.
                server.destroy();
                server.waitFor();
            }
        }
    }

    @Test
    public void pingGivesUpWhereNothingListens() throws Exception
    {
        // With nothing listening on the port, the ping ends with CANCEL severity.
        assertEquals( IStatus.CANCEL, new PingServer( new URL( "http://localhost:" + Host.freePort() + "/" ), 1 ).getStatus().getSeverity() );
    }
}
