/*
 * Stand-in for WTP's J2EE model provider, which no registry serves.
 */
package org.eclipse.jst.j2ee.model;

public interface IModelProvider
{
    /**
     * The deployment descriptor model, or null when the project has none.
     */
    Object getModelObject();
}
