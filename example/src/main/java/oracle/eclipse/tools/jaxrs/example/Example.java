/*
 * Drives the plug-in end to end against one project folder and prints each result to standard
 * output, section by section in a fixed order. Host.importProject boots the runtime and builds the
 * project, so it has to run before every later call, Host.plugin included. Each section then walks
 * the project's source compilation units again through units: type listing, run-on-server checks,
 * validation with quick-fix previews, launch models, WADL-to-Java generation, a request to a
 * separately launched server, annotation properties and web.xml lookups. The helpers build the
 * plug-in's models the way its launch tab, wizard and properties view set them up.
 */
package oracle.eclipse.tools.jaxrs.example;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.eclipse.tools.jaxrs.IJaxrsConstants;
import oracle.eclipse.tools.jaxrs.JaxrsClassloaderAdapterFactory;
import oracle.eclipse.tools.jaxrs.descriptors.JAXRSWebXml;
import oracle.eclipse.tools.jaxrs.launcher.model.IJaxrsMethod;
import oracle.eclipse.tools.jaxrs.launcher.model.IJaxrsModel;
import oracle.eclipse.tools.jaxrs.launcher.model.IPathParam;
import oracle.eclipse.tools.jaxrs.launcher.model.internal.JaxrsModelResource;
import oracle.eclipse.tools.jaxrs.properties.AnnotationType;
import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;
import oracle.eclipse.tools.jaxrs.properties.elements.IJavaElement;
import oracle.eclipse.tools.jaxrs.properties.elements.JavaElement;
import oracle.eclipse.tools.jaxrs.properties.model.IJwsAnnotation;
import oracle.eclipse.tools.jaxrs.server.PingServer;
import oracle.eclipse.tools.jaxrs.util.JAXRSUtil;
import oracle.eclipse.tools.jaxrs.wadl.model.IWadl2JavaModel;
import oracle.eclipse.tools.jaxrs.wadl.model.Wadl2JavaModelResource;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.ui.text.java.IJavaCompletionProposal;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.jst.ws.annotations.core.AnnotationsCore;
import org.osgi.framework.Bundle;

/**
 * Calls each entry point of the plug-in on the project folder given, the way the IDE calls it, and
 * prints what comes back.
 */
public final class Example
{
    private Example()
    {
    }

