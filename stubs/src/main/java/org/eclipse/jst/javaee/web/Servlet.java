/*
 * Stand-in for WTP's Java EE deployment descriptor model (see ModelProviderManager).
 */
package org.eclipse.jst.javaee.web;

/**
 * Name and class are fixed at construction here, with no setters like those on WTP's model object.
 */
public class Servlet
{
    private final String servletName;
    private final String servletClass;

    public Servlet( final String servletName, final String servletClass )
    {
        this.servletName = servletName;
        this.servletClass = servletClass;
    }

    public String getServletName()
    {
        return this.servletName;
    }

    public String getServletClass()
    {
        return this.servletClass;
    }
}
