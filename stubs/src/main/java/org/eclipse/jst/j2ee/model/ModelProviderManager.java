/*
 * Stand-in for WTP's J2EE model provider, which no registry serves. Reads the project's
 * WebContent/WEB-INF/web.xml into the Java EE model (version 2.5 and up) or the older J2EE model
 * (2.3, 2.4), with its servlets and servlet mappings.
 */
package org.eclipse.jst.j2ee.model;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jst.j2ee.webapplication.ServletType;
import org.eclipse.jst.javaee.core.UrlPatternType;
import org.eclipse.jst.javaee.web.WebAppVersionType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class ModelProviderManager
{
    /**
     * A fixed path in this stub; WTP's manager finds the descriptor through the project's
     * configured web content folder, which need not be WebContent.
     */
    private static final String WEB_XML = "WebContent/WEB-INF/web.xml"; //$NON-NLS-1$

    private ModelProviderManager()
    {
    }

    public static IModelProvider getModelProvider( final IProject project )
    {
        return new IModelProvider()
        {
            public Object getModelObject()
            {
                final IFile file = project.getFile( WEB_XML );
                if( !file.exists() )
                {
                    return null;
                }
                try( InputStream in = file.getContents( true ) )
                {
                    return read( DocumentBuilderFactory.newInstance().newDocumentBuilder().parse( in ).getDocumentElement() );
                }
                catch( Exception e )
                {
                    return null;
                }
            }
        };
    }

    private static Object read( final Element root )
    {
        // Only servlets and servlet mappings are read here, and the model kind follows the
        // descriptor's version attribute: a version the WebAppVersionType lookup does not know, or
        // none, gives the J2EE model. WTP's manager loads the whole descriptor and picks its
        // provider by the project's web facet version.
        final WebAppVersionType version = WebAppVersionType.get( root.getAttribute( "version" ) ); //$NON-NLS-1$
        if( version != null )
        {
            final org.eclipse.jst.javaee.web.WebApp webApp = new org.eclipse.jst.javaee.web.WebApp( version );
            for( Element servlet : children( root, "servlet" ) ) //$NON-NLS-1$
            {
                webApp.getServlets().add( new org.eclipse.jst.javaee.web.Servlet( text( servlet, "servlet-name" ), //$NON-NLS-1$
                        text( servlet, "servlet-class" ) ) ); //$NON-NLS-1$
            }
            for( Element mapping : children( root, "servlet-mapping" ) ) //$NON-NLS-1$
            {
                final org.eclipse.jst.javaee.web.ServletMapping servletMapping = new org.eclipse.jst.javaee.web.ServletMapping(
                        text( mapping, "servlet-name" ) ); //$NON-NLS-1$
                for( Element pattern : children( mapping, "url-pattern" ) ) //$NON-NLS-1$
                {
                    servletMapping.getUrlPatterns().add( new UrlPatternType( pattern.getTextContent().trim() ) );
                }
                webApp.getServletMappings().add( servletMapping );
            }
            return webApp;
        }
        final org.eclipse.jst.j2ee.webapplication.WebApp webApp = new org.eclipse.jst.j2ee.webapplication.WebApp();
        for( Element servlet : children( root, "servlet" ) ) //$NON-NLS-1$
        {
            final String className = text( servlet, "servlet-class" ); //$NON-NLS-1$
            webApp.getServlets().add( new org.eclipse.jst.j2ee.webapplication.Servlet( text( servlet, "servlet-name" ), //$NON-NLS-1$
                    className == null ? null : new ServletType( className ) ) );
        }
        for( Element mapping : children( root, "servlet-mapping" ) ) //$NON-NLS-1$
        {
            final String name = text( mapping, "servlet-name" ); //$NON-NLS-1$
            for( org.eclipse.jst.j2ee.webapplication.Servlet servlet : webApp.getServlets() )
            {
                if( servlet.getServletName() != null && servlet.getServletName().equals( name ) )
                {
                    webApp.getServletMappings().add( new org.eclipse.jst.j2ee.webapplication.ServletMapping( servlet,
                            text( mapping, "url-pattern" ) ) ); //$NON-NLS-1$
                }
            }
        }
        return webApp;
    }

    private static java.util.List<Element> children( final Element parent, final String name )
    {
        final java.util.List<Element> result = new java.util.ArrayList<Element>();
        final NodeList nodes = parent.getChildNodes();
        for( int i = 0; i < nodes.getLength(); i++ )
        {
            final Node node = nodes.item( i );
            if( node instanceof Element && name.equals( node.getNodeName() ) )
            {
                result.add( (Element) node );
            }
        }
        return result;
    }

    private static String text( final Element parent, final String name )
    {
        final java.util.List<Element> found = children( parent, name );
        return found.isEmpty() ? null : found.get( 0 ).getTextContent().trim();
    }
}
