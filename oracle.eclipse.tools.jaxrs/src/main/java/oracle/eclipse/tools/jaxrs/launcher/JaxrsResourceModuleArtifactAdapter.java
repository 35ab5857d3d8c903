/*
 * Turns a selected workbench object into a server module artifact so that a JAX-RS resource can be
 * run on a server. getModuleArtifact first reduces the object to a Java compilation unit through
 * adaptObjectToCompilationUnit. That method accepts a unit that JAXRSUtil recognises directly, or
 * one whose types have an interface in their hierarchy annotated with javax.ws.rs Path or
 * ApplicationPath. createModuleArtifact then requires the JAX-RS facet on the owning project and
 * looks up the "jst.web" server module whose name equals the project's virtual component name. A
 * null at any step means no artifact is offered.
 */
package oracle.eclipse.tools.jaxrs.launcher;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.jaxrs.Activator;
import oracle.eclipse.tools.jaxrs.util.JAXRSUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IModuleArtifact;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.model.ModuleArtifactAdapterDelegate;

public final class JaxrsResourceModuleArtifactAdapter extends ModuleArtifactAdapterDelegate {

    @Override
    public IModuleArtifact getModuleArtifact(final Object obj) {
        // Yields null for non-adaptable objects and for units that do not qualify as resources, so
        // both fall through to the final null.
        final ICompilationUnit unit = adaptObjectToCompilationUnit(obj);
        if (unit != null) {
            // Runtime failures during the project and module lookup are logged and reported as "no
            // artifact" instead of reaching the server framework.
            try {
                return createModuleArtifact(unit);
            } catch (RuntimeException e) {
                LoggingService.logException(Activator.getDefault(), e);
                return null;
            }
        }
        return null;
    }

    /**
     * Returns the compilation unit only when it qualifies as a JAX-RS resource, and null in every
     * other case.
     */
    public static ICompilationUnit adaptObjectToCompilationUnit(final Object obj) {
        if (!(obj instanceof IAdaptable)) {
            return null;
        }
        final IAdaptable adaptable = (IAdaptable)obj;

        // The ICompilationUnit can be gotten either by asking the IAdaptable
        // for an IFile or an ICompilationUnit. IFile is tried first.
        ICompilationUnit unit = null;
        // A file that JavaCore turns into something other than a compilation unit, such as a
        // non-Java file, leaves unit null so the direct adapter is tried next.
        final IFile file = adaptable.getAdapter(IFile.class);
        if (file != null) {
            final IJavaElement elem = JavaCore.create(file);
            if (elem instanceof ICompilationUnit) {
                unit = (ICompilationUnit)elem;
            }
        }
        if (unit == null) {
            unit = adaptable.getAdapter(ICompilationUnit.class);
        }

        if (JAXRSUtil.isJaxrsResource(unit, true)) {
            return unit;
        }

        // look in the super interface
        if (unit == null) {
            return null;
        }

        try {
            // getAllTypes covers top-level and nested member types, so an annotated interface
            // reached from an inner class also qualifies the unit.
            IType[] types = unit.getAllTypes();
            List<IType> typeList = Arrays.asList(types);
            Iterator<IType> iterator = typeList.iterator();

            // The set makes sure each type's hierarchy is built only once, because add returns
            // false for a type already seen.
            final Set<IType> result = new HashSet<IType>(types.length);
            IType type = null;
            ITypeHierarchy hierarchy = null;
            IType superInterfaces[] = null;

            while (iterator.hasNext()) {
                type = iterator.next();
                if (result.add(type)) {
                    // Super interface hierarchies still needs to be checked.
                    hierarchy = type.newTypeHierarchy(new NullProgressMonitor());
                    superInterfaces = hierarchy.getAllInterfaces();
                    for (int i = 0; i < superInterfaces.length; i++) {
                        // Is the parent interface annotated with JaxrsResource
                        if (hasJaxrsResourceTypeInterface(superInterfaces[i])) {
                            // One annotated interface is enough to accept the whole unit.
                            return unit;
                        }
                    }
                }
            }
        } catch (JavaModelException e) {
            // Java model errors are logged and the method falls through to return null.
            LoggingService.logException("oracle.eclipse.tools.jaxrs", e);
        }

        return null;
    }

    /**
     * Resolves each existing annotation's simple name against the type's imports and compares the
     * first resolution, joined as package plus "." plus name, with the two accepted names. For
     * example, "Path" with an import of javax.ws.rs.Path resolves to {{"javax.ws.rs","Path"}},
     * which becomes "javax.ws.rs.Path" and returns true. Annotations that cannot be resolved give
     * a null array and are skipped.
     */
    public static boolean hasJaxrsResourceTypeInterface(IType type) throws JavaModelException {
        if (type == null) {
            return false;
        }

        final IAnnotation[] annotations = type.getAnnotations();

        if (annotations != null) {
            for (int i = 0, k = annotations.length; i < k; i++) {
                // Handles that do not exist in the Java model are skipped before any resolution is
                // attempted.
                if (annotations[i].exists()) {
                    String annotationType = annotations[i].getElementName();
                 
                    String[][] resolvedAnnotationTypes = type.resolveType(annotationType);
                   
                    if (resolvedAnnotationTypes != null) {
                        String resolvedAnnotationClassName = new StringBuilder(resolvedAnnotationTypes[0][0])
                        .append('.')
                        .append(resolvedAnnotationTypes[0][1])
                        .toString();
                        if ("javax.ws.rs.Path".equals(resolvedAnnotationClassName))
                            return true;
                        if ("javax.ws.rs.ApplicationPath".equals(resolvedAnnotationClassName))
                            return true;
                    }
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Creates a module artifact for the passed-in object. It is assumed no null-checking is needed since this method is
     * only called by another method in the current class.
     */
    private IModuleArtifact createModuleArtifact(final ICompilationUnit unit) {
        final IProject project = unit.getJavaProject().getProject();

        // Projects without the JAX-RS facet never produce an artifact.
        if (!JAXRSUtil.hasJaxrsFacetInstalled(project))
            return null;

        // Get the module
        IModule module = getModule(project);
        if (module == null) {
            return null;
        }

        // The artifact carries an empty path, and the unit itself travels inside the
        // JaxrsResource.
        return new JaxrsResource(module, new Path(""), unit);
    }

    /**
     * Returns the first "jst.web" module whose name equals the project's virtual component name.
     * It returns null when the project has no component or when no module matches.
     */
    private IModule getModule(IProject project) {
        IModule[] modules = ServerUtil.getModules("jst.web");

        IVirtualComponent component = ComponentCore.createComponent(project);
        if (component == null) {
            return null;
        }
        String componentName = component.getName();
        for (IModule nextModule : modules) {
            if (nextModule.getName().equals(componentName)) {
                return nextModule;
            }
        }
        return null;

    }

}
