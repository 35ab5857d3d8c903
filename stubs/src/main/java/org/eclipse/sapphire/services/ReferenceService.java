/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves (see
 * ElementType).
 */
package org.eclipse.sapphire.services;

import org.eclipse.sapphire.DataService;

/**
 * Resolves the text of a reference value to what it names.
 */
public abstract class ReferenceService<T> extends DataService<T>
{
    @Override
    protected final void initService()
    {
        initReferenceService();
    }

    protected void initReferenceService()
    {
    }
}
