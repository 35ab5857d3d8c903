package oracle.eclipse.tools.jaxrs.example;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import oracle.eclipse.tools.common.util.ast.ReaderUtil;
import oracle.eclipse.tools.jaxrs.IJaxrsConstants;
import oracle.eclipse.tools.jaxrs.JaxrsClassloaderAdapterFactory;
import oracle.eclipse.tools.jaxrs.server.IJaxrsHttpServer;

import org.apache.felix.atomos.Atomos;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.CorrectionEngine;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaModelMarker;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.NodeFinder;
import org.eclipse.jdt.ui.text.java.IInvocationContext;
import org.eclipse.jdt.ui.text.java.IJavaCompletionProposal;
import org.eclipse.jdt.ui.text.java.IProblemLocation;
import org.eclipse.jdt.ui.text.java.IQuickFixProcessor;
import org.eclipse.jdt.ui.text.java.correction.CUCorrectionProposal;
import org.eclipse.jface.text.Document;
import org.eclipse.jst.ws.annotations.core.processor.AnnotationProcessorRunner;
import org.eclipse.wst.server.core.IModuleArtifact;
import org.eclipse.wst.server.core.model.ModuleArtifactAdapterDelegate;
import org.osgi.framework.Bundle;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.wiring.FrameworkWiring;

/**
 * The IDE's part, and no more: boots the Eclipse runtime on the class path and imports a project
 * folder into a fresh workspace as a Java project.
 */
public final class Host
{
    public static final String PLUGIN_ID = "oracle.eclipse.tools.jaxrs"; //$NON-NLS-1$

    private static Framework framework;

    private Host()
    {
    }

    /**
     * Starts the framework once; the bundles the workspace and the plug-in need are started by
     * hand, as lazy bundles stay resolved.
     */
    public static synchronized void boot() throws Exception
    {
        if( framework != null )
        {
            return;
        }
        final Path area = Files.createTempDirectory( "jaxrs-host" ); //$NON-NLS-1$
        final Map<String, String> properties = new HashMap<String, String>();
        properties.put( "org.osgi.framework.storage", area.resolve( "framework" ).toString() ); //$NON-NLS-1$ //$NON-NLS-2$
        properties.put( "osgi.instance.area", area.resolve( "workspace" ).toUri().toString() ); //$NON-NLS-1$ //$NON-NLS-2$
        // Only what the workspace and the plug-in need is started; the IDE's other bundles stay put.
        properties.put( "atomos.content.start", "false" ); //$NON-NLS-1$ //$NON-NLS-2$
        framework = Atomos.newAtomos().newFramework( properties );
        framework.start();
        framework.adapt( FrameworkWiring.class ).resolveBundles( null );
        for( String id : new String[] { "org.apache.felix.scr", "org.eclipse.equinox.common", "org.eclipse.equinox.registry", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                "org.eclipse.equinox.preferences", "org.eclipse.core.contenttype", "org.eclipse.core.jobs", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                "org.eclipse.core.runtime", "org.eclipse.core.resources", "org.eclipse.jdt.core", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                "org.eclipse.core.expressions", PLUGIN_ID } ) //$NON-NLS-1$
        {
            for( Bundle bundle : framework.getBundleContext().getBundles() )
            {
                if( id.equals( bundle.getSymbolicName() ) )
                {
                    bundle.start();
                }
            }
        }
        ResourcesPlugin.getWorkspace().getDescription().setAutoBuilding( false );
    }

    public static Bundle plugin()
    {
        return Platform.getBundle( PLUGIN_ID );
    }

    /**
     * Copies the folder into the workspace and opens it as a Java project named after it: src as
     * source folder, bin as output, the running JRE and the JAX-RS API on the build path. Its
     * facets come from its own .settings file. The project is built before it is returned.
     */
    public static IJavaProject importProject( final File folder ) throws Exception
    {
        boot();
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( folder.getName() );
        copy( folder.toPath(), ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile().toPath().resolve( folder.getName() ) );
        project.create( null );
        project.open( null );
        final IProjectDescription description = project.getDescription();
        description.setNatureIds( new String[] { JavaCore.NATURE_ID } );
        project.setDescription( description, null );
        final IFolder src = project.getFolder( "src" ); //$NON-NLS-1$
        if( !src.exists() )
        {
            src.create( true, true, null );
        }
        final IJavaProject javaProject = JavaCore.create( project );
        final Map<String, String> options = javaProject.getOptions( false );
        // Java 8 class files, the newest that Jersey 1 reads when it scans for resources.
        JavaCore.setComplianceOptions( "1.8", options ); //$NON-NLS-1$
        javaProject.setOptions( options );
        javaProject.setRawClasspath( new IClasspathEntry[] { JavaCore.newSourceEntry( src.getFullPath() ),
                JavaCore.newLibraryEntry( new org.eclipse.core.runtime.Path( System.getProperty( "java.home" ) + "/lib/jrt-fs.jar" ), null, null ), //$NON-NLS-1$ //$NON-NLS-2$
                JavaCore.newLibraryEntry( new org.eclipse.core.runtime.Path( jaxrsApi().getAbsolutePath() ), null, null ) },
                project.getFolder( "bin" ).getFullPath(), null ); //$NON-NLS-1$
        build( project );
        return javaProject;
    }