    public static void main( final String[] args ) throws Exception
    {
        // Exactly one argument, the project folder, is accepted; any other count prints the usage
        // line and exits with status 2.
        if( args.length != 1 )
        {
            System.err.println( "usage: Example <projectDir>" ); //$NON-NLS-1$
            System.exit( 2 );
        }
        // The canonical file gives getName the folder's real name, which importProject uses as the
        // project name; for an argument of "." the plain File's name would be "." itself.
        final IJavaProject project = Host.importProject( new File( args[0] ).getCanonicalFile() );
        final Bundle plugin = Host.plugin();
        // state turns the bundle state constant into a word, so the line reads for instance
        // "plug-in <id> ACTIVE".
        System.out.println( "plug-in " + plugin.getSymbolicName() + " " + state( plugin.getState() ) ); //$NON-NLS-1$ //$NON-NLS-2$
        System.out.println( "project " + project.getElementName() ); //$NON-NLS-1$
        for( ICompilationUnit unit : units( project ) )
        {
            for( IType type : unit.getTypes() )
            {
                System.out.println( "  type " + type.getFullyQualifiedName() ); //$NON-NLS-1$
            }
        }

        System.out.println( "Run on server" ); //$NON-NLS-1$
        // isRunnable is true when some registered module artifact adapter's enablement expression
        // holds for the file; moduleArtifact asks the first such adapter for its artifact and
        // prints null when none matches.
        for( ICompilationUnit unit : units( project ) )
        {
            final IFile file = (IFile) unit.getResource();
            System.out.println( "  " + file.getProjectRelativePath() + " runnable " + Host.isRunnable( file ) //$NON-NLS-1$ //$NON-NLS-2$
                    + ", artifact " + Host.moduleArtifact( file ) ); //$NON-NLS-1$
        }

        System.out.println( "Validation" ); //$NON-NLS-1$
        for( ICompilationUnit unit : units( project ) )
        {
            // Markers come from running the annotation processors on the unit; each prints as
            // unit:line, with 0 when the marker has no line number, and any severity other than
            // error prints as warning.
            for( IMarker marker : Host.validate( unit ) )
            {
                System.out.println( "  " + unit.getElementName() + ":" + marker.getAttribute( IMarker.LINE_NUMBER, 0 ) + " " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        + ( marker.getAttribute( IMarker.SEVERITY, 0 ) == IMarker.SEVERITY_ERROR ? "error" : "warning" ) + " " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        + marker.getAttribute( IMarker.MESSAGE, "" ) ); //$NON-NLS-1$
                // Proposals come from every registered quick fix processor that reports
                // corrections for the marker's problem id.
                for( IJavaCompletionProposal proposal : Host.quickFixes( unit, marker ) )
                {
                    System.out.println( "    quick fix: " + proposal.getDisplayString() ); //$NON-NLS-1$
                    // The preview leaves the unit untouched; replacing each newline indents every
                    // preview line six spaces so it nests under its quick fix.
                    System.out.println( "      " + Host.applyToCopy( unit, proposal ).replace( "\n", "\n      " ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }
            }
            final IType type = unit.findPrimaryType();
            if( type != null )
            {
                // The @Path attribute values the annotation framework would insert are built as
                // nodes of this fresh AST, with preview features off; units without a primary type
                // are skipped.
                final AST ast = AST.newAST( AST.getJLSLatest(), false );
                System.out.println( "  @Path inserted on " + type.getElementName() + ": " //$NON-NLS-1$ //$NON-NLS-2$
                        + AnnotationsCore.getAnnotationAttributeInitializer( "javax.ws.rs.Path" ).getMemberValuePairs( type, ast, null ) ); //$NON-NLS-1$
            }
        }

        System.out.println( "Launch model" ); //$NON-NLS-1$
        for( ICompilationUnit unit : units( project ) )
        {
            final IType type = unit.findPrimaryType();
            // Only units the plug-in reports as JAX-RS resources get a launch model, filled from
            // the project name and the primary type's qualified name.
            if( type != null && JAXRSUtil.isJaxrsResource( unit, false ) )
            {
                final IJaxrsModel model = launchModel( project, type.getFullyQualifiedName() );
                System.out.println( "  " + type.getFullyQualifiedName() + ": host " + model.getHostname().text() + ", port " //$NON-NLS-1$ //$NON-NLS-2$
                        + model.getPort().content() + ", context root " + model.getContextRoot().text() + ", WADL view " //$NON-NLS-1$ //$NON-NLS-2$
                        + model.isEnableWadl().content() + ", request URL " + model.getRequestUrl().text() //$NON-NLS-1$
                        + ", validation " + model.validation() ); //$NON-NLS-1$
                // Each method line lists its path parameters as " name:type" pairs; with none, the
                // line ends in "params" alone since the builder starts empty.
                for( IJaxrsMethod method : model.getMethods() )
                {
                    final StringBuilder params = new StringBuilder();
                    for( IPathParam param : method.getPathParams() )
                    {
                        params.append( ' ' ).append( param.getParamName().text() ).append( ':' ).append( param.getParamType().text() );
                    }
                    System.out.println( "    " + method.getMethodName().text() + " " + method.getMethodType().text() + " URL " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                            + method.getMethodUrl().text() + " path " + method.getPath().text() + " params" + params ); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        }

        // The first .wadl file anywhere under src drives this section, which is skipped when there
        // is none; importProject creates src when missing, so members() has a folder to read.
        final IFile wadl = wadl( project.getProject().getFolder( "src" ) ); //$NON-NLS-1$
        if( wadl != null )
        {
            System.out.println( "WADL to Java" ); //$NON-NLS-1$
            final IWadl2JavaModel model = wadlModel( wadl );
            System.out.println( "  project " + model.getProject().text() + ", location " + model.getWadlLocation().content() //$NON-NLS-1$ //$NON-NLS-2$
                    + ", wadl " + model.getWadl().text() + ", validation " + model.validation() ); //$NON-NLS-1$ //$NON-NLS-2$
            // The client package is named after the project; for a project named items,
            // items.client maps to the folder src/items/client listed below.
            model.setPackage( project.getElementName() + ".client" ); //$NON-NLS-1$
            System.out.println( "  execute " + model.execute( new ProgressMonitor() ) ); //$NON-NLS-1$
            final IFolder generated = project.getProject().getFolder( "src/" + project.getElementName() + "/client" ); //$NON-NLS-1$ //$NON-NLS-2$
            if( generated.exists() )
            {
                for( IResource member : generated.members() )
                {
                    System.out.println( "    " + member.getProjectRelativePath() ); //$NON-NLS-1$
                }
            }
            System.out.println( "  JAX-RS container " + JaxrsClassloaderAdapterFactory.getCurrentJaxrsContainerPath( project.getProject() ) ); //$NON-NLS-1$
        }

        System.out.println( "Lightweight server" ); //$NON-NLS-1$
        // freePort binds port 0 on the loopback address to get an unused port from the system and
        // closes it; the server is told to use that number through the port attribute.
        final int port = Host.freePort();
        // The server runs in its own JVM with its output in server.log in the project folder; the
        // finally below stops it whatever happens in between.
        final Process server = Host.startServer( project, Collections.singletonMap( IJaxrsConstants.ATTR_PORT, String.valueOf( port ) ) );
        try
        {
            final String base = "http://localhost:" + port + "/" + IJaxrsConstants.DEFAULT_CONTEXT_ROOT + "/"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            // The ping targets the application's WADL; only an OK status lets the loop below send
            // any request.
            final IStatus status = new PingServer( new URL( base + IJaxrsConstants.APPLICATION_WADL ), 30 ).getStatus();
            System.out.println( "  ping " + status ); //$NON-NLS-1$
            // When the ping fails the loop runs over an empty list, so no request is sent.
            for( ICompilationUnit unit : status.isOK() ? units( project ) : Collections.<ICompilationUnit>emptyList() )
            {
                final IType type = unit.findPrimaryType();
                if( type != null && JAXRSUtil.isJaxrsResource( unit, false ) )
                {
                    // The request URL from the launch model loses one leading slash because base
                    // already ends in one: a request URL of /items becomes <base>items.
                    final HttpURLConnection connection = (HttpURLConnection) new URL( base
                            + launchModel( project, type.getFullyQualifiedName() ).getRequestUrl().text().replaceFirst( "^/", "" ) ).openConnection(); //$NON-NLS-1$ //$NON-NLS-2$
                    final int code = connection.getResponseCode();
                    // A status of 400 or more carries its body on the error stream, which can be
                    // null; a null body prints as nothing after the code.
                    final InputStream body = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
                    System.out.println( "  GET " + connection.getURL() + ": " + code + " " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                            + ( body == null ? "" : new String( body.readAllBytes(), StandardCharsets.UTF_8 ) ) ); //$NON-NLS-1$
                    break;
                }
            }
        }
        finally
        {
            // Destroying the process in finally stops the server JVM even when a request above
            // throws.
            server.destroy();
        }

        System.out.println( "Annotation properties" ); //$NON-NLS-1$
        for( ICompilationUnit unit : units( project ) )
        {
            for( IType type : unit.getTypes() )
            {
                printAnnotations( unit, type );
                for( IMethod method : type.getMethods() )
                {
                    printAnnotations( unit, method );
                }
            }
        }

        System.out.println( "web.xml" ); //$NON-NLS-1$
        final JAXRSWebXml webXml = new JAXRSWebXml();
        System.out.println( "  url patterns " + webXml.findUrlPatternMappings( project.getProject() ) //$NON-NLS-1$
                + ", context root " + webXml.findContextRoot( project.getProject() ) ); //$NON-NLS-1$
        System.exit( 0 );
    }

    /**
     * The launch model as a launch tab sets it up: project first, then the resource type.
     */
    static IJaxrsModel launchModel( final IJavaProject project, final String typeName )
    {
        final IJaxrsModel model = IJaxrsModel.TYPE.instantiate( new JaxrsModelResource() );
        model.setProject( project.getElementName() );
        model.setType( typeName );
        return model;
    }

    /**
     * The model of the WADL to Java wizard opened on a selected file.
     */
    static IWadl2JavaModel wadlModel( final IFile selection )
    {
        // The resource is tied to the file's project and given the file as a one-element selection
        // before the model is created over it.
        final Wadl2JavaModelResource resource = new Wadl2JavaModelResource( IWadl2JavaModel.TYPE, selection.getProject() );
        resource.setSelection( new StructuredSelection( selection ) );
        return IWadl2JavaModel.TYPE.instantiate( resource );
    }

    /**
     * Depth-first: each subfolder is searched fully before later members, and the first file with
     * extension wadl wins; a name without a dot has a null extension and does not match.
     */
    private static IFile wadl( final IContainer container ) throws CoreException
    {
        for( IResource member : container.members() )
        {
            final IFile found = member instanceof IContainer ? wadl( (IContainer) member )
                    : "wadl".equals( member.getFileExtension() ) ? (IFile) member : null; //$NON-NLS-1$
            if( found != null )
            {
                return found;
            }
        }
        return null;
    }

    /**
     * Builds one line: the member name, then for each set annotation its simple name and every
     * property but the enabled flag as name=value.
     */
    private static void printAnnotations( final ICompilationUnit unit, final IMember member ) throws Exception
    {
        final StringBuilder line = new StringBuilder( "  " + member.getElementName() + ":" ); //$NON-NLS-1$ //$NON-NLS-2$
        // The annotations are found through a Java element placed at the member's name, as the
        // properties view would for a caret there.
        for( IAnnotationElement annotation : javaElement( unit, member ).getAnnotations() )
        {
            final IJwsAnnotation model = annotationModel( annotation );
            // Annotations whose model reports them not set are left out of the line.
            if( model.isAnnotationSet() )
            {
                line.append( " @" ).append( annotation.getAnnotationType().getSimpleName() ); //$NON-NLS-1$
                for( PropertyDef property : model.type().properties() )
                {
                    if( property != IJwsAnnotation.PROP_ENABLED )
                    {
                        // Value properties print their text; any other property is read as an
                        // element list, printed through texts and List.toString as [a, b].
                        line.append( ' ' ).append( property.name() ).append( '=' ).append( property instanceof ValueProperty
                                ? ( (Value<?>) model.property( property ) ).text() : texts( (ElementList<?>) model.property( property ) ) );
                    }
                }
            }
        }
        System.out.println( line );
    }

    /**
     * The texts of the value of each element of a list, such as the media types of @Produces.
     */
    static List<String> texts( final ElementList<?> list )
    {
        final List<String> texts = new ArrayList<String>();
        for( Element element : list )
        {
            // Each element's value is taken from the first property of its type, so that property
            // must be a value property holding the text.
            texts.add( ( (Value<?>) element.property( element.type().properties().get( 0 ) ) ).text() );
        }
        return texts;
    }

    /**
     * The Java element of a member, as the properties view finds it from the editor's selection.
     */
    static IJavaElement javaElement( final ICompilationUnit unit, final IMember member ) throws JavaModelException
    {
        // The offset of the member's name with length 0 stands for a caret inside that name.
        return new JavaElement( unit, member.getNameRange().getOffset(), 0 );
    }

    /**
     * The properties view's model of an annotation: I<Name> over <Name>Resource.
     */
    static IJwsAnnotation annotationModel( final IAnnotationElement annotation ) throws Exception
    {
        // Both classes are found by the annotation type's enum constant name: a constant X loads
        // model.IX and model.internal.XResource; a name without such classes fails with
        // ClassNotFoundException.
        final String name = ( (AnnotationType) annotation.getAnnotationType() ).name();
        final ElementType type = ElementType.read( Class.forName( "oracle.eclipse.tools.jaxrs.properties.model.I" + name ) ); //$NON-NLS-1$
        final Resource resource = (Resource) Class.forName( "oracle.eclipse.tools.jaxrs.properties.model.internal." + name + "Resource" ) //$NON-NLS-1$ //$NON-NLS-2$
                .getConstructor( Resource.class, IAnnotationElement.class ).newInstance( null, annotation );
        return type.instantiate( resource );
    }

    /**
     * Collects the units of every package in every source root, in the order the Java model
     * returns them; library roots are skipped, and each call queries the model afresh into a new
     * list.
     */
    static List<ICompilationUnit> units( final IJavaProject project ) throws JavaModelException
    {
        final List<ICompilationUnit> units = new ArrayList<ICompilationUnit>();
        for( IPackageFragmentRoot root : project.getPackageFragmentRoots() )
        {
            if( root.getKind() == IPackageFragmentRoot.K_SOURCE )
            {
                for( Object child : root.getChildren() )
                {
                    units.addAll( Arrays.asList( ( (IPackageFragment) child ).getCompilationUnits() ) );
                }
            }
        }
        return units;
    }

    /**
     * Names only ACTIVE, RESOLVED and STARTING; any other state, STOPPING or UNINSTALLED too,
     * prints as INSTALLED.
     */
    static String state( final int state )
    {
        return state == Bundle.ACTIVE ? "ACTIVE" : state == Bundle.RESOLVED ? "RESOLVED" : state == Bundle.STARTING ? "STARTING" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                : "INSTALLED"; //$NON-NLS-1$
    }
}
