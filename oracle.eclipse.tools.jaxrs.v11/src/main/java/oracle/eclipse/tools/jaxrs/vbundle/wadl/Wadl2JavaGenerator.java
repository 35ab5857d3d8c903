/*
 * Configures and runs one wadl2java generation. Callers set values through the setters and add
 * methods, call init to reject missing or invalid settings, then call execute. Execute turns the
 * class name mappers into a URI-to-class map, builds the generator parameters and runs the
 * generator on the WADL URI. Generator errors come in through a message listener and are reported
 * together after the run, while warnings and info messages are dropped.
 */
package oracle.eclipse.tools.jaxrs.vbundle.wadl;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.jaxrs.JaxrsException;
import oracle.eclipse.tools.jaxrs.wadl.IWadl2Java;

import org.jvnet.ws.wadl.util.MessageListener;
import org.jvnet.ws.wadl2java.Wadl2Java;

import com.sun.codemodel.writer.FileCodeWriter;

/**
 * Generates Java from a WADL document with the wadl2java generator, in the style of its Ant task:
 * nothing is generated while every produced file is newer than the WADL and the depends files.
 */
public class Wadl2JavaGenerator implements IWadl2Java {

    private String packageName;
    /**
     * The default is the Jersey 1.x style, and init rejects any style not in Wadl2Java.STYLE_SET.
     */
    private String style = Wadl2Java.STYLE_JERSEY1X;
    private boolean autoSchemaPackage;
    private URI description;
    private File target;
    /**
     * These timestamps decide isUpToDate; when the list is empty, every execute regenerates.
     */
    private final List<File> produces = new ArrayList<File>();
    private final List<File> customizations = new ArrayList<File>();
    /**
     * These are extra inputs: every produced file must be at least as new as the newest of these
     * and the WADL.
     */
    private final List<File> depends = new ArrayList<File>();
    private final List<ClassNameMapper> classNames = new ArrayList<ClassNameMapper>();

    /**
     * The mapper is read only when execute runs, so values set on it after this call still take
     * effect.
     */
    public ClassNameMapper createCustomClassName() {
        ClassNameMapper mapper = new ClassNameMapper();
        classNames.add(mapper);
        return mapper;
    }

    public void setPackage(String packageName) {
        this.packageName = packageName;
    }

    public void setGenerationStyle(String style) {
        this.style = style;
    }

    public void setAutoSchemaPackage(boolean auto) {
        this.autoSchemaPackage = auto;
    }

    public void setDescription(URI wadl) {
        this.description = wadl;
    }

    public void setTarget(File dir) {
        this.target = dir;
    }

    public void addConfiguredProduces(File file) {
        produces.add(file);
    }

    public void addConfiguredCustomizations(File customization) {
        customizations.add(customization);
    }

    public void addConfiguredDepends(File file) {
        depends.add(file);
    }

    /**
     * Checks the settings: a package, a WADL, an existing target folder and a known style.
     */
    public void init() throws JaxrsException {
        if (packageName == null || packageName.length() == 0) {
            throw new JaxrsException("No package to generate into"); //$NON-NLS-1$
        }
        if (description == null) {
            throw new JaxrsException("No WADL to generate from"); //$NON-NLS-1$
        }
        if (target == null || !target.isDirectory()) {
            throw new JaxrsException("Target folder " + target + " does not exist"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        if (!Wadl2Java.STYLE_SET.contains(style)) {
            throw new JaxrsException("Unknown generation style " + style); //$NON-NLS-1$
        }
        for (File customization : customizations) {
            if (!customization.isFile()) {
                throw new JaxrsException("Customization " + customization + " does not exist"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
    }

    public void execute() throws JaxrsException {
        if (isUpToDate()) {
            return;
        }
        // When two mappers share a URI, the later one overwrites the earlier in this map.
        Map<String, String> customClassNames = new HashMap<String, String>();
        for (ClassNameMapper mapper : classNames) {
            customClassNames.put(mapper.getUri(), mapper.getClassname());
        }
        // It is final so the anonymous listener can append to it.
        final List<String> errors = new ArrayList<String>();
        try {
            Wadl2Java.Parameters parameters = new Wadl2Java.Parameters()
                    .setCodeWriter(new FileCodeWriter(target))
                    .setRootDir(target.toURI())
                    .setPkg(packageName)
                    .setAutoPackage(autoSchemaPackage)
                    .setGenerationStyle(style)
                    .setCustomizationsAsFiles(customizations)
                    .setCustomClassNames(customClassNames)
                    .setMessageListener(new MessageListener() {
                        public void warning(String message, Throwable throwable) {
                        }

                        public void info(String message) {
                        }

                        public void error(String message, Throwable throwable) {
                            errors.add(message);
                        }
                    });
            new Wadl2Java(parameters).process(description);
        } catch (Exception e) {
            // Exceptions without a message fall back to toString, so the JaxrsException always has
            // text.
            throw new JaxrsException(e.getMessage() == null ? e.toString() : e.getMessage(), e);
        }
        // Errors reported through the listener do not throw, so they are checked after the run and
        // joined into one message such as "[a, b]".
        if (!errors.isEmpty()) {
            throw new JaxrsException(errors.toString());
        }
    }

    private boolean isUpToDate() {
        // Timestamps can be compared only for a local file URI, so an http WADL always
        // regenerates.
        if (produces.isEmpty() || !"file".equals(description.getScheme())) { //$NON-NLS-1$
            return false;
        }
        // For example, a WADL modified at 100 and a depends file at 150 give 150. A produced file
        // at 140 is stale, while files all at 150 or later skip generation. A missing depends file
        // reports 0 and does not raise the maximum.
        long newestInput = new File(description).lastModified();
        for (File file : depends) {
            newestInput = Math.max(newestInput, file.lastModified());
        }
        for (File file : produces) {
            // A produced file that does not exist counts as stale.
            if (!file.exists() || file.lastModified() < newestInput) {
                return false;
            }
        }
        return true;
    }
}
