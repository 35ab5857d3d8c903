/*
 * Boots the host, then checks that the plug-in bundle is ACTIVE and that the activator singleton
 * belongs to that same bundle.
 */
package oracle.eclipse.tools.jaxrs.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import oracle.eclipse.tools.jaxrs.Activator;

import org.junit.Test;
import org.osgi.framework.Bundle;

public class HostTest
{
    @Test
    public void bootStartsThePlugin() throws Exception
    {
        Host.boot();
        assertEquals( Bundle.ACTIVE, Host.plugin().getState() );
        assertNotNull( Activator.getDefault() );
        assertEquals( Host.plugin(), Activator.getDefault().getBundle() );
    }
}
