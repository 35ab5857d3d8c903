/*
 * Stand-in for WTP's J2EE (web.xml 2.3 and 2.4) deployment descriptor model (see
 * ModelProviderManager).
 */
package org.eclipse.jst.j2ee.webapplication;

import java.util.ArrayList;
import java.util.List;

public class WebApp
{
    private final List<Servlet> servlets = new ArrayList<Servlet>();
    private final List<ServletMapping> servletMappings = new ArrayList<ServletMapping>();

    public List<Servlet> getServlets()
    {
        return this.servlets;
    }

    public List<ServletMapping> getServletMappings()
    {
        return this.servletMappings;
    }
}
