/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves (see
 * ElementType).
 */
package org.eclipse.sapphire;

import org.eclipse.sapphire.modeling.Status;

/**
 * An element of a model, made by ElementType.instantiate over a resource.
 */
public interface Element
{
    ElementType type();

    Resource resource();

    Property property( PropertyDef property );

    void attach( Listener listener, String propertyName );

    void detach( Listener listener, String propertyName );

    <A> A adapt( Class<A> adapterType );

    void refresh();

    Status validation();
}
