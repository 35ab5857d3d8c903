package oracle.eclipse.tools.jaxrs;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the JAX-RS tools.
 */
public class Activator extends Plugin {

    public static final String PLUGIN_ID = "oracle.eclipse.tools.jaxrs"; //$NON-NLS-1$

    private static Activator plugin;

    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
        plugin = this;
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        plugin = null;
        super.stop(context);
    }

    /**
     * The shared instance; null until the bundle is started.
     */
    public static Activator getDefault() {
        return plugin;
    }
}
