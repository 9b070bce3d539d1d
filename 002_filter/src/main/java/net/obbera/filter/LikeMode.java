/*
 * Lists the three match positions a Like restriction can carry: anywhere, start or end.
 */
package net.obbera.filter;

public enum LikeMode {
	ANYWHERE, START, END;
}
