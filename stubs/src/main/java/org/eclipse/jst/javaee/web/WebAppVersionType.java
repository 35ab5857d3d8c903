/*
 * Stand-in for WTP's Java EE deployment descriptor model (see ModelProviderManager): the web.xml
 * versions of the Java EE model.
 */
package org.eclipse.jst.javaee.web;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class WebAppVersionType
{
    public static final WebAppVersionType _25_LITERAL = new WebAppVersionType( "2.5" ); //$NON-NLS-1$
    public static final WebAppVersionType _30_LITERAL = new WebAppVersionType( "3.0" ); //$NON-NLS-1$
    public static final WebAppVersionType _31_LITERAL = new WebAppVersionType( "3.1" ); //$NON-NLS-1$

    public static final List<WebAppVersionType> VALUES = Collections.unmodifiableList( Arrays.asList( _25_LITERAL,
            _30_LITERAL, _31_LITERAL ) );

    private final String literal;

    private WebAppVersionType( final String literal )
    {
        this.literal = literal;
    }

    /**
     * The version of that literal, or null for one the Java EE model does not know.
     */
    public static WebAppVersionType get( final String literal )
    {
        for( WebAppVersionType type : VALUES )
        {
            if( type.literal.equals( literal ) )
            {
                return type;
            }
        }
        return null;
    }

    @Override
    public String toString()
    {
        return this.literal;
    }
}
