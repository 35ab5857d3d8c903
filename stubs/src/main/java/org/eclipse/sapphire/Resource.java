/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves (see
 * ElementType).
 */
package org.eclipse.sapphire;

import java.util.HashMap;
import java.util.Map;

/**
 * Where an element's content lives; each property gets a binding from createBinding on first use.
 */
public abstract class Resource
{
    private final Resource parent;
    private final Map<Property, PropertyBinding> bindings = new HashMap<Property, PropertyBinding>();
    private Element element;

    protected Resource( final Resource parent )
    {
        this.parent = parent;
    }

    public Resource parent()
    {
        return this.parent;
    }

    public Resource root()
    {
        return this.parent == null ? this : this.parent.root();
    }

    public Element element()
    {
        return this.element;
    }

    void attach( final Element element )
    {
        this.element = element;
    }

    public final PropertyBinding binding( final Property property )
    {
        PropertyBinding binding = this.bindings.get( property );
        if( binding == null )
        {
            binding = createBinding( property );
            this.bindings.put( property, binding );
        }
        return binding;
    }

    protected abstract PropertyBinding createBinding( Property property );

    /**
     * This resource if it is of the type, else what its parent adapts to.
     */
    public <A> A adapt( final Class<A> adapterType )
    {
        if( adapterType.isInstance( this ) )
        {
            return adapterType.cast( this );
        }
        return this.parent == null ? null : this.parent.adapt( adapterType );
    }
}
