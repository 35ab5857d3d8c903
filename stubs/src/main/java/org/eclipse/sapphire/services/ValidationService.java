/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves (see
 * ElementType).
 */
package org.eclipse.sapphire.services;

import org.eclipse.sapphire.DataService;
import org.eclipse.sapphire.modeling.Status;

/**
 * Checks a property; a null result counts as OK.
 */
public abstract class ValidationService extends DataService<Status>
{
    @Override
    protected final void initService()
    {
        initValidationService();
    }

    protected void initValidationService()
    {
    }
}
