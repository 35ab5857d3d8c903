/*
 * Stand-in for WTP's J2EE deployment descriptor model (see ModelProviderManager): what a servlet
 * runs.
 */
package org.eclipse.jst.j2ee.webapplication;

public abstract class WebType
{
}
