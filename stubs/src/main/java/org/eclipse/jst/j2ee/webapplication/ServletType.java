/*
 * Stand-in for WTP's J2EE deployment descriptor model (see ModelProviderManager): a servlet run
 * by its class.
 */
package org.eclipse.jst.j2ee.webapplication;

public class ServletType extends WebType
{
    private final String className;

    public ServletType( final String className )
    {
        this.className = className;
    }

    public String getClassName()
    {
        return this.className;
    }
}
