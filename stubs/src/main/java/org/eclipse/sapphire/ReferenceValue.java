/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves (see
 * ElementType).
 */
package org.eclipse.sapphire;

import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.services.ReferenceService;

/**
 * A value naming something that its reference service resolves.
 */
public class ReferenceValue<R, T> extends Value<R>
{
    ReferenceValue( final ElementImpl owner, final PropertyDef definition )
    {
        super( owner, definition );
    }

    @SuppressWarnings( "unchecked" )
    public T target()
    {
        final ReferenceService<?> service = service( ReferenceService.class );
        return service == null ? null : (T) service.data();
    }

    @Override
    Status check()
    {
        final Status status = super.check();
        if( status.ok() && text() != null && definition().getAnnotation( MustExist.class ) != null && target() == null )
        {
            return Status.createErrorStatus( "Could not resolve " + label() + " \"" + text() + "\"" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        return status;
    }
}
