/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves (see
 * ElementType).
 */
package org.eclipse.sapphire;

/**
 * Connects a property to where its resource keeps the content.
 */
public abstract class PropertyBinding
{
}
