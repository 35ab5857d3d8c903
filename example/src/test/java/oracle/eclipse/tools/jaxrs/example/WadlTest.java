/*
 * Turns a WADL file into a Wadl2Java model through Example, checks the fields it derives from the
 * selected file, and generates Java sources into a package. The generated files are compiled with
 * the system compiler. Other tests cover rejected input, an unreadable WADL, project checks
 * without the JAX-RS facet, and the container path read from the build path.
 */
package oracle.eclipse.tools.jaxrs.example;

import static oracle.eclipse.tools.jaxrs.example.TestProjects.WEB_AND_JAXRS;
import static oracle.eclipse.tools.jaxrs.example.TestProjects.create;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.tools.ToolProvider;

import oracle.eclipse.tools.jaxrs.JaxrsClassloaderAdapterFactory;
import oracle.eclipse.tools.jaxrs.wadl.model.IWadl2JavaModel;
import oracle.eclipse.tools.jaxrs.wadl.model.WadlLocation;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.Status;
import org.junit.Test;

/**
 * The WADL to Java model, generating through the versioned bundle.
 */
public class WadlTest
{
    /**
     * One resource "items" with a single GET "list" that returns application/xml.
     */
    private static final String WADL = "<application xmlns=\"http://wadl.dev.java.net/2009/02\"><resources base=\"http://localhost:8080/\">"
            + "<resource path=\"items\"><method name=\"GET\" id=\"list\"><response><representation mediaType=\"application/xml\"/></response></method>"
            + "</resource></resources></application>";

    @Test
    public void generatesJavaFromTheSelectedWadl() throws Exception
    {
        final IJavaProject project = create( "wadl", WEB_AND_JAXRS, "src/api/items.wadl", WADL );
        // Project name, LOCAL location and the project-relative WADL path all come from the
        // selected file.
        final IWadl2JavaModel model = Example.wadlModel( project.getProject().getFile( "src/api/items.wadl" ) );
        assertEquals( "wadl", model.getProject().text() );
        assertEquals( WadlLocation.LOCAL, model.getWadlLocation().content() );
        assertEquals( "src/api/items.wadl", model.getWadl().text() );
        model.setPackage( "demo.client" );
        assertEquals( Status.Severity.OK, model.validation().severity() );
        assertEquals( Status.Severity.OK, model.execute( new ProgressMonitor() ).severity() );
        // Classes go to a temporary folder, and the compile uses the test's own class path so the
        // generated code's imports resolve.
        final List<String> arguments = new ArrayList<String>( Arrays.asList( "-d", Files.createTempDirectory( "classes" ).toString(),
                "-cp", System.getProperty( "java.class.path" ) ) );
        // Each file generated for the package demo.client becomes an argument to the compiler.
        for( IResource generated : project.getProject().getFolder( "src/demo/client" ).members() )
        {
            arguments.add( generated.getLocation().toOSString() );
        }
        // More than the four option arguments means at least one source was generated.
        assertTrue( arguments.size() > 4 );
        // Exit code 0 means every generated file compiled.
        assertEquals( 0, ToolProvider.getSystemJavaCompiler().run( null, null, null, arguments.toArray( new String[0] ) ) );
        // The build path has no container entry, so no container path is found.
        assertNull( JaxrsClassloaderAdapterFactory.getCurrentJaxrsContainerPath( project.getProject() ) );
    }

    @Test
    public void invalidInputsAndUnreadableWadl() throws Exception
    {
        // The WADL is cut off after "<application", so generation must fail even with a valid
        // package.
        final IJavaProject project = create( "badwadl", WEB_AND_JAXRS, "src/api/broken.wadl", "<application" );
        final IWadl2JavaModel model = Example.wadlModel( project.getProject().getFile( "src/api/broken.wadl" ) );
        // A package segment that starts with a digit is not a valid Java name.
        model.setPackage( "1abc" );
        assertEquals( Status.Severity.ERROR, model.getPackage().validation().severity() );
        model.setPackage( "demo.client" );
        assertEquals( Status.Severity.ERROR, model.execute( new ProgressMonitor() ).severity() );
        // A remote location validates the URL field, and "notaurl" is rejected.
        model.setWadlLocation( WadlLocation.REMOTE );
        model.setUrl( "notaurl" );
        assertEquals( Status.Severity.ERROR, model.getUrl().validation().severity() );
    }

    @Test
    public void projectValidationAndContainer() throws Exception
    {
        final IJavaProject noFacet = create( "nofacetwadl", "<installed facet=\"jst.web\" version=\"2.5\"/>", "src/api/items.wadl", WADL );
        final IWadl2JavaModel model = Example.wadlModel( noFacet.getProject().getFile( "src/api/items.wadl" ) );
        // A missing JAX-RS facet alone is only a warning.
        assertEquals( Status.Severity.WARNING, model.getProject().validation().severity() );
        assertEquals( "The project does not have the JAX-RS facet.", model.getProject().validation().message() );

        final IClasspathEntry[] entries = noFacet.getRawClasspath();
        // Keeps the first two raw entries and adds one container entry. After that the project
        // check becomes an error, and the container's path is what getCurrentJaxrsContainerPath
        // returns.
        noFacet.setRawClasspath( new IClasspathEntry[] { entries[0], entries[1],
                JavaCore.newContainerEntry( new Path( "com.example.jersey-server.container" ) ) }, null );
        assertEquals( Status.Severity.ERROR, model.getProject().validation().severity() );
        assertTrue( model.getProject().validation().message().startsWith( "The build path of project nofacetwadl does not contain the JAX-RS API" ) );
        assertEquals( "com.example.jersey-server.container", JaxrsClassloaderAdapterFactory.getCurrentJaxrsContainerPath( noFacet.getProject() ).toString() );
    }
}
