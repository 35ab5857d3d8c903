/*
 * Writes a throwaway project folder under a new temporary directory, with an optional facets
 * settings file and any number of source files. It then imports that folder into the workspace
 * through Host. The small helpers resolve and read files of the imported projects for the tests.
 */
package oracle.eclipse.tools.jaxrs.example;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IJavaProject;

/**
 * Writes a project folder from path and content pairs and imports it through the host.
 */
final class TestProjects
{
    /**
     * Facet elements for a project with web 2.5 and JAX-RS 1.1.
     */
    static final String WEB_AND_JAXRS = "<installed facet=\"jst.web\" version=\"2.5\"/><installed facet=\"jst.jaxrs\" version=\"1.1\"/>";

    private TestProjects()
    {
    }

    /**
     * facets is the installed elements of the facets file, null for a project without one.
     */
    static IJavaProject create( final String name, final String facets, final String... pathsAndContents ) throws Exception
    {
        // Each call gets its own temporary directory, so tests can reuse a project name without
        // clashing on disk.
        final Path folder = Files.createTempDirectory( "projects" ).resolve( name );
        if( facets != null )
        {
            // The facets text is wrapped in a faceted-project element and saved where facet
            // settings are kept.
            write( folder, ".settings/org.eclipse.wst.common.project.facet.core.xml", "<faceted-project>" + facets + "</faceted-project>" );
        }
        // Arguments alternate between a path and its content. With an odd count, the last path has
        // no content and the index past the end throws.
        for( int i = 0; i < pathsAndContents.length; i += 2 )
        {
            write( folder, pathsAndContents[i], pathsAndContents[i + 1] );
        }
        return Host.importProject( folder.toFile() );
    }

    static IFile file( final IJavaProject project, final String path )
    {
        return project.getProject().getFile( path );
    }

    static String read( final IFile file ) throws Exception
    {
        // Reads the bytes on disk through the file's local location and decodes them as UTF-8.
        return new String( Files.readAllBytes( file.getLocation().toFile().toPath() ), StandardCharsets.UTF_8 );
    }

    private static void write( final Path folder, final String path, final String content ) throws Exception
    {
        final File file = folder.resolve( path ).toFile();
        // Creates the missing parent folders, such as src/demo, before writing.
        file.getParentFile().mkdirs();
        Files.write( file.toPath(), content.getBytes( StandardCharsets.UTF_8 ) );
    }
}
