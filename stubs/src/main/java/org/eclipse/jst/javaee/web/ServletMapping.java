/*
 * Stand-in for WTP's Java EE deployment descriptor model (see ModelProviderManager).
 */
package org.eclipse.jst.javaee.web;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jst.javaee.core.UrlPatternType;

/**
 * Servlet name is fixed at construction here, unlike WTP's model object, which has a setter;
 * patterns change through the returned list.
 */
public class ServletMapping
{
    private final String servletName;
    private final List<UrlPatternType> urlPatterns = new ArrayList<UrlPatternType>();

    public ServletMapping( final String servletName )
    {
        this.servletName = servletName;
    }

    public String getServletName()
    {
        return this.servletName;
    }

    public List<UrlPatternType> getUrlPatterns()
    {
        return this.urlPatterns;
    }
}
