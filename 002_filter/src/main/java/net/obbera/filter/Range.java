/*
 * Describes a window of numbered positions that can advance to a following window.
 */
package net.obbera.filter;

public interface Range {
 
	int getInitialNumber();
	int getFinalNumber();
	int getLimit();
	void next();
}
