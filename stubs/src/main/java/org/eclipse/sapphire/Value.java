/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves (see
 * ElementType).
 */
package org.eclipse.sapphire;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.ClearOnDisable;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Enablement;
import org.eclipse.sapphire.modeling.annotations.FileExtensions;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.workspace.ProjectRelativePath;

/**
 * A property holding text, converted to the property's type on request.
 */
public class Value<T> extends Property
{
    String lastInitial;

    Value( final ElementImpl owner, final PropertyDef definition )
    {
        super( owner, definition );
    }

    /**
     * For asking a service's context for a value of that content type.
     */
    @SuppressWarnings( { "unchecked", "rawtypes" } )
    public static <T> Class<Value<T>> of( final Class<T> type )
    {
        return (Class) Value.class;
    }

    @Override
    public ValueProperty definition()
    {
        return (ValueProperty) super.definition();
    }

    public String text()
    {
        return text( true );
    }

    /**
     * The text held, or with useDefault the default text when none is held.
     */
    public String text( final boolean useDefault )
    {
        final String text = ( (ValuePropertyBinding) binding() ).read();
        return text == null && useDefault ? getDefaultText() : text;
    }

    public String getDefaultText()
    {
        final DefaultValueService service = service( DefaultValueService.class );
        if( service != null )
        {
            return service.data();
        }
        final DefaultValue value = definition().getAnnotation( DefaultValue.class );
        return value == null ? null : value.text();
    }

    @SuppressWarnings( "unchecked" )
    public T content()
    {
        return (T) convert( text(), definition().getTypeClass() );
    }

    /**
     * Stores the value's text (an enum by its name); empty text is stored as none.
     */
    public void write( final Object value )
    {
        String text = value == null ? null : value instanceof Enum ? ( (Enum<?>) value ).name() : value.toString();
        if( text != null && text.trim().length() == 0 )
        {
            text = null;
        }
        ( (ValuePropertyBinding) binding() ).write( text );
        refresh();
        this.owner.clearDisabled();
    }

    void clearIfDisabled()
    {
        if( definition().getAnnotation( ClearOnDisable.class ) != null && !enabled() && text( false ) != null )
        {
            ( (ValuePropertyBinding) binding() ).write( null );
            refresh();
        }
    }

    @Override
    public boolean enabled()
    {
        final Enablement enablement = definition().getAnnotation( Enablement.class );
        return enablement == null || Boolean.parseBoolean( this.owner.evaluate( enablement.expr() ) );
    }

    /**
     * Returns only the first rule that fails (required, then conversion, extension, existence),
     * while Sapphire gathers the results of every validation service of a property into one
     * composite status.
     */
    @Override
    Status check()
    {
        final String text = text();
        final String label = label();
        if( text == null || text.length() == 0 )
        {
            return definition().getAnnotation( Required.class ) == null ? Status.createOkStatus()
                    : Status.createErrorStatus( label + " must be specified" ); //$NON-NLS-1$
        }
        if( content() == null )
        {
            return Status.createErrorStatus( "\"" + text + "\" is not a valid " + label ); //$NON-NLS-1$ //$NON-NLS-2$
        }
        final FileExtensions extensions = definition().getAnnotation( FileExtensions.class );
        if( extensions != null && !text.endsWith( '.' + extensions.expr() ) )
        {
            return Status.createErrorStatus( label + " must have the extension " + extensions.expr() ); //$NON-NLS-1$
        }
        if( definition().getAnnotation( MustExist.class ) != null
                && definition().getAnnotation( ProjectRelativePath.class ) != null )
        {
            final IProject project = element().adapt( IProject.class );
            if( project == null || !project.getFile( text ).exists() )
            {
                return Status.createErrorStatus( "File \"" + text + "\" does not exist" ); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        return Status.createOkStatus();
    }

    String label()
    {
        final Label label = definition().getAnnotation( Label.class );
        return label == null ? definition().name() : label.standard().replace( "&", "" ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Text to content of the type: numbers, booleans, enums by name or label, or a type taking the
     * text in its constructor; null when the text does not convert.
     */
    static Object convert( final String text, final Class<?> type )
    {
        if( text == null || type == String.class )
        {
            return text;
        }
        try
        {
            if( type == Integer.class )
            {
                return Integer.valueOf( text.trim() );
            }
            if( type == Boolean.class )
            {
                return "true".equalsIgnoreCase( text.trim() ) ? Boolean.TRUE //$NON-NLS-1$
                        : "false".equalsIgnoreCase( text.trim() ) ? Boolean.FALSE : null; //$NON-NLS-1$
            }
            if( type.isEnum() )
            {
                for( Object constant : type.getEnumConstants() )
                {
                    final Label label = type.getField( ( (Enum<?>) constant ).name() ).getAnnotation( Label.class );
                    if( ( (Enum<?>) constant ).name().equalsIgnoreCase( text.trim() )
                            || ( label != null && label.standard().replace( "&", "" ).equalsIgnoreCase( text.trim() ) ) ) //$NON-NLS-1$ //$NON-NLS-2$
                    {
                        return constant;
                    }
                }
                return null;
            }
            return type.getConstructor( String.class ).newInstance( text );
        }
        catch( Exception e )
        {
            return null;
        }
    }
}
