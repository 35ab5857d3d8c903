/*
 * Stand-in for WTP's J2EE deployment descriptor model (see ModelProviderManager).
 */
package org.eclipse.jst.j2ee.webapplication;

public class Servlet
{
    private final String servletName;
    private final WebType webType;

    public Servlet( final String servletName, final WebType webType )
    {
        this.servletName = servletName;
        this.webType = webType;
    }

    public String getServletName()
    {
        return this.servletName;
    }

    /**
     * A ServletType for a servlet class; null when the servlet names none.
     */
    public WebType getWebType()
    {
        return this.webType;
    }
}
