/* Stand-in for the 2D engine's scene node: the state that the game sets and reads; it draws nothing. */
package com.hlge.lib.node;

import java.util.ArrayList;

public class Node {
	public byte						id			= 0;
	public String					name		= null;
	public byte						action		= 0;
	/** Name of the scene that a touch opens, or null. */
	public String					target		= null;
	public float					x			= 0;
	public float					y			= 0;
	public float					width		= 0;
	public float					height		= 0;
	public float					scaleX		= 1;
	public float					scaleY		= 1;
	public int						alpha		= 255;
	public boolean					visible		= true;
	public boolean					enabled		= true;
	public Object					view		= null;
	public Object[]					params		= null;
	public final ArrayList<Node>	children	= new ArrayList<Node>();

	/** The parent adds the node through addChild. */
	public Node(final Node parent) {
	}

	/** The first child of that name, else null. */
	public Node getChild(final String name) {
		for (final Node child : children) {
			if (name.equals(child.name)) {
				return child;
			}
		}
		return null;
	}

	public void addChild(final Node child) {
		children.add(child);
	}

	public void removeChild(final Node child) {
		children.remove(child);
	}

	public void setVisible(final boolean visible) {
		this.visible = visible;
	}

	public void setAlpha(final int alpha) {
		this.alpha = alpha;
	}

	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}

	/** The pivot only matters to drawing, which the stand-in does not do. */
	public void setPivot(final float px, final float py) {
	}

	/** A label shows the params joined by spaces. */
	public void setParams(final byte type, final Object[] params) {
		this.params = params;
		if (view instanceof LabelView) {
			final StringBuilder text = new StringBuilder();
			for (final Object param : params) {
				text.append(text.length() > 0 ? " " : "").append(param);
			}
			((LabelView)view).setText(text.toString());
		}
	}

	public void copyFrom(final Node node) {
		name = node.name;
		action = node.action;
		target = node.target;
		width = node.width;
		height = node.height;
		x = node.x;
		y = node.y;
		view = node.view instanceof LabelView ? new LabelView() : new AnimView();
	}

	/** True when the node handled the touch itself. */
	public boolean onTouch() {
		return false;
	}
}
