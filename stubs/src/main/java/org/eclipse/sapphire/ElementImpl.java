/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves (see
 * ElementType): the state and behaviour behind one element proxy.
 */
package org.eclipse.sapphire;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.DelegateImplementation;
import org.eclipse.sapphire.modeling.annotations.InitialValue;
import org.eclipse.sapphire.modeling.annotations.Listeners;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.annotations.Services;

final class ElementImpl implements Element, InvocationHandler
{
    final ElementType type;
    final Resource resource;
    final Element proxy;
    private final Map<String, Property> properties = new LinkedHashMap<String, Property>();
    private final List<Service> services = new ArrayList<Service>();

    ElementImpl( final ElementType type, final Resource resource )
    {
        this.type = type;
        this.resource = resource;
        final Class<?> cls = type.getModelElementClass();
        // Sapphire builds a real implementation class for each element type, but this stub answers
        // every call through a java.lang.reflect dynamic proxy. Only property accessors (getX and
        // isX with no arguments, setX with one, where X is a property name), Element methods,
        // Object methods and methods marked with DelegateImplementation are answered; any other
        // method throws UnsupportedOperationException in invoke.
        this.proxy = (Element) Proxy.newProxyInstance( cls.getClassLoader(), new Class<?>[] { cls }, this );
        resource.attach( this.proxy );

        for( PropertyDef definition : type.properties() )
        {
            final Property property;
            if( definition instanceof ListProperty )
            {
                property = new ElementList<Element>( this, definition );
            }
            else if( definition.getAnnotation( Reference.class ) != null )
            {
                property = new ReferenceValue<Object, Object>( this, definition );
            }
            else
            {
                property = new Value<Object>( this, definition );
            }
            this.properties.put( definition.name(), property );
        }
        for( org.eclipse.sapphire.modeling.annotations.Service annotation : services(
                cls.getAnnotation( org.eclipse.sapphire.modeling.annotations.Service.class ), cls.getAnnotation( Services.class ) ) )
        {
            this.services.add( create( annotation.impl(), this.proxy ) );
        }
        for( Property property : this.properties.values() )
        {
            for( org.eclipse.sapphire.modeling.annotations.Service annotation : services(
                    property.definition().getAnnotation( org.eclipse.sapphire.modeling.annotations.Service.class ),
                    property.definition().getAnnotation( Services.class ) ) )
            {
                final Service service = instance( annotation.impl() );
                property.services.add( service );
                service.init( property );
            }
            final Listeners listeners = property.definition().getAnnotation( Listeners.class );
            if( listeners != null )
            {
                for( Class<? extends Listener> listener : listeners.value() )
                {
                    property.attach( instance( listener ) );
                }
            }
        }
        for( Property property : this.properties.values() )
        {
            if( property instanceof Value )
            {
                initialize( (Value<?>) property );
            }
        }
    }

    /**
     * Writes the initial value into a value holding none, and keeps it following its initial
     * value service while the user has not changed it.
     */
    private void initialize( final Value<?> value )
    {
        final InitialValue initial = value.definition().getAnnotation( InitialValue.class );
        final InitialValueService service = value.service( InitialValueService.class );
        final String text = initial != null ? evaluate( initial.text() ) : service != null ? service.data() : null;
        if( text != null && value.text( false ) == null )
        {
            value.lastInitial = text;
            value.write( text );
        }
        if( service != null )
        {
            service.attach( new Listener()
            {
                @Override
                public void handle( final Event event )
                {
                    final String current = value.text( false );
                    if( current == null || current.equals( value.lastInitial ) )
                    {
                        value.lastInitial = service.data();
                        value.write( value.lastInitial );
                    }
                }
            } );
        }
    }

    private static List<org.eclipse.sapphire.modeling.annotations.Service> services(
            final org.eclipse.sapphire.modeling.annotations.Service service, final Services services )
    {
        final List<org.eclipse.sapphire.modeling.annotations.Service> result = new ArrayList<org.eclipse.sapphire.modeling.annotations.Service>();
        if( service != null )
        {
            result.add( service );
        }
        if( services != null )
        {
            for( org.eclipse.sapphire.modeling.annotations.Service each : services.value() )
            {
                result.add( each );
            }
        }
        return result;
    }

    private static Service create( final Class<? extends Service> cls, final Object context )
    {
        final Service service = instance( cls );
        service.init( context );
        return service;
    }

    private static <T> T instance( final Class<T> cls )
    {
        try
        {
            return cls.getDeclaredConstructor().newInstance();
        }
        catch( ReflectiveOperationException e )
        {
            throw new IllegalStateException( e );
        }
    }

