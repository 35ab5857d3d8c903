/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves (see
 * ElementType).
 */
package org.eclipse.sapphire;

public class ElementProperty extends PropertyDef
{
    public ElementProperty( final ElementType type, final String name )
    {
        super( type, name );
    }
}
