/* Stand-in for the 2D engine's text view: it keeps its text and draws nothing. */
package com.hlge.lib.node;

public class LabelView {
	public String	text	= "";

	public void setText(final String text) {
		this.text = text;
	}
}
