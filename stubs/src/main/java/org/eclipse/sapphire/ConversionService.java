/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves (see
 * ElementType).
 */
package org.eclipse.sapphire;

/**
 * Converts an element to another type; Element.adapt asks the element's conversion services.
 */
public abstract class ConversionService<S, T> extends Service
{
    private final Class<S> source;
    private final Class<T> target;

    protected ConversionService( final Class<S> source, final Class<T> target )
    {
        this.source = source;
        this.target = target;
    }

    public Class<S> source()
    {
        return this.source;
    }

    public Class<T> target()
    {
        return this.target;
    }

    public abstract T convert( S object );
}
