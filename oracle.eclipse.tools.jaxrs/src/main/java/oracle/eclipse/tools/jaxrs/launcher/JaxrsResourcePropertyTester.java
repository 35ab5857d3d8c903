package oracle.eclipse.tools.jaxrs.launcher;

import org.eclipse.core.expressions.PropertyTester;

/**
 * Property testers for JaxrsResource related functions.
 * 
 */
public final class JaxrsResourcePropertyTester extends PropertyTester {

  /**
   * Compared with the property name given in the test expression.
   */
  private static final String PROPERTY_IS_JAXRS_RESOURCE_RUNNABLE = "isJaxrsResourceRunnable"; //$NON-NLS-1$

  public JaxrsResourcePropertyTester() {
    super();
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.core.expressions.IPropertyTester#test(java.lang.Object, java.lang.String, java.lang.Object[],
   * java.lang.Object)
   */
  public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {    
    // Any other property tests false; args and expectedValue are never read.
    if (property.equals(PROPERTY_IS_JAXRS_RESOURCE_RUNNABLE)) {
      // Runnable when the receiver adapts to a Jaxrs resource compilation unit.
      if (JaxrsResourceModuleArtifactAdapter.adaptObjectToCompilationUnit(receiver) != null) {
        return true;
      }
      else {
        return false;
      }
    }
          
    return false; 
  }

}
