/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves (see
 * ElementType).
 */
package org.eclipse.sapphire;

/**
 * Gives the text a value is set to when its element is made.
 */
public abstract class InitialValueService extends DataService<String>
{
    @Override
    protected final void initService()
    {
        initInitialValueService();
    }

    protected void initInitialValueService()
    {
    }
}
