/* Stand-in for the 2D engine's animation view: it keeps what it is set to and draws nothing. */
package com.hlge.lib.node;

public class AnimView {
	/** Values by attribute: 1 action, 4 frame. */
	public final short[][]	attributes	= new short[5][];
	public int				opacity		= 255;

	public void setAttribute(final byte attribute, final short[] values) {
		attributes[attribute] = values;
	}

	public void setOpacity(final int opacity) {
		this.opacity = opacity;
	}
}
