/*
 * Writes four sources into a JAX-RS project and asks Host whether each file is runnable on a
 * server and which module artifact it maps to. A second project with only jst.web shows that an
 * artifact needs the JAX-RS facet.
 */
package oracle.eclipse.tools.jaxrs.example;

import static oracle.eclipse.tools.jaxrs.example.TestProjects.WEB_AND_JAXRS;
import static oracle.eclipse.tools.jaxrs.example.TestProjects.create;
import static oracle.eclipse.tools.jaxrs.example.TestProjects.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.jdt.core.IJavaProject;
import org.junit.Test;

/**
 * The Run-As property test and the module artifact, through their registrations.
 */
public class RunOnServerTest
{
    private static final String[] SOURCES = {
        "src/demo/Items.java", "package demo; import javax.ws.rs.Path; @Path(\"items\") public class Items {}",
        "src/demo/Api.java", "package demo; import javax.ws.rs.Path; @Path(\"api\") public interface Api {}",
        "src/demo/ApiImpl.java", "package demo; public class ApiImpl implements Api {}",
        "src/demo/Plain.java", "package demo; public class Plain {}" };

    @Test
    public void propertyTester() throws Exception
    {
        final IJavaProject project = create( "tester", WEB_AND_JAXRS, SOURCES );
        assertTrue( Host.isRunnable( file( project, "src/demo/Items.java" ) ) );
        // ApiImpl qualifies through the @Path of the interface it implements.
        assertTrue( Host.isRunnable( file( project, "src/demo/ApiImpl.java" ) ) );
        assertFalse( Host.isRunnable( file( project, "src/demo/Plain.java" ) ) );
    }

    @Test
    public void moduleArtifactNeedsTheJaxrsFacet() throws Exception
    {
        final IJavaProject project = create( "artifact", WEB_AND_JAXRS, SOURCES );
        // The artifact's text names the project as its module and has an empty path.
        assertEquals( "JaxrsResource [module=artifact, path=]", String.valueOf( Host.moduleArtifact( file( project, "src/demo/Items.java" ) ) ) );
        assertEquals( "JaxrsResource [module=artifact, path=]", String.valueOf( Host.moduleArtifact( file( project, "src/demo/ApiImpl.java" ) ) ) );
        assertNull( Host.moduleArtifact( file( project, "src/demo/Plain.java" ) ) );

        // The same sources in a project without the JAX-RS facet give no artifact, even for the
        // annotated class.
        final IJavaProject web = create( "webonly", "<installed facet=\"jst.web\" version=\"2.5\"/>", SOURCES );
        assertNull( Host.moduleArtifact( file( web, "src/demo/Items.java" ) ) );
    }
}
