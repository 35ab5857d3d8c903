/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves. Only what
 * the plug-in calls, for real: element proxies over resources, values, lists, services, listeners
 * and validation.
 */
package org.eclipse.sapphire.modeling;

/**
 * The outcome of a validation or an operation.
 */
public final class Status
{
    public enum Severity
    {
        OK, WARNING, ERROR
    }

    private final Severity severity;
    private final String message;
    private final Throwable exception;

    private Status( final Severity severity, final String message, final Throwable exception )
    {
        this.severity = severity;
        this.message = message;
        this.exception = exception;
    }

    public static Status createOkStatus()
    {
        return new Status( Severity.OK, "", null ); //$NON-NLS-1$
    }

    public static Status createWarningStatus( final String message )
    {
        return new Status( Severity.WARNING, message, null );
    }

    public static Status createErrorStatus( final String message )
    {
        return new Status( Severity.ERROR, message, null );
    }

    public static Status createErrorStatus( final Throwable exception )
    {
        return new Status( Severity.ERROR, String.valueOf( exception.getMessage() ), exception );
    }

    public static Status createErrorStatus( final String message, final Throwable exception )
    {
        return new Status( Severity.ERROR, message, exception );
    }

    public Severity severity()
    {
        return this.severity;
    }

    public String message()
    {
        return this.message;
    }

    public Throwable exception()
    {
        return this.exception;
    }

    public boolean ok()
    {
        return this.severity == Severity.OK;
    }

    @Override
    public String toString()
    {
        return this.severity + ( this.message.length() == 0 ? "" : ": " + this.message ); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
