/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves. Only what
 * the plug-in calls, for real: element proxies over resources, values, lists, services, listeners
 * and validation.
 */
package org.eclipse.sapphire.modeling;

public enum CapitalizationType
{
    NO_CAPS, FIRST_WORD_ONLY, TITLE_STYLE
}