    public static void build( final IProject project ) throws CoreException, InterruptedException
    {
        project.refreshLocal( IResource.DEPTH_INFINITE, null );
        project.build( IncrementalProjectBuilder.FULL_BUILD, null );
        Job.getJobManager().join( ResourcesPlugin.FAMILY_AUTO_BUILD, null );
    }

    /**
     * Whether the server tooling's enablement of the plug-in's module artifact adapter holds for
     * the object: the plug-in's isJaxrsResourceRunnable property test.
     */
    public static boolean isRunnable( final Object selection ) throws CoreException
    {
        return artifactAdapter( selection ) != null;
    }

    /**
     * What the server tooling runs for the object: the artifact of the first module artifact
     * adapter whose enablement holds, or null.
     */
    public static IModuleArtifact moduleArtifact( final Object selection ) throws CoreException
    {
        final IConfigurationElement adapter = artifactAdapter( selection );
        return adapter == null ? null
                : ( (ModuleArtifactAdapterDelegate) adapter.createExecutableExtension( "class" ) ).getModuleArtifact( selection ); //$NON-NLS-1$
    }

    private static IConfigurationElement artifactAdapter( final Object selection ) throws CoreException
    {
        for( IConfigurationElement adapter : Platform.getExtensionRegistry().getConfigurationElementsFor(
                "org.eclipse.wst.server.core.moduleArtifactAdapters" ) ) //$NON-NLS-1$
        {
            final Expression enablement = ExpressionConverter.getDefault().perform( adapter.getChildren( "enablement" )[0] ); //$NON-NLS-1$
            if( enablement.evaluate( new EvaluationContext( null, selection ) ) == EvaluationResult.TRUE )
            {
                return adapter;
            }
        }
        return null;
    }

    /**
     * Validates the unit as the annotation framework does on a build: its problem markers.
     */
    public static List<IMarker> validate( final ICompilationUnit unit ) throws CoreException
    {
        return AnnotationProcessorRunner.run( unit );
    }

    /**
     * The proposals of the registered quick fix processors for a problem marker, with the
     * invocation context and problem location built from the marker as JDT UI does.
     */
    public static List<IJavaCompletionProposal> quickFixes( final ICompilationUnit unit, final IMarker marker ) throws CoreException
    {
        final int offset = marker.getAttribute( IMarker.CHAR_START, 0 );
        final int length = marker.getAttribute( IMarker.CHAR_END, offset ) - offset;
        final int id = marker.getAttribute( IJavaModelMarker.ID, 0 );
        final CompilationUnit root = ReaderUtil.parse( unit, true );
        final IInvocationContext context = new IInvocationContext()
        {
            public ICompilationUnit getCompilationUnit()
            {
                return unit;
            }

            public int getSelectionOffset()
            {
                return offset;
            }

            public int getSelectionLength()
            {
                return length;
            }

            public CompilationUnit getASTRoot()
            {
                return root;
            }

            public ASTNode getCoveredNode()
            {
                return NodeFinder.perform( root, offset, length );
            }

            public ASTNode getCoveringNode()
            {
                return new NodeFinder( root, offset, length ).getCoveringNode();
            }
        };
        final IProblemLocation location = new IProblemLocation()
        {
            public int getOffset()
            {
                return offset;
            }

            public int getLength()
            {
                return length;
            }

            public String getMarkerType()
            {
                return AnnotationProcessorRunner.MARKER_TYPE;
            }

            public int getProblemId()
            {
                return id;
            }

            public String[] getProblemArguments()
            {
                return CorrectionEngine.getProblemArguments( marker );
            }

            public boolean isError()
            {
                return marker.getAttribute( IMarker.SEVERITY, 0 ) == IMarker.SEVERITY_ERROR;
            }

            public ASTNode getCoveringNode( final CompilationUnit astRoot )
            {
                return new NodeFinder( astRoot, offset, length ).getCoveringNode();
            }

            public ASTNode getCoveredNode( final CompilationUnit astRoot )
            {
                return new NodeFinder( astRoot, offset, length ).getCoveredNode();
            }
        };
        final List<IJavaCompletionProposal> proposals = new ArrayList<IJavaCompletionProposal>();
        for( IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor( "org.eclipse.jdt.ui.quickFixProcessors" ) ) //$NON-NLS-1$
        {
            final IQuickFixProcessor processor = (IQuickFixProcessor) element.createExecutableExtension( "class" ); //$NON-NLS-1$
            if( processor.hasCorrections( unit, id ) )
            {
                final IJavaCompletionProposal[] found = processor.getCorrections( context, new IProblemLocation[] { location } );
                if( found != null )
                {
                    proposals.addAll( Arrays.asList( found ) );
                }
            }
        }
        return proposals;
    }

