/*
 * Adapter factory that resolves JAX-RS service interfaces to implementation classes held in a
 * version-specific bundle, building class loaders only for projects. A project's version picks a
 * bundle ID from VERSION_BUNDLES, and that bundle supplies both the classpath URLs and the parent
 * class loader. TYPES maps each requested interface name to its implementation class name. Cache
 * keys use the version string rather than the project. It also offers a static lookup of a
 * project's Jersey classpath container.
 */
package oracle.eclipse.tools.jaxrs;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.common.util.classloader.AbstractClassLoaderAdapterFactory;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.osgi.framework.Bundle;

public class JaxrsClassloaderAdapterFactory extends AbstractClassLoaderAdapterFactory {
    /**
     * Maps fully qualified interface names to the implementation class names loaded from the
     * version bundle; interfaces absent here yield null from getImplementationType.
     */
    private static final Map<String, String> TYPES = new HashMap<String, String>();
    static {
        TYPES.put("oracle.eclipse.tools.jaxrs.server.IJaxrsHttpServer", IJaxrsConstants.DEFAULT_JAXRS_STARTER_CLASS); //$NON-NLS-1$
        TYPES.put("oracle.eclipse.tools.jaxrs.IJaxrsDependencyFactory", //$NON-NLS-1$
                "oracle.eclipse.tools.jaxrs.vbundle.JaxrsDependencyFactory"); //$NON-NLS-1$
    }

    /**
     * Maps a JAX-RS version string to the bundle ID holding that version's implementation; only
     * version 1.1 has an entry.
     */
    private static final Map<String, String> VERSION_BUNDLES = new HashMap<String, String>();
    static {
        VERSION_BUNDLES.put(IJaxrsConstants.VERSION_1_1, "oracle.eclipse.tools.jaxrs.v11"); //$NON-NLS-1$
    }

    @Override
    protected Key getCacheKey(Object adaptableObject, Class adapterType) {
        // For a project the key is built from its version string instead of the project itself, so
        // projects of the same version pass identical arguments to the superclass.
        if (adaptableObject instanceof IProject) {
            String version = getVersionForProject((IProject) adaptableObject);
            return super.getCacheKey(version, adapterType);
        } else {
            return super.getCacheKey(adaptableObject, adapterType);
        }
    }

    @Override
    protected ClassLoader instantiateClassLoader(Object adaptableObject, Class adapterType) {
        // Only projects get a class loader; any other adaptable object gets null.
        if (adaptableObject instanceof IProject) {
            return super.instantiateClassLoader(adaptableObject, adapterType);
        } else {
            return null;
        }
    }

    private String getVersionForProject(IProject project) {
        // the project is not inspected; version 1.1 is always assumed
        return IJaxrsConstants.VERSION_1_1;
    }

    @Override
    protected URL[] getClasspathURLsForAdapter(Object adaptableObject) {
        if (adaptableObject instanceof IProject) {
            IProject project = (IProject) adaptableObject;
            String version = getVersionForProject(project);
            // Resolves the project's version, currently always "1.1", to
            // "oracle.eclipse.tools.jaxrs.v11" and returns the URLs of that bundle; non-projects
            // get an empty array.
            String bundleID = VERSION_BUNDLES.get(version);
            return getURLsForBundle(bundleID);
        }
        return new URL[] {};
    }

    @Override
    protected ClassLoader getClassLoaderFor(Object adaptableObject) {
        if (adaptableObject instanceof IProject) {
            IProject project = (IProject) adaptableObject;
            String version = getVersionForProject(project);
            String bundleID = VERSION_BUNDLES.get(version);
            Bundle bundle = Platform.getBundle(bundleID);
            try {
                // The bundle's own class loader is reached by loading a known class from it; a
                // missing class is logged and yields null.
                return bundle.loadClass("oracle.eclipse.tools.jaxrs.vbundle.JaxrsDependencyFactory") //$NON-NLS-1$
                        .getClassLoader();
            } catch (ClassNotFoundException cnfe) {
                LoggingService.logException("oracle.eclipse.tools.jaxrs", cnfe); //$NON-NLS-1$
                return null;
            }
        }
        return null;
    }

    /**
     * Public entry point that exposes the protected classpath lookup for a project.
     */
    public URL[] getClasspathURLs(IProject project) {
        return getClasspathURLsForAdapter(project);
    }

    @Override
    protected URL fileToURL(File file) {
        // Files that do not exist on disk produce null instead of a URL, as does a file whose URI
        // cannot be converted.
        if (!file.exists()) {
            return null;
        }
        try {
            return file.toURI().toURL();
        } catch (MalformedURLException murle) {
            LoggingService.logException("oracle.eclipse.tools.jaxrs", murle); //$NON-NLS-1$
            return null;
        }
    }

    @Override
    protected String getImplementationType(String interfaceType) {
        return TYPES.get(interfaceType);
    }

    /**
     * Retrieves the current JAXRS container configured on a project
     * 
     * @param project
     *            The project for which the JAXRS container is retrieved
     * @return The classpath of current JAXRS Container
     */
    public static IPath getCurrentJaxrsContainerPath(IProject project) {
        // Scans the raw classpath in order and returns the first container entry whose first path
        // segment contains "jersey-server", so a container named "org.example.jersey-server.lib"
        // matches; returns null when none matches or the classpath cannot be read.
        IJavaProject jproject = JavaCore.create(project);

        if (jproject != null) {
            try {
                IClasspathEntry[] clPath = jproject.getRawClasspath();
                for (IClasspathEntry entry : clPath) {
                    if (entry.getEntryKind() == IClasspathEntry.CPE_CONTAINER) {
                        IPath entryPath = entry.getPath();
                        if (entryPath.segment(0).contains(IJaxrsConstants.JAXRS_CONTAINER)) {
                            return entryPath;
                        }
                    }
                }
            } catch (JavaModelException e) {
                return null;
            }
        }
        return null;
    }

}
