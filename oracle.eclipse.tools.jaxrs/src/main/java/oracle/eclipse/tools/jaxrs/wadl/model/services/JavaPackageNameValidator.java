package oracle.eclipse.tools.jaxrs.wadl.model.services;

import oracle.eclipse.tools.jaxrs.core.JavaConventionsValidator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;

/**
 * Class that validates whether a String is a valid Java package name or not
 * 
 *
 */
public class JavaPackageNameValidator extends JavaConventionsValidator {

    @Override
    public IStatus validateJavaConvention(String value) {
        // Both source and compliance levels are fixed at 1.5, so names are judged by Java 1.5
        // rules.
        return JavaConventions.validatePackageName(value,JavaCore.VERSION_1_5,JavaCore.VERSION_1_5);
    }
}
