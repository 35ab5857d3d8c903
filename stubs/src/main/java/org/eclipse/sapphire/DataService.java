/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves (see
 * ElementType).
 */
package org.eclipse.sapphire;

/**
 * A service that computes one piece of data, kept until refresh computes it again; a change is
 * broadcast to its listeners.
 */
public abstract class DataService<T> extends Service
{
    private T data;
    private boolean computed;

    protected abstract T compute();

    public T data()
    {
        if( !this.computed )
        {
            this.data = compute();
            this.computed = true;
        }
        return this.data;
    }

    public void refresh()
    {
        final T old = this.data;
        final boolean was = this.computed;
        this.data = compute();
        this.computed = true;
        if( was && ( old == null ? this.data != null : !old.equals( this.data ) ) )
        {
            broadcast( new Event() );
        }
    }
}
