/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves (see
 * ElementType).
 */
package org.eclipse.sapphire;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.sapphire.modeling.Status;

/**
 * One property of one element, with its services and listeners.
 */
public class Property
{
    final ElementImpl owner;
    private final PropertyDef definition;
    final List<Service> services = new ArrayList<Service>();
    private final List<Listener> listeners = new ArrayList<Listener>();

    Property( final ElementImpl owner, final PropertyDef definition )
    {
        this.owner = owner;
        this.definition = definition;
    }

    public Element element()
    {
        return this.owner.proxy;
    }

    public PropertyDef definition()
    {
        return this.definition;
    }

    public Resource resource()
    {
        return this.owner.resource;
    }

    PropertyBinding binding()
    {
        return resource().binding( this );
    }

    public <S extends Service> S service( final Class<S> type )
    {
        for( Service service : this.services )
        {
            if( type.isInstance( service ) )
            {
                return type.cast( service );
            }
        }
        return null;
    }

    /**
     * This property's element if it is of the type, else the nearest enclosing one that is.
     */
    public <T> T nearest( final Class<T> type )
    {
        return ElementType.nearest( element(), type );
    }

    public boolean attach( final Listener listener )
    {
        return this.listeners.add( listener );
    }

    public boolean detach( final Listener listener )
    {
        return this.listeners.remove( listener );
    }

    void fire()
    {
        final PropertyContentEvent event = new PropertyContentEvent( this );
        for( Listener listener : new ArrayList<Listener>( this.listeners ) )
        {
            listener.handle( event );
        }
    }

    /**
     * Computes the property's data services again and tells its listeners.
     */
    public void refresh()
    {
        for( Service service : this.services )
        {
            if( service instanceof DataService && !( service instanceof org.eclipse.sapphire.services.ValidationService ) )
            {
                ( (DataService<?>) service ).refresh();
            }
        }
        fire();
    }

    public boolean enabled()
    {
        return true;
    }

    /**
     * The most severe finding of the property's checks and validation services.
     */
    public Status validation()
    {
        if( !enabled() )
        {
            return Status.createOkStatus();
        }
        Status worst = check();
        for( Service service : this.services )
        {
            if( service instanceof org.eclipse.sapphire.services.ValidationService )
            {
                final org.eclipse.sapphire.services.ValidationService validation = (org.eclipse.sapphire.services.ValidationService) service;
                validation.refresh();
                worst = worse( worst, validation.data() );
            }
        }
        return worst;
    }

    Status check()
    {
        return Status.createOkStatus();
    }

    static Status worse( final Status a, final Status b )
    {
        return b != null && b.severity().compareTo( a.severity() ) > 0 ? b : a;
    }
}
