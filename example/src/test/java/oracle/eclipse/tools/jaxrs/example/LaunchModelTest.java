/*
 * Builds launch models for resource types through Example and checks their defaults, their GET
 * method entries with URLs and path parameters, and their validation of a missing type and of bad
 * ports. It also checks that the type element finds @Provider and @Context annotations. formatUrl
 * is tested directly through a minimal JaxrsElement subclass.
 */
package oracle.eclipse.tools.jaxrs.example;

import static oracle.eclipse.tools.jaxrs.example.TestProjects.WEB_AND_JAXRS;
import static oracle.eclipse.tools.jaxrs.example.TestProjects.create;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;
import java.util.TreeMap;

import oracle.eclipse.tools.jaxrs.jdt.JaxrsElement;
import oracle.eclipse.tools.jaxrs.jdt.TypeElement;
import oracle.eclipse.tools.jaxrs.launcher.model.IJaxrsMethod;
import oracle.eclipse.tools.jaxrs.launcher.model.IJaxrsModel;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.sapphire.modeling.Status;
import org.junit.Test;

/**
 * The launch model of a JAX-RS resource.
 */
public class LaunchModelTest
{
    private static final String ITEMS = "package demo; import javax.ws.rs.*;\n@Path(\"items\") public class Items {\n"
            + "  @GET public String list() { return \"\"; }\n"
            + "  @GET @Path(\"{id}\") public String get(@PathParam(\"id\") int id) { return \"\"; }\n"
            + "  @POST public void add(String s) {}\n}\n";

    @Test
    public void modelOfAResource() throws Exception
    {
        final IJavaProject project = create( "launch", WEB_AND_JAXRS, "src/demo/Items.java", ITEMS,
                "src/demo/Plain.java", "package demo; public class Plain { @javax.ws.rs.GET public String x() { return \"\"; } }" );
        // No web.xml or launch attributes exist, so every field below shows the model's defaults.
        final IJaxrsModel model = Example.launchModel( project, "demo.Items" );
        assertEquals( "localhost", model.getHostname().text() );
        assertEquals( Integer.valueOf( 8080 ), model.getPort().content() );
        assertEquals( "resources", model.getContextRoot().text() );
        assertEquals( Boolean.TRUE, model.isEnableWadl().content() );
        assertEquals( "items", model.getRequestUrl().text() );
        // Keying the methods by name in a TreeMap gives a sorted order, whatever order the model
        // lists them in.
        final Map<String, IJaxrsMethod> methods = new TreeMap<String, IJaxrsMethod>();
        for( IJaxrsMethod method : model.getMethods() )
        {
            methods.put( method.getMethodName().text(), method );
        }
        // Only the two @GET methods are listed; the @POST method add is absent.
        assertEquals( "[get, list]", methods.keySet().toString() );
        assertEquals( "javax.ws.rs.GET", methods.get( "list" ).getMethodType().text() );
        // The method URL joins the type path and the method path with slashes: "items" alone gives
        // "/items".
        assertEquals( "/items", methods.get( "list" ).getMethodUrl().text() );
        final IJaxrsMethod get = methods.get( "get" );
        // "items" plus "{id}" gives "/items/{id}". The template's single variable becomes the one
        // path parameter, with its declared Java type.
        assertEquals( "/items/{id}", get.getMethodUrl().text() );
        assertEquals( 1, get.getPathParams().size() );
        assertEquals( "id", get.getPathParams().get( 0 ).getParamName().text() );
        assertEquals( "int", get.getPathParams().get( 0 ).getParamType().text() );
        // The filled-in path is stored apart from the template, so the method URL still shows
        // "{id}".
        get.setPath( "/items/7" );
        assertEquals( "/items/7", get.getPath().text() );
        assertEquals( "/items/{id}", get.getMethodUrl().text() );

        // a type without @Path has no request URL
        assertEquals( "", Example.launchModel( project, "demo.Plain" ).getRequestUrl().text() );
    }

    @Test
    public void unknownTypeAndBusyPortFailValidation() throws Exception
    {
        final IJavaProject project = create( "invalid", WEB_AND_JAXRS, "src/demo/Items.java", ITEMS );
        // No type named demo.Missing exists, so the type reference has no target and the whole
        // model fails validation.
        final IJaxrsModel model = Example.launchModel( project, "demo.Missing" );
        assertNull( model.getType().target() );
        assertEquals( Status.Severity.ERROR, model.validation().severity() );
        // Port 0 lets the system choose a free port on the loopback address. Keeping the socket
        // open makes that port busy for validation, and try-with-resources closes it afterwards.
        try( ServerSocket busy = new ServerSocket( 0, 1, InetAddress.getLoopbackAddress() ) )
        {
            model.setPort( busy.getLocalPort() );
            final Status port = model.getPort().validation();
            assertEquals( Status.Severity.ERROR, port.severity() );
            // The error message names the busy port number.
            assertTrue( port.message(), port.message().contains( String.valueOf( busy.getLocalPort() ) ) );
        }
        // A port that is not a number is also an error.
        model.setPort( "abc" );
        assertEquals( Status.Severity.ERROR, model.getPort().validation().severity() );
    }

    @Test
    public void contextAndProviderAnnotationsAreFound() throws Exception
    {
        final IJavaProject project = create( "annotations", WEB_AND_JAXRS, "src/demo/Info.java",
                "package demo; import javax.ws.rs.*; import javax.ws.rs.core.*; import javax.ws.rs.ext.*;\n"
                        + "@Provider @Path(\"info\") public class Info { @Context UriInfo uri;\n"
                        + "  @GET public String get(@Context UriInfo info) { return \"\"; }\n}\n" );
        // The resource has a class-level @Provider, a @Context field and a @Context method
        // parameter; each of the three assertions checks one of them.
        final TypeElement type = Example.launchModel( project, "demo.Info" ).getType().target();
        assertTrue( type.getProviderAnnotation().hasAnnotation() );
        assertTrue( type.getFieldElements().get( 0 ).getContextAnnotation().hasAnnotation() );
        assertTrue( type.getMethodElements().get( 0 ).getParameterElements().get( 0 ).getContextAnnotation().hasAnnotation() );
    }

    @Test
    public void formatUrl()
    {
        final Segment segment = new Segment();
        // formatUrl adds a leading slash and drops a trailing one. "/" alone becomes an empty
        // string, and null passes through unchanged.
        assertEquals( "/items", segment.formatUrl( "items/" ) );
        assertEquals( "/items", segment.formatUrl( "/items" ) );
        assertEquals( "", segment.formatUrl( "/" ) );
        assertNull( segment.formatUrl( null ) );
    }

    /**
     * Overrides the abstract members with empty bodies and redeclares formatUrl so the test can
     * call it.
     */
    private static final class Segment extends JaxrsElement
    {
        @Override
        protected void initialize()
        {
        }

        @Override
        public String getUrlSegment()
        {
            return null;
        }

        @Override
        public String getFullUrlSegment()
        {
            return null;
        }

        @Override
        protected String formatUrl( final String url )
        {
            return super.formatUrl( url );
        }
    }
}