    /**
     * Evaluates "${ Name }" to the text of property Name, and "${ Name == 'X' }" or
     * "${ Name != 'X' }" to true or false.
     */
    String evaluate( final String expression )
    {
        // This handles far less than Sapphire's expression language, which also has logical and
        // arithmetic operators, functions and conditionals. Here the braces are stripped and the
        // body must be either a bare property name or one == or != comparison between a property
        // and a quoted literal.
        String body = expression.trim();
        if( body.startsWith( "${" ) && body.endsWith( "}" ) ) //$NON-NLS-1$ //$NON-NLS-2$
        {
            body = body.substring( 2, body.length() - 1 ).trim();
        }
        for( String operator : new String[] { "==", "!=" } ) //$NON-NLS-1$ //$NON-NLS-2$
        {
            final int index = body.indexOf( operator );
            if( index >= 0 )
            {
                final String literal = body.substring( index + 2 ).trim().replace( "'", "" ); //$NON-NLS-1$ //$NON-NLS-2$
                final boolean equal = literal.equalsIgnoreCase( String.valueOf( value( body.substring( 0, index ).trim() ).text() ) );
                return String.valueOf( operator.equals( "==" ) == equal ); //$NON-NLS-1$
            }
        }
        return value( body ).text();
    }

    private Value<?> value( final String name )
    {
        return (Value<?>) this.properties.get( name );
    }

    void clearDisabled()
    {
        for( Property property : this.properties.values() )
        {
            if( property instanceof Value )
            {
                ( (Value<?>) property ).clearIfDisabled();
            }
        }
    }

    public Object invoke( final Object self, final Method method, final Object[] args ) throws Throwable
    {
        try
        {
            final DelegateImplementation delegate = method.getAnnotation( DelegateImplementation.class );
            if( delegate != null )
            {
                return delegate( delegate.value(), method, args );
            }
            if( method.getDeclaringClass() == Object.class )
            {
                if( method.getName().equals( "equals" ) ) //$NON-NLS-1$
                {
                    return self == args[0];
                }
                if( method.getName().equals( "hashCode" ) ) //$NON-NLS-1$
                {
                    return System.identityHashCode( self );
                }
                return this.type + this.properties.keySet().toString();
            }
            if( method.getDeclaringClass() == Element.class )
            {
                return method.invoke( this, args );
            }
        }
        catch( InvocationTargetException e )
        {
            throw e.getCause();
        }
        final String name = method.getName();
        final int count = args == null ? 0 : args.length;
        if( count == 0 && name.startsWith( "get" ) && this.properties.containsKey( name.substring( 3 ) ) ) //$NON-NLS-1$
        {
            return this.properties.get( name.substring( 3 ) );
        }
        if( count == 0 && name.startsWith( "is" ) && this.properties.containsKey( name.substring( 2 ) ) ) //$NON-NLS-1$
        {
            return this.properties.get( name.substring( 2 ) );
        }
        if( count == 1 && name.startsWith( "set" ) && this.properties.get( name.substring( 3 ) ) instanceof Value ) //$NON-NLS-1$
        {
            value( name.substring( 3 ) ).write( args[0] );
            return null;
        }
        throw new UnsupportedOperationException( method.toString() );
    }

    /**
     * Calls the static method of the implementation class taking the element and then the
     * method's own arguments.
     */
    private Object delegate( final Class<?> implementation, final Method method, final Object[] args ) throws Throwable
    {
        final int count = args == null ? 0 : args.length;
        for( Method candidate : implementation.getMethods() )
        {
            if( candidate.getName().equals( method.getName() ) && candidate.getParameterCount() == count + 1
                    && candidate.getParameterTypes()[0].isInstance( this.proxy ) )
            {
                final Object[] all = new Object[count + 1];
                all[0] = this.proxy;
                if( count > 0 )
                {
                    System.arraycopy( args, 0, all, 1, count );
                }
                return candidate.invoke( null, all );
            }
        }
        throw new UnsupportedOperationException( method.toString() );
    }

    public ElementType type()
    {
        return this.type;
    }

    public Resource resource()
    {
        return this.resource;
    }

    public Property property( final PropertyDef property )
    {
        return this.properties.get( property.name() );
    }

    public void attach( final Listener listener, final String propertyName )
    {
        this.properties.get( propertyName ).attach( listener );
    }

    public void detach( final Listener listener, final String propertyName )
    {
        this.properties.get( propertyName ).detach( listener );
    }

    /**
     * What a conversion service of the element gives, else what the resource adapts to.
     */
    @SuppressWarnings( { "unchecked", "rawtypes" } )
    public <A> A adapt( final Class<A> adapterType )
    {
        for( Service service : this.services )
        {
            if( service instanceof ConversionService && adapterType.isAssignableFrom( ( (ConversionService) service ).target() ) )
            {
                final Object result = ( (ConversionService) service ).convert( this.proxy );
                if( result != null )
                {
                    return (A) result;
                }
            }
        }
        return this.resource.adapt( adapterType );
    }

    public void refresh()
    {
        for( Property property : this.properties.values() )
        {
            property.refresh();
        }
    }

    public Status validation()
    {
        Status worst = Status.createOkStatus();
        for( Property property : this.properties.values() )
        {
            worst = Property.worse( worst, property.validation() );
        }
        return worst;
    }
}
