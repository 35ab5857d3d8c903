/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves (see
 * ElementType).
 */
package org.eclipse.sapphire;

/**
 * Gives the text a value has while it holds none.
 */
public abstract class DefaultValueService extends DataService<String>
{
    @Override
    protected final void initService()
    {
        initDefaultValueService();
    }

    protected void initDefaultValueService()
    {
    }
}