    /**
     * The unit's source as the proposal would leave it; the unit itself is not changed.
     */
    public static String applyToCopy( final ICompilationUnit unit, final IJavaCompletionProposal proposal ) throws CoreException
    {
        if( proposal instanceof CUCorrectionProposal )
        {
            return ( (CUCorrectionProposal) proposal ).getPreviewContent();
        }
        final Document copy = new Document( unit.getSource() );
        proposal.apply( copy );
        return copy.get();
    }

    /**
     * Launches the server the project adapts to in a JVM of its own, as a JAX-RS launch does: the
     * project's output folder, the versioned bundle's class path and Jersey on its class path, the
     * attributes as system properties.
     */
    public static Process startServer( final IJavaProject project, final Map<String, String> attributes ) throws Exception
    {
        final IJaxrsHttpServer server = (IJaxrsHttpServer) Platform.getAdapterManager().loadAdapter( project.getProject(), IJaxrsHttpServer.class.getName() );
        final StringBuilder classpath = new StringBuilder( project.getProject().getFolder( "bin" ).getLocation().toOSString() ); //$NON-NLS-1$
        for( URL url : new JaxrsClassloaderAdapterFactory().getClasspathURLs( project.getProject() ) )
        {
            classpath.append( File.pathSeparator ).append( new File( url.toURI() ) );
        }
        for( File entry : new File[] { classpathEntry( "jersey-server" ), classpathEntry( "jersey-core" ), jaxrsApi(), //$NON-NLS-1$ //$NON-NLS-2$
                classpathEntry( "jaxb-api" ), classpathEntry( "jaxb-impl" ), classpathEntry( "activation" ), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                new File( IJaxrsHttpServer.class.getProtectionDomain().getCodeSource().getLocation().toURI() ),
                new File( ServerLauncher.class.getProtectionDomain().getCodeSource().getLocation().toURI() ) } )
        {
            classpath.append( File.pathSeparator ).append( entry );
        }
        final List<String> command = new ArrayList<String>();
        command.add( System.getProperty( "java.home" ) + "/bin/java" ); //$NON-NLS-1$ //$NON-NLS-2$
        command.add( "--add-opens=java.base/java.lang=ALL-UNNAMED" ); // JAXB 2.2 defines classes //$NON-NLS-1$
        command.add( "-cp" ); //$NON-NLS-1$
        command.add( classpath.toString() );
        command.add( "-D" + IJaxrsConstants.ATTR_JAXRS_SERVER_CLASS + "=" + server.getClass().getName() ); //$NON-NLS-1$ //$NON-NLS-2$
        // Only the project's classes are scanned for resources.
        command.add( "-Dcom.sun.jersey.config.property.classpath=" + project.getProject().getFolder( "bin" ).getLocation().toOSString() ); //$NON-NLS-1$ //$NON-NLS-2$
        for( Map.Entry<String, String> attribute : attributes.entrySet() )
        {
            command.add( "-D" + attribute.getKey() + "=" + attribute.getValue() ); //$NON-NLS-1$ //$NON-NLS-2$
        }
        command.add( ServerLauncher.class.getName() );
        return new ProcessBuilder( command ).redirectErrorStream( true )
                .redirectOutput( project.getProject().getLocation().append( "server.log" ).toFile() ).start(); //$NON-NLS-1$
    }

    public static int freePort() throws IOException
    {
        try( ServerSocket socket = new ServerSocket( 0, 1, InetAddress.getLoopbackAddress() ) )
        {
            return socket.getLocalPort();
        }
    }

    /**
     * The JAX-RS API jar of this program's own class path.
     */
    public static File jaxrsApi()
    {
        return classpathEntry( "jsr311-api" ); //$NON-NLS-1$
    }

    public static File classpathEntry( final String namePart )
    {
        for( String entry : System.getProperty( "java.class.path" ).split( File.pathSeparator ) ) //$NON-NLS-1$
        {
            if( new File( entry ).getName().contains( namePart ) )
            {
                return new File( entry );
            }
        }
        throw new IllegalStateException( namePart + " is not on the class path" ); //$NON-NLS-1$
    }

    private static void copy( final Path from, final Path to ) throws IOException
    {
        try( Stream<Path> paths = Files.walk( from ) )
        {
            for( Path path : (Iterable<Path>) paths::iterator )
            {
                final Path target = to.resolve( from.relativize( path ).toString() );
                if( Files.isDirectory( path ) )
                {
                    Files.createDirectories( target );
                }
                else if( !path.getFileName().toString().equals( ".project" ) && !path.getFileName().toString().equals( ".classpath" ) ) //$NON-NLS-1$ //$NON-NLS-2$
                {
                    Files.copy( path, target, StandardCopyOption.REPLACE_EXISTING );
                }
            }
        }
    }
}
