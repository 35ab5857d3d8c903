/*
 * Stand-in for WTP's Java EE deployment descriptor model (see ModelProviderManager).
 */
package org.eclipse.jst.javaee.web;

import java.util.ArrayList;
import java.util.List;

/**
 * Version is fixed at construction and only servlets and mappings are kept, while WTP's model
 * object has a version setter and more descriptor lists.
 */
public class WebApp
{
    private final WebAppVersionType version;
    private final List<Servlet> servlets = new ArrayList<Servlet>();
    private final List<ServletMapping> servletMappings = new ArrayList<ServletMapping>();

    public WebApp( final WebAppVersionType version )
    {
        this.version = version;
    }

    public WebAppVersionType getVersion()
    {
        return this.version;
    }

    public List<Servlet> getServlets()
    {
        return this.servlets;
    }

    public List<ServletMapping> getServletMappings()
    {
        return this.servletMappings;
    }
}
