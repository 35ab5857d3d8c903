/*
 * Stand-in for the class loader adapter factory of the shared tools library, which no registry
 * serves. Adapts an object to an interface by loading an implementation class through a class
 * loader built over the URLs a subclass names, one loader cached per key.
 */
package oracle.eclipse.tools.common.util.classloader;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.util.ManifestElement;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;

@SuppressWarnings( { "rawtypes", "unchecked" } )
public abstract class AbstractClassLoaderAdapterFactory implements IAdapterFactory
{
    /**
     * Identifies one cached class loader: the adaptable (or what a subclass keys it by) and the
     * adapter type.
     */
    protected static final class Key
    {
        private final Object object;
        private final Class type;

        public Key( final Object object, final Class type )
        {
            this.object = object;
            this.type = type;
        }

        @Override
        public boolean equals( final Object other )
        {
            return other instanceof Key && equal( ( (Key) other ).object, this.object )
                    && equal( ( (Key) other ).type, this.type );
        }

        @Override
        public int hashCode()
        {
            return ( this.object == null ? 0 : this.object.hashCode() ) * 31
                    + ( this.type == null ? 0 : this.type.hashCode() );
        }

        private static boolean equal( final Object a, final Object b )
        {
            return a == null ? b == null : a.equals( b );
        }
    }

    private final Map<Key, ClassLoader> loaders = new HashMap<Key, ClassLoader>();

    public Object getAdapter( final Object adaptableObject, final Class adapterType )
    {
        final String implementation = getImplementationType( adapterType.getName() );
        if( implementation == null )
        {
            return null;
        }
        final Key key = getCacheKey( adaptableObject, adapterType );
        ClassLoader loader;
        synchronized( this.loaders )
        {
            loader = this.loaders.get( key );
            if( loader == null )
            {
                loader = instantiateClassLoader( adaptableObject, adapterType );
                if( loader == null )
                {
                    return null;
                }
                this.loaders.put( key, loader );
            }
        }
        try
        {
            return loader.loadClass( implementation ).getDeclaredConstructor().newInstance();
        }
        catch( ReflectiveOperationException | LinkageError e )
        {
            return null;
        }
    }

    public Class[] getAdapterList()
    {
        return new Class[0];
    }

    protected Key getCacheKey( final Object adaptableObject, final Class adapterType )
    {
        return new Key( adaptableObject, adapterType );
    }

    protected ClassLoader instantiateClassLoader( final Object adaptableObject, final Class adapterType )
    {
        final ClassLoader parent = getClassLoaderFor( adaptableObject );
        if( parent == null )
        {
            return null;
        }
        return new URLClassLoader( getClasspathURLsForAdapter( adaptableObject ), parent );
    }

    /**
     * The bundle's own location, then each entry of its Bundle-ClassPath other than ".".
     */
    protected URL[] getURLsForBundle( final String bundleId )
    {
        final List<URL> urls = new ArrayList<URL>();
        final Bundle bundle = Platform.getBundle( bundleId );
        if( bundle != null )
        {
            try
            {
                final File location = FileLocator.getBundleFileLocation( bundle ).orElseGet( () -> root( bundle ) );
                if( location != null )
                {
                    add( urls, fileToURL( location ) );
                    final String classpath = bundle.getHeaders().get( Constants.BUNDLE_CLASSPATH );
                    if( classpath != null )
                    {
                        for( ManifestElement entry : ManifestElement.parseHeader( Constants.BUNDLE_CLASSPATH, classpath ) )
                        {
                            if( !".".equals( entry.getValue() ) ) //$NON-NLS-1$
                            {
                                add( urls, fileToURL( new File( location, entry.getValue() ) ) );
                            }
                        }
                    }
                }
            }
            catch( Exception e )
            {
                // an unreadable bundle contributes what was found so far
            }
        }
        return urls.toArray( new URL[urls.size()] );
    }

    /**
     * The file a bundle's location names after its scheme prefixes ("atomos:boot:/x.jar",
     * "reference:file:/x"), for bundles that give no file location of their own.
     */
    private static File root( final Bundle bundle )
    {
        final String location = bundle.getLocation();
        final int path = location.indexOf( '/' );
        final File file = path < 0 ? null : new File( location.substring( path ) );
        return file != null && file.exists() ? file : null;
    }

    private static void add( final List<URL> urls, final URL url )
    {
        if( url != null )
        {
            urls.add( url );
        }
    }

    protected URL fileToURL( final File file )
    {
        try
        {
            return file.getCanonicalFile().toURI().toURL();
        }
        catch( MalformedURLException e )
        {
            return null;
        }
        catch( IOException e )
        {
            return null;
        }
    }

    protected abstract URL[] getClasspathURLsForAdapter( Object adaptableObject );

    protected abstract ClassLoader getClassLoaderFor( Object adaptableObject );

    protected abstract String getImplementationType( String interfaceType );
}
