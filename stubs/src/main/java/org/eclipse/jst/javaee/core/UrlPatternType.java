/*
 * Stand-in for WTP's Java EE deployment descriptor model (see ModelProviderManager).
 */
package org.eclipse.jst.javaee.core;

public class UrlPatternType
{
    private final String value;

    public UrlPatternType( final String value )
    {
        this.value = value;
    }

    public String getValue()
    {
        return this.value;
    }
}
