/*
 * Stand-in for the JST web-service annotation framework, which no registry serves. A processor
 * registered for an annotation checks the declarations of a compilation unit through the
 * com.sun.mirror environment and prints its findings; AnnotationProcessorRunner turns them into
 * problem markers.
 */
package org.eclipse.jst.ws.annotations.core.processor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IMarker;

import com.sun.mirror.apt.AnnotationProcessorEnvironment;
import com.sun.mirror.util.SourcePosition;

public abstract class AbstractAnnotationProcessor
{
    protected AnnotationProcessorEnvironment environment;

    final List<Message> messages = new ArrayList<Message>();

    /**
     * One printed finding. pluginId and errorId are null unless it can be fixed.
     */
    static final class Message
    {
        final SourcePosition position;
        final String text;
        final int severity;
        final String pluginId;
        final String errorId;

        Message( final SourcePosition position, final String text, final int severity, final String pluginId,
                final String errorId )
        {
            this.position = position;
            this.text = text;
            this.severity = severity;
            this.pluginId = pluginId;
            this.errorId = errorId;
        }
    }

    public void setAnnotationProcessorEnvironment( final AnnotationProcessorEnvironment environment )
    {
        this.environment = environment;
    }

    public abstract void process();

    protected void printError( final SourcePosition position, final String message )
    {
        this.messages.add( new Message( position, message, IMarker.SEVERITY_ERROR, null, null ) );
    }

    protected void printWarning( final SourcePosition position, final String message )
    {
        this.messages.add( new Message( position, message, IMarker.SEVERITY_WARNING, null, null ) );
    }

    protected void printFixableError( final SourcePosition position, final String message, final String pluginId,
            final String errorId )
    {
        this.messages.add( new Message( position, message, IMarker.SEVERITY_ERROR, pluginId, errorId ) );
    }

    protected void printFixableWarning( final SourcePosition position, final String message, final String pluginId,
            final String errorId )
    {
        this.messages.add( new Message( position, message, IMarker.SEVERITY_WARNING, pluginId, errorId ) );
    }
}
