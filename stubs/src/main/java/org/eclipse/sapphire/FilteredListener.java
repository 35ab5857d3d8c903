/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves (see
 * ElementType).
 */
package org.eclipse.sapphire;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Passes on only the events of the type it is declared for.
 */
public abstract class FilteredListener<E extends Event> extends Listener
{
    private final Class<?> eventType;

    protected FilteredListener()
    {
        Class<?> cls = getClass();
        Type type = cls.getGenericSuperclass();
        while( !( type instanceof ParameterizedType ) || ( (ParameterizedType) type ).getRawType() != FilteredListener.class )
        {
            cls = cls.getSuperclass();
            type = cls.getGenericSuperclass();
        }
        final Type argument = ( (ParameterizedType) type ).getActualTypeArguments()[0];
        this.eventType = argument instanceof Class ? (Class<?>) argument : Event.class;
    }

    @SuppressWarnings( "unchecked" )
    @Override
    public final void handle( final Event event )
    {
        if( this.eventType.isInstance( event ) )
        {
            handleTypedEvent( (E) event );
        }
    }

    protected abstract void handleTypedEvent( E event );
}
