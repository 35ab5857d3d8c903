/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves (see
 * ElementType).
 */
package org.eclipse.sapphire;

import java.util.Set;
import java.util.TreeSet;

/**
 * The values offered for a property.
 */
public abstract class PossibleValuesService extends Service
{
    protected abstract void compute( Set<String> values );

    public Set<String> values()
    {
        final Set<String> values = new TreeSet<String>();
        compute( values );
        return values;
    }
}
