/* Stand-in for the 2D engine's screen facts: the stand-in draws at scale 1. */
package com.hlge.lib;

public class ScreenInfo {
	public static float	scale	= 1;
}
