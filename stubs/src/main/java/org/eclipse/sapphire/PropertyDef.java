/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves (see
 * ElementType).
 */
package org.eclipse.sapphire;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.eclipse.sapphire.modeling.CapitalizationType;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * A property of a model interface, declared as a static field there; its annotations sit on that
 * field.
 */
public abstract class PropertyDef
{
    private final ElementType type;
    private final String name;
    private Field field;

    protected PropertyDef( final ElementType type, final String name )
    {
        this.type = type;
        this.name = name;
    }

    public String name()
    {
        return this.name;
    }

    public ElementType getModelElementType()
    {
        return this.type;
    }

    /**
     * The element type of a list or element property, from its @Type.
     */
    public ElementType getType()
    {
        final Type base = getAnnotation( Type.class );
        return base == null ? null : ElementType.read( base.base() );
    }

    /**
     * The class of a value property's content: its @Type, else String.
     */
    public Class<?> getTypeClass()
    {
        final Type base = getAnnotation( Type.class );
        return base == null ? String.class : base.base();
    }

    public <A extends Annotation> A getAnnotation( final Class<A> annotationType )
    {
        final Field declaration = field();
        return declaration == null ? null : declaration.getAnnotation( annotationType );
    }

    public String getLabel( final boolean longLabel, final CapitalizationType capitalization, final boolean includeMnemonic )
    {
        final Label label = getAnnotation( Label.class );
        String text = label == null ? this.name : label.standard();
        if( !includeMnemonic )
        {
            text = text.replace( "&", "" ); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return capitalization == CapitalizationType.NO_CAPS ? text.toLowerCase() : text;
    }

    private Field field()
    {
        if( this.field == null )
        {
            for( Field candidate : this.type.getModelElementClass().getFields() )
            {
                try
                {
                    if( Modifier.isStatic( candidate.getModifiers() ) && candidate.get( null ) == this )
                    {
                        this.field = candidate;
                    }
                }
                catch( IllegalAccessException e )
                {
                    // not a field of the model
                }
            }
        }
        return this.field;
    }

    @Override
    public String toString()
    {
        return this.name;
    }
}
