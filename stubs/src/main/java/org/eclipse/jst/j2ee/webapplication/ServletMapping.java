/*
 * Stand-in for WTP's J2EE deployment descriptor model (see ModelProviderManager).
 */
package org.eclipse.jst.j2ee.webapplication;

/**
 * Servlet and URL pattern are fixed at construction here, with no setters like those on WTP's
 * model object.
 */
public class ServletMapping
{
    private final Servlet servlet;
    private final String urlPattern;

    public ServletMapping( final Servlet servlet, final String urlPattern )
    {
        this.servlet = servlet;
        this.urlPattern = urlPattern;
    }

    public Servlet getServlet()
    {
        return this.servlet;
    }

    public String getUrlPattern()
    {
        return this.urlPattern;
    }
}
