/*
 * Stand-in for WTP's faceted project framework, which no registry serves. A project's facets are
 * read from its .settings/org.eclipse.wst.common.project.facet.core.xml file, as WTP stores them.
 */
package org.eclipse.wst.common.project.facet.core;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class ProjectFacetsManager
{
    static final String FACETS_FILE = ".settings/org.eclipse.wst.common.project.facet.core.xml"; //$NON-NLS-1$

    private ProjectFacetsManager()
    {
    }

    public static IProjectFacet getProjectFacet( final String id )
    {
        // Any id yields a facet here, and each call gives a new object that is equal only to
        // itself, unlike WTP, which throws IllegalArgumentException for an undefined id and hands
        // out one instance per facet.
        return new IProjectFacet()
        {
            public String getId()
            {
                return id;
            }

            @Override
            public String toString()
            {
                return id;
            }
        };
    }

    /**
     * Null for a project that is not faceted.
     */
    public static IFacetedProject create( final IProject project ) throws CoreException
    {
        final IFile file = project.getFile( FACETS_FILE );
        if( !file.exists() )
        {
            return null;
        }
        final Map<String, String> versions = new LinkedHashMap<String, String>();
        String runtimeName = null;
        try( InputStream in = file.getContents( true ) )
        {
            final Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse( in ).getDocumentElement();
            final NodeList installed = root.getElementsByTagName( "installed" ); //$NON-NLS-1$
            for( int i = 0; i < installed.getLength(); i++ )
            {
                final Element facet = (Element) installed.item( i );
                versions.put( facet.getAttribute( "facet" ), facet.getAttribute( "version" ) ); //$NON-NLS-1$ //$NON-NLS-2$
            }
            final NodeList runtimes = root.getElementsByTagName( "runtime" ); //$NON-NLS-1$
            if( runtimes.getLength() > 0 )
            {
                runtimeName = ( (Element) runtimes.item( 0 ) ).getAttribute( "name" ); //$NON-NLS-1$
            }
        }
        catch( CoreException e )
        {
            throw e;
        }
        catch( Exception e )
        {
            throw new CoreException( new Status( IStatus.ERROR, "org.eclipse.wst.common.project.facet.core", //$NON-NLS-1$
                    "Could not read " + file.getFullPath(), e ) ); //$NON-NLS-1$
        }
        final String primaryRuntime = runtimeName;
        return new IFacetedProject()
        {
            public IProject getProject()
            {
                return project;
            }

            public IProjectFacetVersion getProjectFacetVersion( final IProjectFacet facet )
            {
                final String version = versions.get( facet.getId() );
                if( version == null )
                {
                    return null;
                }
                return new IProjectFacetVersion()
                {
                    public IProjectFacet getProjectFacet()
                    {
                        return facet;
                    }

                    public String getVersionString()
                    {
                        return version;
                    }
                };
            }

            public IRuntime getPrimaryRuntime()
            {
                return primaryRuntime == null ? null : new IRuntime()
                {
                    public String getName()
                    {
                        return primaryRuntime;
                    }
                };
            }
        };
    }
}
