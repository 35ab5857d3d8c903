/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves (see
 * ElementType).
 */
package org.eclipse.sapphire;

import java.util.ArrayList;
import java.util.List;

/**
 * A service of a property or an element, made from the @Service annotations of the model.
 */
public abstract class Service
{
    private Object context;
    private final List<Listener> listeners = new ArrayList<Listener>();

    final void init( final Object context )
    {
        this.context = context;
        initService();
    }

    /**
     * Lets each kind of service call its own init hook.
     */
    protected void initService()
    {
    }

    /**
     * The property or element the service serves, its definition, or the nearest enclosing element
     * of the type asked.
     */
    public <T> T context( final Class<T> type )
    {
        Element element;
        if( this.context instanceof Property )
        {
            final Property property = (Property) this.context;
            if( type.isInstance( property ) )
            {
                return type.cast( property );
            }
            if( type.isInstance( property.definition() ) )
            {
                return type.cast( property.definition() );
            }
            element = property.element();
        }
        else
        {
            element = (Element) this.context;
        }
        return ElementType.nearest( element, type );
    }

    public boolean attach( final Listener listener )
    {
        return this.listeners.add( listener );
    }

    public boolean detach( final Listener listener )
    {
        return this.listeners.remove( listener );
    }

    protected void broadcast( final Event event )
    {
        for( Listener listener : new ArrayList<Listener>( this.listeners ) )
        {
            listener.handle( event );
        }
    }

    public void dispose()
    {
    }
}
