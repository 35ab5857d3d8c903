/*
 * Stand-in for the JST web-service annotation framework (see AbstractAnnotationProcessor): runs
 * the processors registered through the annotationProcessor extension point over a compilation
 * unit and reports what they print as problem markers, in the form JDT APT gives them.
 */
package org.eclipse.jst.ws.annotations.core.processor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.apt.core.env.EnvironmentFactory;
import org.eclipse.jdt.apt.core.internal.util.SourcePositionImpl;
import org.eclipse.jdt.apt.core.util.EclipseMessager;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaModelMarker;

import com.sun.mirror.apt.AnnotationProcessorEnvironment;
import com.sun.mirror.declaration.AnnotationTypeDeclaration;
import com.sun.mirror.declaration.TypeDeclaration;
import com.sun.mirror.util.SourcePosition;

@SuppressWarnings( "restriction" )
public final class AnnotationProcessorRunner
{
    public static final String EXTENSION_POINT = "org.eclipse.jst.ws.annotations.core.annotationProcessor"; //$NON-NLS-1$

    public static final String MARKER_TYPE = "org.eclipse.jst.ws.annotations.core.annotationProblem"; //$NON-NLS-1$

    private AnnotationProcessorRunner()
    {
    }

    /**
     * Replaces the unit's annotation problem markers with those of the processors registered for
     * the annotations it uses, and returns the new markers.
     */
    public static List<IMarker> run( final ICompilationUnit unit ) throws CoreException
    {
        final IFile file = (IFile) unit.getResource();
        file.deleteMarkers( MARKER_TYPE, true, IResource.DEPTH_ZERO );

        final AnnotationProcessorEnvironment environment = EnvironmentFactory.getEnvironment( unit, unit.getJavaProject() );
        final Map<String, AbstractAnnotationProcessor> processors = new LinkedHashMap<String, AbstractAnnotationProcessor>();
        for( IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor( EXTENSION_POINT ) )
        {
            final String className = element.getAttribute( "class" ); //$NON-NLS-1$
            if( !processors.containsKey( className ) && isUsed( environment, element.getAttribute( "annotation" ) ) ) //$NON-NLS-1$
            {
                final AbstractAnnotationProcessor processor = (AbstractAnnotationProcessor) element.createExecutableExtension( "class" ); //$NON-NLS-1$
                processor.setAnnotationProcessorEnvironment( environment );
                processor.process();
                processors.put( className, processor );
            }
        }

        final List<IMarker> markers = new ArrayList<IMarker>();
        for( AbstractAnnotationProcessor processor : processors.values() )
        {
            for( AbstractAnnotationProcessor.Message message : processor.messages )
            {
                markers.add( createMarker( file, message ) );
            }
        }
        return markers;
    }

    private static boolean isUsed( final AnnotationProcessorEnvironment environment, final String annotation )
    {
        final TypeDeclaration type = environment.getTypeDeclaration( annotation );
        if( !( type instanceof AnnotationTypeDeclaration ) )
        {
            return false;
        }
        final Collection<?> annotated = environment.getDeclarationsAnnotatedWith( (AnnotationTypeDeclaration) type );
        return !annotated.isEmpty();
    }

    private static IMarker createMarker( final IFile file, final AbstractAnnotationProcessor.Message message )
            throws CoreException
    {
        final IMarker marker = file.createMarker( MARKER_TYPE );
        marker.setAttribute( IMarker.MESSAGE, message.text );
        marker.setAttribute( IMarker.SEVERITY, message.severity );
        final SourcePosition position = message.position;
        if( position != null )
        {
            marker.setAttribute( IMarker.LINE_NUMBER, position.line() );
            if( position instanceof SourcePositionImpl )
            {
                final SourcePositionImpl range = (SourcePositionImpl) position;
                marker.setAttribute( IMarker.CHAR_START, range.getStartingOffset() );
                marker.setAttribute( IMarker.CHAR_END, range.getStartingOffset() + range.getLength() );
            }
        }
        if( message.errorId != null )
        {
            marker.setAttribute( IJavaModelMarker.ID, EclipseMessager.APT_QUICK_FIX_PROBLEM_ID );
            marker.setAttribute( IJavaModelMarker.ARGUMENTS, "2:" + message.pluginId + '#' + message.errorId ); //$NON-NLS-1$
        }
        else
        {
            marker.setAttribute( IJavaModelMarker.ID, EclipseMessager.APT_PROBLEM_ID );
        }
        return marker;
    }
}
