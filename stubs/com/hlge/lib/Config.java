/* Stand-in for the 2D engine's settings: only the screen size that the game reads. */
package com.hlge.lib;

public class Config {
	public static final int	CONF_SCREEN_WIDTH	= 800;
	public static final int	CONF_SCREEN_HEIGHT	= 480;
}
