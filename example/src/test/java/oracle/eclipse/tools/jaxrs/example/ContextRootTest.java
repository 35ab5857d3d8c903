/*
 * Checks how JAXRSWebXml reads servlet mappings from a generated web.xml and derives the context
 * root from them. It also checks how JAXRSVersion and JAXRSUtilFactory map facet versions to
 * utility classes. Each project is written fresh through TestProjects with the given facets and
 * web.xml version.
 */
package oracle.eclipse.tools.jaxrs.example;

import static oracle.eclipse.tools.jaxrs.example.TestProjects.WEB_AND_JAXRS;
import static oracle.eclipse.tools.jaxrs.example.TestProjects.create;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;

import oracle.eclipse.tools.jaxrs.core.JAXRSVersion;
import oracle.eclipse.tools.jaxrs.descriptors.JAXRSUtilFactory;
import oracle.eclipse.tools.jaxrs.descriptors.JAXRSWebXml;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.junit.Test;

/**
 * The context root from the servlet mappings of web.xml.
 */
public class ContextRootTest
{
    private static final String JERSEY = "<servlet><servlet-name>jersey</servlet-name><servlet-class>com.sun.jersey.spi.container.servlet.ServletContainer</servlet-class></servlet>"
            + "<servlet-mapping><servlet-name>jersey</servlet-name><url-pattern>/resources/*</url-pattern></servlet-mapping>";

    /**
     * Wraps the servlet text in a web-app element carrying the given descriptor version and places
     * it at WebContent/WEB-INF/web.xml.
     */
    private static IProject project( final String name, final String facets, final String version, final String servlets ) throws Exception
    {
        return create( name, facets, "WebContent/WEB-INF/web.xml", "<web-app version=\"" + version + "\">" + servlets + "</web-app>" ).getProject();
    }

    @Test
    public void contextRootFromTheJerseyMapping() throws Exception
    {
        final IProject project = project( "javaee", WEB_AND_JAXRS, "2.5", JERSEY );
        assertEquals( Arrays.asList( "/resources/*" ), new JAXRSWebXml().findUrlPatternMappings( project ) );
        assertEquals( "/resources/", new JAXRSWebXml().findContextRoot( project ) );
    }

    @Test
    public void mappingsOfBothServletsAndOfTheOlderModel() throws Exception
    {
        // A second container class under its own servlet name. Its mapping is listed after
        // Jersey's, in document order.
        final String weblogic = "<servlet><servlet-name>wls</servlet-name><servlet-class>weblogic.jaxrs.server.portable.servlet.ServletContainer</servlet-class></servlet>"
                + "<servlet-mapping><servlet-name>wls</servlet-name><url-pattern>/api/*</url-pattern></servlet-mapping>";
        assertEquals( Arrays.asList( "/resources/*", "/api/*" ),
                new JAXRSWebXml().findUrlPatternMappings( project( "both", WEB_AND_JAXRS, "2.5", JERSEY + weblogic ) ) );
        // A 2.4 descriptor is read the same way as a 2.5 one.
        final IProject j2ee = project( "j2ee", WEB_AND_JAXRS, "2.4", JERSEY );
        assertEquals( Arrays.asList( "/resources/*" ), new JAXRSWebXml().findUrlPatternMappings( j2ee ) );
        assertEquals( "/resources/", new JAXRSWebXml().findContextRoot( j2ee ) );
    }

    @Test
    public void noFacetOrNoPathMappingGivesNoContextRoot() throws Exception
    {
        // The web.xml holds a Jersey mapping, but the project has only jst.web and no JAX-RS
        // facet. So no mapping is reported and there is no context root.
        final IProject noFacet = project( "nofacet", "<installed facet=\"jst.web\" version=\"2.5\"/>", "2.5", JERSEY );
        assertEquals( Collections.emptyList(), new JAXRSWebXml().findUrlPatternMappings( noFacet ) );
        assertNull( new JAXRSWebXml().findContextRoot( noFacet ) );
        // "*.do" is a suffix mapping with no path part, so no context root can be derived from it.
        assertNull( new JAXRSWebXml().findContextRoot( project( "suffix", WEB_AND_JAXRS, "2.5", JERSEY.replace( "/resources/*", "*.do" ) ) ) );
    }

    @Test
    public void versionsAndFactory() throws Exception
    {
        assertEquals( JAXRSVersion.V1_0, JAXRSVersion.valueOfString( "1.0" ) );
        // Unknown version text yields null rather than an exception.
        assertNull( JAXRSVersion.valueOfString( "unknown" ) );
        assertEquals( "1.1", JAXRSVersion.V1_1.toString() );
        final IProject v10 = project( "v10", "<installed facet=\"jst.web\" version=\"2.5\"/><installed facet=\"jst.jaxrs\" version=\"1.0\"/>", "2.5", JERSEY );
        assertEquals( JAXRSVersion.V1_0, JAXRSVersion.valueOfProject( v10 ) );
        // A project with JAX-RS facet 1.0 still gets the JAXRS11Utils class.
        assertEquals( "JAXRS11Utils", new JAXRSUtilFactory().create( v10 ).getClass().getSimpleName() );
        // With facets null, no facets file is written, and the factory returns null.
        assertNull( new JAXRSUtilFactory().create( project( "unfaceted", null, "2.5", JERSEY ) ) );
        try
        {
            // Passing the jst.web facet version must throw IllegalArgumentException; fail() is
            // reached only if the call returns.
            JAXRSVersion.valueOfFacetVersion( ProjectFacetsManager.create( v10 ).getProjectFacetVersion( ProjectFacetsManager.getProjectFacet( "jst.web" ) ) );
            fail();
        }
        catch( IllegalArgumentException e )
        {
            // jst.web is no JAX-RS facet
        }
    }
}
